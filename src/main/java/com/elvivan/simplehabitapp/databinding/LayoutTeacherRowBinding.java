/*
 * Binds the layout_teacher_row tree, whose root RelativeLayout also serves as the button field,
 * plus four child views found by id. inflate builds the tree and passes its root to bind. bind
 * checks arrow, teacherImageView, teacherNameTextView and teacherSessionCountTextView in that
 * order and throws a NullPointerException naming the first absent one.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutTeacherRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * The same object as rootView, because bind assigns the root itself here. Anything set on
   * button, such as a click listener, is set on the view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout button;

  @NonNull
  public final ImageView teacherImageView;

  @NonNull
  public final TextView teacherNameTextView;

  @NonNull
  public final TextView teacherSessionCountTextView;

  private LayoutTeacherRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout button, @NonNull ImageView teacherImageView,
      @NonNull TextView teacherNameTextView, @NonNull TextView teacherSessionCountTextView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.button = button;
    this.teacherImageView = teacherImageView;
    this.teacherNameTextView = teacherNameTextView;
    this.teacherSessionCountTextView = teacherSessionCountTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeacherRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeacherRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the row's RelativeLayout and not parent, and parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_teacher_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeacherRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if only teacherNameTextView is missing, arrow and teacherImageView pass, the break
    // fires with id set to R.id.teacherNameTextView, and teacherSessionCountTextView is never
    // checked.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never be reported missing. The cast throws
      // ClassCastException if rootView is not a RelativeLayout, after the arrow lookup but before
      // the remaining ones.
      RelativeLayout button = (RelativeLayout) rootView;

      id = R.id.teacherImageView;
      ImageView teacherImageView = ViewBindings.findChildViewById(rootView, id);
      if (teacherImageView == null) {
        break missingId;
      }

      id = R.id.teacherNameTextView;
      TextView teacherNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameTextView == null) {
        break missingId;
      }

      id = R.id.teacherSessionCountTextView;
      TextView teacherSessionCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (teacherSessionCountTextView == null) {
        break missingId;
      }

      return new LayoutTeacherRowBinding((RelativeLayout) rootView, arrow, button, teacherImageView,
          teacherNameTextView, teacherSessionCountTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names a single id: the first one found missing in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
