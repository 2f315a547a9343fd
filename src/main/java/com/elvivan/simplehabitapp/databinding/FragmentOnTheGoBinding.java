/*
 * Collects the views of fragment_on_the_go into one object: the RelativeLayout root, two
 * RxRadialListView instances, their FrameLayout container, two center TextViews, and three
 * RadioButtons alongside a LinearLayout button container. inflate builds the view tree and passes
 * its root to bind. bind looks up all nine children by id in alphabetical field order and then
 * calls the private constructor. A failed lookup ends bind with a NullPointerException naming the
 * first missing id, and no partial binding is returned.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.custom.radialview.RxRadialListView;

/**
 * Binding for fragment_on_the_go. The root must be a RelativeLayout.
 */
public final class FragmentOnTheGoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * buttonContainer is bound separately from the three RadioButtons; each button is found from the
   * root by its own id, not through this container.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RadioButton fiveMinButton;

  /**
   * The two RxRadialListView fields, innerRadialView and radialView, come from distinct ids, and
   * neither lookup depends on the other.
   */
  @NonNull
  public final RxRadialListView innerRadialView;

  @NonNull
  public final TextView onTheGoCenterMinTextView;

  @NonNull
  public final TextView onTheGoCenterTextView;

  /**
   * radialContainer is a FrameLayout looked up by its own id, separately from the two radial
   * views.
   */
  @NonNull
  public final FrameLayout radialContainer;

  @NonNull
  public final RxRadialListView radialView;

  @NonNull
  public final RadioButton tenMinButton;

  @NonNull
  public final RadioButton twentyMinButton;

  private FragmentOnTheGoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull RadioButton fiveMinButton,
      @NonNull RxRadialListView innerRadialView, @NonNull TextView onTheGoCenterMinTextView,
      @NonNull TextView onTheGoCenterTextView, @NonNull FrameLayout radialContainer,
      @NonNull RxRadialListView radialView, @NonNull RadioButton tenMinButton,
      @NonNull RadioButton twentyMinButton) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.fiveMinButton = fiveMinButton;
    this.innerRadialView = innerRadialView;
    this.onTheGoCenterMinTextView = onTheGoCenterMinTextView;
    this.onTheGoCenterTextView = onTheGoCenterTextView;
    this.radialContainer = radialContainer;
    this.radialView = radialView;
    this.tenMinButton = tenMinButton;
    this.twentyMinButton = twentyMinButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnTheGoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without container layout params and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnTheGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_on_the_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnTheGoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The nine lookups run in the order buttonContainer, fiveMinButton, innerRadialView,
    // onTheGoCenterMinTextView, onTheGoCenterTextView, radialContainer, radialView, tenMinButton,
    // twentyMinButton. For instance, if radialView and tenMinButton are both missing, the break
    // comes at radialView and tenMinButton is never looked up.
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.fiveMinButton;
      RadioButton fiveMinButton = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinButton == null) {
        break missingId;
      }

      id = R.id.innerRadialView;
      RxRadialListView innerRadialView = ViewBindings.findChildViewById(rootView, id);
      if (innerRadialView == null) {
        break missingId;
      }

      id = R.id.onTheGoCenterMinTextView;
      TextView onTheGoCenterMinTextView = ViewBindings.findChildViewById(rootView, id);
      if (onTheGoCenterMinTextView == null) {
        break missingId;
      }

      id = R.id.onTheGoCenterTextView;
      TextView onTheGoCenterTextView = ViewBindings.findChildViewById(rootView, id);
      if (onTheGoCenterTextView == null) {
        break missingId;
      }

      id = R.id.radialContainer;
      FrameLayout radialContainer = ViewBindings.findChildViewById(rootView, id);
      if (radialContainer == null) {
        break missingId;
      }

      id = R.id.radialView;
      RxRadialListView radialView = ViewBindings.findChildViewById(rootView, id);
      if (radialView == null) {
        break missingId;
      }

      id = R.id.tenMinButton;
      RadioButton tenMinButton = ViewBindings.findChildViewById(rootView, id);
      if (tenMinButton == null) {
        break missingId;
      }

      id = R.id.twentyMinButton;
      RadioButton twentyMinButton = ViewBindings.findChildViewById(rootView, id);
      if (twentyMinButton == null) {
        break missingId;
      }

      // Only reached when all nine views were found, and the cast needs the root given to bind to
      // be a RelativeLayout.
      return new FragmentOnTheGoBinding((RelativeLayout) rootView, buttonContainer, fiveMinButton,
          innerRadialView, onTheGoCenterMinTextView, onTheGoCenterTextView, radialContainer,
          radialView, tenMinButton, twentyMinButton);
    }
    // id keeps the id of the lookup that broke out, and getResourceName expands it to a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
