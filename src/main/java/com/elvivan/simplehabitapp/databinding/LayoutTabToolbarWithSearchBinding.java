/*
 * Binds the layout_tab_toolbar_with_search tree: a Toolbar root plus two ImageViews looked up
 * inside it. inflate builds the tree, attaches it to parent when asked, and passes the root to
 * bind. bind checks searchImageView before shareImageView and reports whichever absent id comes
 * first in that order.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutTabToolbarWithSearchBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final Toolbar tabToolbar;

  private LayoutTabToolbarWithSearchBinding(@NonNull Toolbar rootView,
      @NonNull ImageView searchImageView, @NonNull ImageView shareImageView,
      @NonNull Toolbar tabToolbar) {
    this.rootView = rootView;
    this.searchImageView = searchImageView;
    this.shareImageView = shareImageView;
    this.tabToolbar = tabToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabToolbarWithSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabToolbarWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_toolbar_with_search, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabToolbarWithSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if both images are absent, id still holds R.id.searchImageView when the break
    // happens, so only that name appears in the message.
    missingId: {
      id = R.id.searchImageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      // The root itself, held in a second field, so callers reach the same Toolbar either as
      // tabToolbar or through getRoot. The cast throws ClassCastException if the root is not a
      // Toolbar.
      Toolbar tabToolbar = (Toolbar) rootView;

      return new LayoutTabToolbarWithSearchBinding((Toolbar) rootView, searchImageView,
          shareImageView, tabToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
