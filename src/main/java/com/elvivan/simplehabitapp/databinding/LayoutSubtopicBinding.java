/*
 * Wraps the layout_subtopic view tree in an object with one typed, non-null field per required
 * child view, so callers read views without repeated lookups or casts. inflate builds the tree
 * from R.layout.layout_subtopic and hands its root to bind, and bind can also be called directly
 * on a tree the caller already holds. bind resolves each child by id in a fixed order, then either
 * builds the object through the private constructor or throws on the first absent id. After that
 * the fields never change, and getRoot returns the RelativeLayout at the top of the tree.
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

public final class LayoutSubtopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView comingSoonTextView;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final TextView detailTitleTextView;

  /**
   * Typed as plain View, so a view of any class carrying this id is accepted without a narrowing
   * cast.
   */
  @NonNull
  public final View dimCover;

  @NonNull
  public final ImageView downloadedImageView;

  @NonNull
  public final Button favoriteOffButton;

  @NonNull
  public final Button favoriteOnButton;

  @NonNull
  public final TextView minutesTextView;

  @NonNull
  public final ImageView paidView;

  /**
   * A RelativeLayout, not a Button, so Button methods are not available on it. In
   * LayoutSubtopicNewBinding the field with the same name is an ImageView.
   */
  @NonNull
  public final RelativeLayout resumeButton;

  @NonNull
  public final RelativeLayout resumeContainer;

  @NonNull
  public final ImageView resumeIcon;

  @NonNull
  public final ImageView resumeImageView;

  @NonNull
  public final TextView resumeText;

  @NonNull
  public final Button subtopicButton;

  @NonNull
  public final ImageView subtopicImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so only bind creates instances, and bind calls it only after every lookup has
   * returned non-null. Arguments are stored as given, with no further checks.
   */
  private LayoutSubtopicBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView comingSoonTextView, @NonNull LinearLayout descriptionContainer,
      @NonNull TextView detailTitleTextView, @NonNull View dimCover,
      @NonNull ImageView downloadedImageView, @NonNull Button favoriteOffButton,
      @NonNull Button favoriteOnButton, @NonNull TextView minutesTextView,
      @NonNull ImageView paidView, @NonNull RelativeLayout resumeButton,
      @NonNull RelativeLayout resumeContainer, @NonNull ImageView resumeIcon,
      @NonNull ImageView resumeImageView, @NonNull TextView resumeText,
      @NonNull Button subtopicButton, @NonNull ImageView subtopicImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.comingSoonTextView = comingSoonTextView;
    this.descriptionContainer = descriptionContainer;
    this.detailTitleTextView = detailTitleTextView;
    this.dimCover = dimCover;
    this.downloadedImageView = downloadedImageView;
    this.favoriteOffButton = favoriteOffButton;
    this.favoriteOnButton = favoriteOnButton;
    this.minutesTextView = minutesTextView;
    this.paidView = paidView;
    this.resumeButton = resumeButton;
    this.resumeContainer = resumeContainer;
    this.resumeIcon = resumeIcon;
    this.resumeImageView = resumeImageView;
    this.resumeText = resumeText;
    this.subtopicButton = subtopicButton;
    this.subtopicImageView = subtopicImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubtopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached,
    // so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is passed only so the inflater can build layout
    // params for the root. Attaching is done below, so root stays the layout's own RelativeLayout
    // rather than parent, and bind depends on that for its cast.
    View root = inflater.inflate(R.layout.layout_subtopic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception is thrown even though
    // the tree is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any tree with matching ids, not only one from inflate. Each lookup searches rootView's
   * descendants with ViewBindings.findChildViewById. The cast in the return statement throws
   * ClassCastException if rootView itself is not a RelativeLayout.
   */
  @NonNull
  public static LayoutSubtopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if dimCover is absent, the first four lookups succeed and the fifth sets id to
    // R.id.dimCover and breaks. The remaining thirteen lookups never run, so only the first
    // missing id in this order is reported even when several are absent.
    missingId: {
      id = R.id.cardView;
      // The generic findChildViewById infers CardView from this variable, so a view with this id
      // but of another class fails with ClassCastException at this assignment.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.comingSoonTextView;
      TextView comingSoonTextView = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonTextView == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.detailTitleTextView;
      TextView detailTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleTextView == null) {
        break missingId;
      }

      id = R.id.dimCover;
      View dimCover = ViewBindings.findChildViewById(rootView, id);
      if (dimCover == null) {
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

      id = R.id.minutesTextView;
      TextView minutesTextView = ViewBindings.findChildViewById(rootView, id);
      if (minutesTextView == null) {
        break missingId;
      }

      id = R.id.paidView;
      ImageView paidView = ViewBindings.findChildViewById(rootView, id);
      if (paidView == null) {
        break missingId;
      }

      id = R.id.resumeButton;
      RelativeLayout resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      id = R.id.resumeContainer;
      RelativeLayout resumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (resumeContainer == null) {
        break missingId;
      }

      id = R.id.resumeIcon;
      ImageView resumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (resumeIcon == null) {
        break missingId;
      }

      id = R.id.resumeImageView;
      ImageView resumeImageView = ViewBindings.findChildViewById(rootView, id);
      if (resumeImageView == null) {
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

      id = R.id.subtopicImageView;
      ImageView subtopicImageView = ViewBindings.findChildViewById(rootView, id);
      if (subtopicImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All eighteen lookups passed, so every argument is non-null. The root is cast only here.
      return new LayoutSubtopicBinding((RelativeLayout) rootView, cardView, comingSoonTextView,
          descriptionContainer, detailTitleTextView, dimCover, downloadedImageView,
          favoriteOffButton, favoriteOnButton, minutesTextView, paidView, resumeButton,
          resumeContainer, resumeIcon, resumeImageView, resumeText, subtopicButton,
          subtopicImageView, titleTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a full name such as
    // com.elvivan.simplehabitapp:id/cardView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked exception, callers need no try block, and the failure surfaces
    // where inflate or bind was called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
