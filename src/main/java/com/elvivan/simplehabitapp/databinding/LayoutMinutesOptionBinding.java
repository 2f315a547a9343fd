/*
 * Gives typed access to the layout_minutes_option layout: a RelativeLayout root holding three
 * TextViews with ids fiveMinButton, tenMinButton and twentyMinButton. inflate creates the tree and
 * hands it to bind, which resolves all three by id and builds the binding. Once the binding
 * exists, none of its fields is null.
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

public final class LayoutMinutesOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so callers have TextView methods such as setText and setOnClickListener
   * without casting.
   */
  @NonNull
  public final TextView fiveMinButton;

  @NonNull
  public final TextView tenMinButton;

  @NonNull
  public final TextView twentyMinButton;

  private LayoutMinutesOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fiveMinButton, @NonNull TextView tenMinButton,
      @NonNull TextView twentyMinButton) {
    this.rootView = rootView;
    this.fiveMinButton = fiveMinButton;
    this.tenMinButton = tenMinButton;
    this.twentyMinButton = twentyMinButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMinutesOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMinutesOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding to it happens below when attachToParent is
    // true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_minutes_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMinutesOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Checked in the order five, ten, twenty. For example, if tenMinButton and twentyMinButton
      // are both absent, the exception names tenMinButton.
      id = R.id.fiveMinButton;
      TextView fiveMinButton = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinButton == null) {
        break missingId;
      }

      id = R.id.tenMinButton;
      TextView tenMinButton = ViewBindings.findChildViewById(rootView, id);
      if (tenMinButton == null) {
        break missingId;
      }

      id = R.id.twentyMinButton;
      TextView twentyMinButton = ViewBindings.findChildViewById(rootView, id);
      if (twentyMinButton == null) {
        break missingId;
      }

      return new LayoutMinutesOptionBinding((RelativeLayout) rootView, fiveMinButton, tenMinButton,
          twentyMinButton);
    }
    // Reached only through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
