/*
 * Gives typed access to the two text views of the layout_day_history_row layout under its
 * RelativeLayout root. inflate builds the row and hands the root to bind. bind looks up
 * dayTimeView and then dayTitleTextView, and it builds the binding only when both exist. A caller
 * can call bind directly on a row view that was inflated elsewhere; the same lookups and failure
 * rule apply.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutDayHistoryRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id beneath the root; like dayTitleTextView, it is assigned once and never null in a
   * built instance.
   */
  @NonNull
  public final TextView dayTimeView;

  @NonNull
  public final TextView dayTitleTextView;

  private LayoutDayHistoryRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayTimeView, @NonNull TextView dayTitleTextView) {
    this.rootView = rootView;
    this.dayTimeView = dayTimeView;
    this.dayTitleTextView = dayTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent-derived layout params; whoever uses it must add it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build the row's layout params. The explicit addView below
    // does the attaching, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_day_history_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayHistoryRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dayTimeView;
      TextView dayTimeView = ViewBindings.findChildViewById(rootView, id);
      if (dayTimeView == null) {
        break missingId;
      }

      id = R.id.dayTitleTextView;
      TextView dayTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTitleTextView == null) {
        break missingId;
      }

      return new LayoutDayHistoryRowBinding((RelativeLayout) rootView, dayTimeView,
          dayTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
