/*
 * Gives typed access to the layout_icon_title layout: a RelativeLayout root with a LinearLayout
 * named containerButton, an ImageView icon and a title TextView. inflate creates the tree, and
 * bind resolves the three children in declaration order. bind returns the binding only when all
 * three are present, so its public fields are never null.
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

public final class LayoutIconTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleTextView;

  private LayoutIconTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerButton, @NonNull ImageView icon,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.containerButton = containerButton;
    this.icon = icon;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIconTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_icon_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIconTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups run containerButton, then icon, then titleTextView, and the first one missing
      // stops the search. For instance, a layout lacking both icon and titleTextView is reported
      // as missing icon.
      id = R.id.containerButton;
      LinearLayout containerButton = ViewBindings.findChildViewById(rootView, id);
      if (containerButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById never matches rootView
      // itself. A root of another type throws ClassCastException.
      return new LayoutIconTitleBinding((RelativeLayout) rootView, containerButton, icon,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
