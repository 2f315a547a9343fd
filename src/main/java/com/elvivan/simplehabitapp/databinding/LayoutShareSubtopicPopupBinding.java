/*
 * Wraps the subtopic share popup's seven views under a FrameLayout root, including an image inside
 * a RelativeLayout container, a minutes label, title and subtopic texts, a close image and a share
 * button. Both inflate overloads build the tree from R.layout.layout_share_subtopic_popup and hand
 * the root to bind. bind looks up each child by ID in a fixed sequence, and the private
 * constructor only ever receives non-null views from it. A missing view stops binding at once with
 * an exception that names its resource ID.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * A view binding class for the layout file R.layout.layout_share_subtopic_popup.
 * Provides access to the views defined in the XML layout.
 */
public final class LayoutShareSubtopicPopupBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree. It is private and exposed only through getRoot, so
   * callers add or show the whole popup through that view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * This is a child container, not the root. bind assigns the generic lookup result to
   * RelativeLayout, so the XML must declare this ID on a view of that type.
   */
  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final TextView minutesTextView;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final ImageView subtopicImageView;

  @NonNull
  public final TextView subtopicTextView;

  @NonNull
  public final TextView titleTextView;

  private LayoutShareSubtopicPopupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull RelativeLayout imageContainer,
      @NonNull TextView minutesTextView, @NonNull Button shareButton,
      @NonNull ImageView subtopicImageView, @NonNull TextView subtopicTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageContainer = imageContainer;
    this.minutesTextView = minutesTextView;
    this.shareButton = shareButton;
    this.subtopicImageView = subtopicImageView;
    this.subtopicTextView = subtopicTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareSubtopicPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned binding's root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareSubtopicPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here; when attachToParent is true, the root is added to
    // parent explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_share_subtopic_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareSubtopicPopupBinding bind(@NonNull View rootView) {
    // 1. Declare your resulting null-friendly variables.
    int id;
    ImageView closeButton;
    RelativeLayout imageContainer;
    TextView minutesTextView;
    Button shareButton;
    ImageView subtopicImageView;
    TextView subtopicTextView;
    TextView titleTextView;

    // The seven lookups run in a fixed order; the first null result breaks out of this block, so
    // the views after it are never searched.
    missingId:
    {
      // 2. Try to assign each variable.
      id = R.id.closeButton;
      // R.id.closeButton is also used by the plain share popup binding; the lookup is limited to
      // this root's descendants, so the two layouts do not collide.
      closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      imageContainer = ViewBindings.findChildViewById(rootView, R.id.imageContainer);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.minutesTextView;
      minutesTextView = ViewBindings.findChildViewById(rootView, R.id.minutesTextView);
      if (minutesTextView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      shareButton = ViewBindings.findChildViewById(rootView, R.id.shareButton);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.subtopicImageView;
      subtopicImageView = ViewBindings.findChildViewById(rootView, R.id.subtopicImageView);
      if (subtopicImageView == null) {
        break missingId;
      }

      id = R.id.subtopicTextView;
      subtopicTextView = ViewBindings.findChildViewById(rootView, R.id.subtopicTextView);
      if (subtopicTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        break missingId;
      }

      // 3. If each variable is a non-null value, return a generated class.
      return new LayoutShareSubtopicPopupBinding((FrameLayout) rootView, closeButton, imageContainer,
          minutesTextView, shareButton, subtopicImageView, subtopicTextView, titleTextView);
    }

    // 4. Otherwise, one of the variables is null; throw with the first failure.
    // Each failure case is the result of a branch above.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if closeButton, imageContainer and minutesTextView are found but shareButton is
    // not, id still holds R.id.shareButton, and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
