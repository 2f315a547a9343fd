/*
 * Binds the layout_teacher_detail_description tree, whose root is a RelativeLayout, to seven child
 * views held in final fields. inflate builds the tree without letting the inflater attach it, adds
 * it to parent when asked, and passes the layout root to bind. bind checks the ids in a fixed
 * order and either builds the object or throws a NullPointerException naming the first absent id.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutTeacherDetailDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button followButton;

  @NonNull
  public final ImageView followImageView;

  /**
   * readMoreButton and readMoreButtonContainer are required separately, so removing either id from
   * the layout makes bind throw even if the other is present.
   */
  @NonNull
  public final Button readMoreButton;

  @NonNull
  public final RelativeLayout readMoreButtonContainer;

  @NonNull
  public final ImageView teacherImage;

  @NonNull
  public final TextView teacherStats;

  /**
   * Private, and called only from bind after all seven lookups succeed, so no field is ever null.
   */
  private LayoutTeacherDetailDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull Button followButton,
      @NonNull ImageView followImageView, @NonNull Button readMoreButton,
      @NonNull RelativeLayout readMoreButtonContainer, @NonNull ImageView teacherImage,
      @NonNull TextView teacherStats) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.followButton = followButton;
    this.followImageView = followImageView;
    this.readMoreButton = readMoreButton;
    this.readMoreButtonContainer = readMoreButtonContainer;
    this.teacherImage = teacherImage;
    this.teacherStats = teacherStats;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeacherDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeacherDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's RelativeLayout and not parent.
    // Attaching happens below only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_teacher_detail_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeacherDetailDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if readMoreButton is absent, the first three lookups pass and the fourth breaks
    // with id set to R.id.readMoreButton. readMoreButtonContainer, teacherImage and teacherStats
    // are then never looked up.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.followButton;
      Button followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.followImageView;
      ImageView followImageView = ViewBindings.findChildViewById(rootView, id);
      if (followImageView == null) {
        break missingId;
      }

      id = R.id.readMoreButton;
      Button readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.readMoreButtonContainer;
      RelativeLayout readMoreButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButtonContainer == null) {
        break missingId;
      }

      id = R.id.teacherImage;
      ImageView teacherImage = ViewBindings.findChildViewById(rootView, id);
      if (teacherImage == null) {
        break missingId;
      }

      id = R.id.teacherStats;
      TextView teacherStats = ViewBindings.findChildViewById(rootView, id);
      if (teacherStats == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // lookup passed.
      return new LayoutTeacherDetailDescriptionBinding((RelativeLayout) rootView,
          descriptionTextView, followButton, followImageView, readMoreButton,
          readMoreButtonContainer, teacherImage, teacherStats);
    }
    // Turns id into a name like com.elvivan.simplehabitapp:id/followButton for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
