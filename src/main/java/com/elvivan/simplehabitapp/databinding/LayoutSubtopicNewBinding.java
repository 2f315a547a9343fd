/*
 * Binds the layout_subtopic_new tree with the same flow as LayoutSubtopicBinding. inflate builds
 * the tree and passes its root to bind, and bind resolves twelve required child views by id in a
 * fixed order. The private constructor stores those views in final fields, and getRoot returns the
 * LinearLayout at the top. A missing id stops binding with a NullPointerException naming that id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutSubtopicNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * A RelativeLayout found by id among the root's descendants. It is a different view from the
   * LinearLayout root.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final ImageView downloadedImageView;

  @NonNull
  public final Button favoriteOffButton;

  @NonNull
  public final Button favoriteOnButton;

  @NonNull
  public final ImageView imageView;

  /**
   * An ImageView here, while the same name in LayoutSubtopicBinding is a RelativeLayout, so code
   * shared between the two bindings cannot treat both as one type.
   */
  @NonNull
  public final ImageView resumeButton;

  @NonNull
  public final ImageView resumeIcon;

  @NonNull
  public final TextView resumeText;

  @NonNull
  public final Button subtopicButton;

  @NonNull
  public final TextView titleTextView;

  private LayoutSubtopicNewBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout container, @NonNull TextView detailTextView,
      @NonNull ImageView downloadedImageView, @NonNull Button favoriteOffButton,
      @NonNull Button favoriteOnButton, @NonNull ImageView imageView,
      @NonNull ImageView resumeButton, @NonNull ImageView resumeIcon, @NonNull TextView resumeText,
      @NonNull Button subtopicButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.detailTextView = detailTextView;
    this.downloadedImageView = downloadedImageView;
    this.favoriteOffButton = favoriteOffButton;
    this.favoriteOnButton = favoriteOnButton;
    this.imageView = imageView;
    this.resumeButton = resumeButton;
    this.resumeIcon = resumeIcon;
    this.resumeText = resumeText;
    this.subtopicButton = subtopicButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubtopicNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubtopicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps root as the layout's own LinearLayout
    // instead of parent, and bind casts root to that type.
    View root = inflater.inflate(R.layout.layout_subtopic_new, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubtopicNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: with every view present except resumeText, nine lookups pass, the tenth sets id to
    // R.id.resumeText and breaks, and the last two lookups are skipped.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.detailTextView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.downloadedImageView;
      ImageView downloadedImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadedImageView == null) {
        break missingId;
      }

      id = R.id.favoriteOffButton;
      Button favoriteOffButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteOffButton == null) {
        break missingId;
      }

      id = R.id.favoriteOnButton;
      Button favoriteOnButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteOnButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.resumeButton;
      ImageView resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      id = R.id.resumeIcon;
      ImageView resumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (resumeIcon == null) {
        break missingId;
      }

      id = R.id.resumeText;
      TextView resumeText = ViewBindings.findChildViewById(rootView, id);
      if (resumeText == null) {
        break missingId;
      }

      id = R.id.subtopicButton;
      Button subtopicButton = ViewBindings.findChildViewById(rootView, id);
      if (subtopicButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for instance a tree
      // from another layout whose children happen to carry these ids.
      return new LayoutSubtopicNewBinding((LinearLayout) rootView, cardView, container,
          detailTextView, downloadedImageView, favoriteOffButton, favoriteOnButton, imageView,
          resumeButton, resumeIcon, resumeText, subtopicButton, titleTextView);
    }
    // The message carries the full resource name, e.g.
    // com.elvivan.simplehabitapp:id/container. A layout variant lacking a view therefore fails
    // at bind time rather than on later use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
