/*
 * Wraps the layout_free_tag layout, which exposes no child views; the binding holds only its
 * FrameLayout root. inflate builds the view and passes it to bind, which checks it for null and
 * casts it.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvivan.simplehabitapp.R;

public final class LayoutFreeTagBinding implements ViewBinding {
  /**
   * The only view kept, returned by getRoot; no child lookups are made for this layout.
   */
  @NonNull
  private final FrameLayout rootView;

  private LayoutFreeTagBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the view detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only builds layout params here; attaching is the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_free_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreeTagBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView. A root that is not a FrameLayout throws
    // ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutFreeTagBinding((FrameLayout) rootView);
  }
}
