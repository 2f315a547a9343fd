/*
 * Wraps the CardView root of layout_topic_preview, together with a RelativeLayout container, two
 * ImageViews and two TextViews. inflate inflates the layout and hands the root to bind. bind casts
 * the root to CardView first and then looks up the five children by id, so cardView and getRoot()
 * return the same object. Either every child is found and the binding is built, or a
 * NullPointerException names the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * Binding for layout_topic_preview. The root must be a CardView.
 */
public final class LayoutTopicPreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView summaryTextView;

  @NonNull
  public final ImageView topicIcon;

  @NonNull
  public final ImageView topicImageView;

  @NonNull
  public final TextView topicTextView;

  /**
   * Private; bind passes the root twice, once as rootView and once as cardView.
   */
  private LayoutTopicPreviewBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout container, @NonNull TextView summaryTextView,
      @NonNull ImageView topicIcon, @NonNull ImageView topicImageView,
      @NonNull TextView topicTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.summaryTextView = summaryTextView;
    this.topicIcon = topicIcon;
    this.topicImageView = topicImageView;
    this.topicTextView = topicTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Without a parent the card gets no parent layout params and stays detached until the caller
   * adds it.
   */
  @NonNull
  public static LayoutTopicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_topic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after addView, the card is left attached to the parent.
    return bind(root);
  }

  /**
   * The CardView cast comes before any lookup, so a root of another class fails at once with
   * ClassCastException, before any missing-view check.
   */
  @NonNull
  public static LayoutTopicPreviewBinding bind(@NonNull View rootView) {
    // The root doubles as cardView; it is cast, not looked up.
    CardView cardView = (CardView) rootView;

    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run container, summaryTextView, topicIcon, topicImageView, topicTextView; the first
    // null ends the block and the rest are skipped.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.summaryTextView;
      TextView summaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryTextView == null) {
        break missingId;
      }

      id = R.id.topicIcon;
      ImageView topicIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicIcon == null) {
        break missingId;
      }

      id = R.id.topicImageView;
      ImageView topicImageView = ViewBindings.findChildViewById(rootView, id);
      if (topicImageView == null) {
        break missingId;
      }

      id = R.id.topicTextView;
      TextView topicTextView = ViewBindings.findChildViewById(rootView, id);
      if (topicTextView == null) {
        break missingId;
      }

      // The second cast cannot fail, because the same root already passed the cast above.
      return new LayoutTopicPreviewBinding((CardView) rootView, cardView, container,
          summaryTextView, topicIcon, topicImageView, topicTextView);
    }
    // If topicIcon alone is missing, id holds R.id.topicIcon and the message names it, although
    // topicImageView and topicTextView were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
