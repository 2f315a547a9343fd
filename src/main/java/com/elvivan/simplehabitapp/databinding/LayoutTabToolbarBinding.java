/*
 * Binds the layout_tab_toolbar tree, whose root is itself the Toolbar, together with one ImageView
 * inside it. inflate builds the tree and passes its root to bind. bind looks the image up by id,
 * throws a NullPointerException naming it if it is absent, and otherwise stores it alongside the
 * root.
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

public final class LayoutTabToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final Toolbar tabToolbar;

  private LayoutTabToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView shareImageView,
      @NonNull Toolbar tabToolbar) {
    this.rootView = rootView;
    this.shareImageView = shareImageView;
    this.tabToolbar = tabToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root stays the Toolbar that bind casts, never parent.
    View root = inflater.inflate(R.layout.layout_tab_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      // tabToolbar is the root itself, not a child, so it needs no lookup or null check and is the
      // same object getRoot returns. This cast throws ClassCastException if rootView is not a
      // Toolbar.
      Toolbar tabToolbar = (Toolbar) rootView;

      return new LayoutTabToolbarBinding((Toolbar) rootView, shareImageView, tabToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
