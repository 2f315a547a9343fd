/*
 * Wraps the view tree inflated from fragment_post_meditation and exposes eight of its child views
 * as typed final fields. Callers use one of the inflate overloads, which inflate the layout and
 * pass the root to bind, or they call bind on a root they already hold. bind looks up each child
 * by id in a fixed order. If every lookup succeeds it builds the binding through the private
 * constructor; otherwise it throws and names the first id it could not find. The instance holds no
 * other state, and getRoot returns the same root that was passed to bind.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * Binding for fragment_post_meditation. The root must be a LinearLayout.
 */
public final class FragmentPostMeditationBinding implements ViewBinding {
  /**
   * Held so getRoot can return it, and typed as LinearLayout because bind casts the root to that
   * type before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView congratsTextView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView detailSubtitleTextView;

  @NonNull
  public final TextView detailTitleTextView;

  @NonNull
  public final Button favoriteOffButton;

  @NonNull
  public final Button favoriteOnButton;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final ImageView subtopicImageView;

  /**
   * Private, so instances come only from bind, which has already checked that every child argument
   * is non-null.
   */
  private FragmentPostMeditationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView congratsTextView, @NonNull Button continueButton,
      @NonNull TextView detailSubtitleTextView, @NonNull TextView detailTitleTextView,
      @NonNull Button favoriteOffButton, @NonNull Button favoriteOnButton,
      @NonNull ImageView shareImageView, @NonNull ImageView subtopicImageView) {
    this.rootView = rootView;
    this.congratsTextView = congratsTextView;
    this.continueButton = continueButton;
    this.detailSubtitleTextView = detailSubtitleTextView;
    this.detailTitleTextView = detailTitleTextView;
    this.favoriteOffButton = favoriteOffButton;
    this.favoriteOnButton = favoriteOnButton;
    this.shareImageView = shareImageView;
    this.subtopicImageView = subtopicImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_post_meditation, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostMeditationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the return to the throw below. Lookups
    // run in order from congratsTextView to subtopicImageView, and the first missing id ends the
    // checks, so later missing views are not reported.
    missingId: {
      id = R.id.congratsTextView;
      TextView congratsTextView = ViewBindings.findChildViewById(rootView, id);
      if (congratsTextView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.detailSubtitleTextView;
      TextView detailSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.detailTitleTextView;
      TextView detailTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleTextView == null) {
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

      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.subtopicImageView;
      ImageView subtopicImageView = ViewBindings.findChildViewById(rootView, id);
      if (subtopicImageView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout, even though every child was found.
      return new FragmentPostMeditationBinding((LinearLayout) rootView, congratsTextView,
          continueButton, detailSubtitleTextView, detailTitleTextView, favoriteOffButton,
          favoriteOnButton, shareImageView, subtopicImageView);
    }
    // getResourceName returns the full name (package, type and entry), so a missing shareImageView
    // is reported as something like com.elvivan.simplehabitapp:id/shareImageView instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
