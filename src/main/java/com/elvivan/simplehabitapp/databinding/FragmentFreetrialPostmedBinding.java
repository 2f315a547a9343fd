/*
 * Holds typed references to the views of fragment_freetrial_postmed: its LinearLayout root, a skip
 * button, an upgrade button and a subtitle TextView. inflate builds the view tree and passes its
 * root to bind. bind looks up the three children by id and either returns a binding from the
 * private constructor or throws, naming the missing id.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * Binding for fragment_freetrial_postmed. The root must be a LinearLayout.
 */
public final class FragmentFreetrialPostmedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * skipButton and upgradeButton are separate Buttons found under their own ids, and a layout that
   * lacks either one makes bind throw.
   */
  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final Button upgradeButton;

  private FragmentFreetrialPostmedBinding(@NonNull LinearLayout rootView,
      @NonNull Button skipButton, @NonNull TextView subtitleTextView,
      @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.subtitleTextView = subtitleTextView;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreetrialPostmedBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with a null parent and leaves the result detached, so the
    // caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreetrialPostmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_freetrial_postmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreetrialPostmedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The checks run in the order skip, subtitle, upgrade. The first null breaks out with id set
    // to that view's id, and the later lookups do not run.
    missingId: {
      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      return new FragmentFreetrialPostmedBinding((LinearLayout) rootView, skipButton,
          subtitleTextView, upgradeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
