/*
 * Wraps the LinearLayout root of layout_titled_recyclerview with a RecyclerView and a
 * titleTextView. inflate inflates the layout and passes the root to bind. bind finds recyclerView
 * and then titleTextView by id, and either builds the binding or throws NullPointerException
 * naming the first id it could not find.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * Binding for layout_titled_recyclerview. The root must be a LinearLayout.
 */
public final class LayoutTitledRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is stored; nothing here sets an adapter, layout manager or decoration, so
   * the caller must set them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Called only from bind, after both lookups succeed.
   */
  private LayoutTitledRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root comes back detached and without parent layout params; the caller attaches it.
   */
  @NonNull
  public static LayoutTitledRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitledRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_titled_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes before bind, so a failed lookup leaves the root inside the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutTitledRecyclerviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // recyclerView is looked up first; if it is missing, the exception names it and titleTextView
    // is never searched.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a root of another class throws
      // ClassCastException only once both children were found.
      return new LayoutTitledRecyclerviewBinding((LinearLayout) rootView, recyclerView,
          titleTextView);
    }
    // id holds the id of the failed lookup here, which getResourceName turns into a
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
