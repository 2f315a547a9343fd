/*
 * Gives typed access to the views of one layout_day_row row: a button, two LinearLayout
 * containers, three text views and two image views, under a RelativeLayout root. Both inflate
 * overloads build the row and pass its root to bind. bind resolves all eight children in a fixed
 * order and builds the binding only when every one is present. The fields are final and public, so
 * callers read the views straight from the binding, and getRoot gives the row's top view. bind can
 * also be applied to a row view that was inflated elsewhere.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutDayRowBinding implements ViewBinding {
  /**
   * The row's top view, as passed to bind. It stays private and is reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dayButton;

  /**
   * This and imageViewContainer are LinearLayout children of the row, distinct from the root. They
   * are found by their own ids like the leaf views.
   */
  @NonNull
  public final LinearLayout dayContainer;

  @NonNull
  public final TextView dayOrderTextView;

  @NonNull
  public final TextView dayTimeView;

  @NonNull
  public final TextView dayTitleTextView;

  @NonNull
  public final ImageView downloadedImageView;

  @NonNull
  public final LinearLayout imageViewContainer;

  @NonNull
  public final ImageView lockImageView;

  private LayoutDayRowBinding(@NonNull RelativeLayout rootView, @NonNull Button dayButton,
      @NonNull LinearLayout dayContainer, @NonNull TextView dayOrderTextView,
      @NonNull TextView dayTimeView, @NonNull TextView dayTitleTextView,
      @NonNull ImageView downloadedImageView, @NonNull LinearLayout imageViewContainer,
      @NonNull ImageView lockImageView) {
    this.rootView = rootView;
    this.dayButton = dayButton;
    this.dayContainer = dayContainer;
    this.dayOrderTextView = dayOrderTextView;
    this.dayTimeView = dayTimeView;
    this.dayTitleTextView = dayTitleTextView;
    this.downloadedImageView = downloadedImageView;
    this.imageViewContainer = imageViewContainer;
    this.lockImageView = lockImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no container layout params; the caller attaches it later, for
    // example by adding it to a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, if any, only shapes the root's layout params.
    // Attachment happens through the explicit addView call, which requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_day_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dayButton;
      Button dayButton = ViewBindings.findChildViewById(rootView, id);
      if (dayButton == null) {
        break missingId;
      }

      id = R.id.dayContainer;
      LinearLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.dayOrderTextView;
      TextView dayOrderTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayOrderTextView == null) {
        break missingId;
      }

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

      id = R.id.downloadedImageView;
      ImageView downloadedImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadedImageView == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      LinearLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.lockImageView;
      ImageView lockImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast needs the root to be a RelativeLayout,
      // or it throws ClassCastException.
      return new LayoutDayRowBinding((RelativeLayout) rootView, dayButton, dayContainer,
          dayOrderTextView, dayTimeView, dayTitleTextView, downloadedImageView, imageViewContainer,
          lockImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
