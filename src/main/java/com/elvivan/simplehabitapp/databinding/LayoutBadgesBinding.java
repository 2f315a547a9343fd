/*
 * Wraps the layout_badges layout, whose root is itself the grid that callers work with. inflate
 * builds the tree and passes its root to bind. bind does no child lookup and only rejects a null
 * root.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvivan.simplehabitapp.R;

public final class LayoutBadgesBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final GridLayout gridContainer;

  private LayoutBadgesBinding(@NonNull GridLayout rootView,
      @NonNull GridLayout gridContainer) {
    this.rootView = rootView;
    this.gridContainer = gridContainer;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_badges, parent, false);
    // The parent only supplies layout params during inflation. Attaching happens through addView,
    // so a null parent with attachToParent true throws there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBadgesBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root a NullPointerException with the message rootView. A
    // non-null root that is not a GridLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    GridLayout gridContainer = (GridLayout) rootView;

    return new LayoutBadgesBinding((GridLayout) rootView, gridContainer);
  }
}
