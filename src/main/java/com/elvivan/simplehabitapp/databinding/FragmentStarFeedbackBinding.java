/*
 * Wraps the inflated star-feedback layout and holds typed references to twelve of its child views,
 * so callers reach them without their own findViewById calls. The inflate overloads build the view
 * tree and hand its root to bind, which looks up every required child by id and builds the
 * instance only when all are found; a single missing child aborts with a NullPointerException
 * naming that id. Each reference is a final field set once by the private constructor, and the
 * root is exposed only through getRoot.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class FragmentStarFeedbackBinding implements ViewBinding {
  /**
   * Kept private so the root is read through getRoot, whose return type pins it to LinearLayout,
   * the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View center;

  @NonNull
  public final FrameLayout editTextContainer;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final TextView layout2Subtitle;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final TextView layout3Title;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so an instance can only come from bind, which passes only views it has already found
   * under the given root.
   */
  private FragmentStarFeedbackBinding(@NonNull LinearLayout rootView, @NonNull View center,
      @NonNull FrameLayout editTextContainer, @NonNull EditText feedbackEditText,
      @NonNull LinearLayout layout1, @NonNull RelativeLayout layout2,
      @NonNull TextView layout2Subtitle, @NonNull LinearLayout layout3,
      @NonNull TextView layout3Title, @NonNull MaterialRatingBar ratingBar,
      @NonNull Button sendButton, @NonNull Button skipButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.center = center;
    this.editTextContainer = editTextContainer;
    this.feedbackEditText = feedbackEditText;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout2Subtitle = layout2Subtitle;
    this.layout3 = layout3;
    this.layout3Title = layout3Title;
    this.ratingBar = ratingBar;
    this.sendButton = sendButton;
    this.skipButton = skipButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent supplies layout parameters for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStarFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; a non-null
    // parent only supplies the root's layout parameters here, and the attach happens explicitly
    // below, so a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_star_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only once the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStarFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the throw
    // below; the block only completes by returning. Lookups stop at the first miss: if center and
    // editTextContainer are found but feedbackEditText is not, id still holds
    // R.id.feedbackEditText and the remaining nine lookups never run.
    missingId: {
      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.editTextContainer;
      FrameLayout editTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextContainer == null) {
        break missingId;
      }

      id = R.id.feedbackEditText;
      EditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout2_subtitle;
      TextView layout2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (layout2Subtitle == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout3_title;
      TextView layout3Title = ViewBindings.findChildViewById(rootView, id);
      if (layout3Title == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      MaterialRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentStarFeedbackBinding((LinearLayout) rootView, center, editTextContainer,
          feedbackEditText, layout1, layout2, layout2Subtitle, layout3, layout3Title, ratingBar,
          sendButton, skipButton, titleTextView);
    }
    // Reached only after a break, so id is the first required view that was not found;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
