/*
 * Gives typed access to the layout_postmed_share layout: a RelativeLayout root with two Buttons,
 * shareButton and skipButton. Both inflate overloads end in bind, which finds each button by id
 * below the root and constructs the binding. If a button is missing, bind throws a
 * NullPointerException that names the first missing id.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutPostmedShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button skipButton;

  private LayoutPostmedShareBinding(@NonNull RelativeLayout rootView,
      @NonNull Button shareButton, @NonNull Button skipButton) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostmedShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostmedShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_postmed_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostmedShareBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // shareButton is checked before skipButton, so a layout missing both reports shareButton.
      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Every view passed here was checked non-null above, which keeps the @NonNull fields
      // accurate.
      return new LayoutPostmedShareBinding((RelativeLayout) rootView, shareButton, skipButton);
    }
    // For a missing skipButton, the resource name ends with ":id/skipButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
