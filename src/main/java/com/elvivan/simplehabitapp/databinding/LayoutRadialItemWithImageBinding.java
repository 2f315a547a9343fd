/*
 * Gives typed access to the layout_radial_item_with_image layout: a FrameLayout root holding an
 * ImageView and a TextView. inflate builds the tree and hands it to bind, which finds both
 * children by id among the root's descendants and builds the binding. bind throws if either child
 * is missing.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutRadialItemWithImageBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; the two public fields are views inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView radialItemImageView;

  @NonNull
  public final TextView radialItemTextView;

  private LayoutRadialItemWithImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView radialItemImageView, @NonNull TextView radialItemTextView) {
    this.rootView = rootView;
    this.radialItemImageView = radialItemImageView;
    this.radialItemTextView = radialItemTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadialItemWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadialItemWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_radial_item_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadialItemWithImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The image is looked up first, so a layout lacking both children reports
      // radialItemImageView.
      id = R.id.radialItemImageView;
      ImageView radialItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (radialItemImageView == null) {
        break missingId;
      }

      id = R.id.radialItemTextView;
      TextView radialItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (radialItemTextView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new LayoutRadialItemWithImageBinding((FrameLayout) rootView, radialItemImageView,
          radialItemTextView);
    }
    // For example, a missing text view yields a message ending in ":id/radialItemTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
