/*
 * Wraps the LinearLayout root of layout_title_container together with a LinearLayout named
 * container and a titleTextView. inflate inflates the layout and hands the root to bind. bind
 * looks up container and then titleTextView, and either builds the binding or throws
 * NullPointerException naming the first id that was not found.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * Binding for layout_title_container. The root must be a LinearLayout.
 */
public final class LayoutTitleContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, not the root; a view under this id of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleTextView;

  /**
   * Reached only from bind, after both lookups succeed.
   */
  private LayoutTitleContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.container = container;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root has no parent layout params and stays detached until the caller adds
   * it.
   */
  @NonNull
  public static LayoutTitleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after attaching, the root stays in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutTitleContainerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookup order decides the message: if container is missing, titleTextView is never looked up
    // and the exception names container.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast runs last, so a non-LinearLayout root throws ClassCastException only after
      // both children were found.
      return new LayoutTitleContainerBinding((LinearLayout) rootView, container, titleTextView);
    }
    // id is set before each lookup, so here it always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
