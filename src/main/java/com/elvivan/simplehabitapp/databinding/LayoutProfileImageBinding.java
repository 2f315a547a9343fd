/*
 * Gives typed access to the layout_profile_image layout: a RelativeLayout root with a LinearLayout
 * called profile, an ImageView and a name TextView. inflate creates the tree and passes it to
 * bind, which resolves the three children in order. bind constructs the binding only when every
 * child is present.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutProfileImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A container view distinct from rootView; getRoot returns the outer RelativeLayout, not this
   * one.
   */
  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView profileNameTextView;

  private LayoutProfileImageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout profile, @NonNull ImageView profileImage,
      @NonNull TextView profileNameTextView) {
    this.rootView = rootView;
    this.profile = profile;
    this.profileImage = profileImage;
    this.profileNameTextView = profileNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. When it is true, the view is added afterwards, so parent
    // must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The order is profile, profileImage, profileNameTextView. The exception reports the first
      // of these that findChildViewById cannot find among the views below the root.
      id = R.id.profile;
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileNameTextView;
      TextView profileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTextView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a RelativeLayout.
      return new LayoutProfileImageBinding((RelativeLayout) rootView, profile, profileImage,
          profileNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
