/*
 * Wraps the faq_item_parent layout: a LinearLayout row with an arrow image, a title text and a
 * parent text, each text inside its own LinearLayout container. inflate builds the tree and passes
 * it to bind. bind looks up the five views by id in field order and returns the binding when all
 * are present. Otherwise it throws with the name of the first one missing.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * Binding for faq_item_parent. The root must be a LinearLayout.
 */
public final class FaqItemParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView parentTextView;

  @NonNull
  public final LinearLayout parentTextViewContainer;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout titleTextViewContainer;

  private FaqItemParentBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImage,
      @NonNull TextView parentTextView, @NonNull LinearLayout parentTextViewContainer,
      @NonNull TextView titleTextView, @NonNull LinearLayout titleTextViewContainer) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.parentTextView = parentTextView;
    this.parentTextViewContainer = parentTextViewContainer;
    this.titleTextView = titleTextView;
    this.titleTextViewContainer = titleTextViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.faq_item_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemParentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the return and lands on the throw after this block.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.parentTextView;
      TextView parentTextView = ViewBindings.findChildViewById(rootView, id);
      if (parentTextView == null) {
        break missingId;
      }

      // Views are matched by id only. If a view of another type had this id, the assignment would
      // fail with ClassCastException instead of the missing-view message.
      id = R.id.parentTextViewContainer;
      LinearLayout parentTextViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentTextViewContainer == null) {
        break missingId;
      }

      // If titleTextView and titleTextViewContainer are both absent, the message names only
      // titleTextView, since lookups stop at the first gap.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextViewContainer;
      LinearLayout titleTextViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleTextViewContainer == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root cast still fails if the layout's
      // root is not a LinearLayout.
      return new FaqItemParentBinding((LinearLayout) rootView, arrowImage, parentTextView,
          parentTextViewContainer, titleTextView, titleTextViewContainer);
    }
    // The resource name carries the package and type, so the message points at the exact id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
