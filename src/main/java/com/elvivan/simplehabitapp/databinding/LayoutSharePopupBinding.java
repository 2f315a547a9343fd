/*
 * Wraps the share popup layout's views: a FrameLayout root holding a close ImageView, a share
 * Button, an image and two text views. The inflate overloads build the tree from
 * R.layout.layout_share_popup and pass the root to bind, which also accepts a root inflated
 * elsewhere. bind resolves the five children by ID one after another and stops at the first one
 * that is missing. It then throws with that view's resource name, so a binding it returns has
 * every field non-null.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * A view binding class for the layout file R.layout.layout_share_popup.
 * Provides access to the views defined in the XML layout.
 */
public final class LayoutSharePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final TextView shareSubtitleTextView;

  @NonNull
  public final TextView shareTextView;

  private LayoutSharePopupBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull Button shareButton, @NonNull ImageView shareImageView,
      @NonNull TextView shareSubtitleTextView, @NonNull TextView shareTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.shareButton = shareButton;
    this.shareImageView = shareImageView;
    this.shareSubtitleTextView = shareSubtitleTextView;
    this.shareTextView = shareTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result; callers place getRoot() into their
    // own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; a true value takes effect through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layout_share_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePopupBinding bind(@NonNull View rootView) {
    // 1. Declare your resulting null-friendly variables.
    int id;
    ImageView closeButton;
    Button shareButton;
    ImageView shareImageView;
    TextView shareSubtitleTextView;
    TextView shareTextView;

    // Breaking out of this labeled block skips the return and falls through to the throw, and id
    // still holds the ID of the lookup that failed.
    missingId:
    {
      // 2. Try to assign each variable.
      id = R.id.closeButton;
      // findChildViewById searches the descendants of rootView, and the generic result is assigned
      // to the declared field type.
      closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      shareButton = ViewBindings.findChildViewById(rootView, R.id.shareButton);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      shareImageView = ViewBindings.findChildViewById(rootView, R.id.shareImageView);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.shareSubtitleTextView;
      shareSubtitleTextView = ViewBindings.findChildViewById(rootView, R.id.shareSubtitleTextView);
      if (shareSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.shareTextView;
      shareTextView = ViewBindings.findChildViewById(rootView, R.id.shareTextView);
      if (shareTextView == null) {
        break missingId;
      }

      // 3. If each variable is a non-null value, return a generated class.
      return new LayoutSharePopupBinding((FrameLayout) rootView, closeButton, shareButton,
          shareImageView, shareSubtitleTextView, shareTextView);
    }

    // 4. Otherwise, one of the variables is null; throw with the first failure.
    // Each failure case is the result of a branch above.
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, so the message always names one concrete ID. For
    // example, it names shareSubtitleTextView when the first three views were found and that one
    // was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
