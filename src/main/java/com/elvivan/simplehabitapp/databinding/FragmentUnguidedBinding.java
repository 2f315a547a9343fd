/*
 * Gives typed access to the views of the fragment_unguided layout, so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind finds the
 * app bar, minutes picker, start button and toolbar beneath that root and wraps them, with the
 * root, in one object whose fields never change. bind can also be called on a tree that was
 * inflated elsewhere, and it throws at once, naming the first required id it cannot find.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elvivan.simplehabitapp.R;

public final class FragmentUnguidedBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received; every public field below was found beneath it, and
   * getRoot returns it as the layout's top view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NumberPicker minutesPicker;

  @NonNull
  public final Button startButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentUnguidedBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull NumberPicker minutesPicker, @NonNull Button startButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.minutesPicker = minutesPicker;
    this.startButton = startButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnguidedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnguidedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unguided, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnguidedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.minutesPicker;
      NumberPicker minutesPicker = ViewBindings.findChildViewById(rootView, id);
      if (minutesPicker == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentUnguidedBinding((LinearLayout) rootView, appBar, minutesPicker,
          startButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
