/*
 * Maps the fragment_feedback view tree to an object with typed references to its LinearLayout root
 * and five children: a FrameLayout around the text input, the EditText, a title TextView, a send
 * Button and a Toolbar. inflate creates the tree from the layout resource and calls bind. bind
 * finds each child by id in alphabetical field order and throws on the first one that is absent.
 * Otherwise it builds the instance through the private constructor.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * Binding for fragment_feedback. The root must be a LinearLayout.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * editTextContainer and feedbackEditText are each looked up from the root by their own id, so
   * neither field depends on finding the other view first.
   */
  @NonNull
  public final FrameLayout editTextContainer;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so the sole way to get an instance is bind or the inflate
   * overloads that call it; all fields are final and set once here.
   */
  private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout editTextContainer, @NonNull EditText feedbackEditText,
      @NonNull TextView feedbackTitle, @NonNull Button sendButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.editTextContainer = editTextContainer;
    this.feedbackEditText = feedbackEditText;
    this.feedbackTitle = feedbackTitle;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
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

      id = R.id.feedbackTitle;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point, and the cast requires the root passed to bind to
      // be a LinearLayout.
      return new FragmentFeedbackBinding((LinearLayout) rootView, editTextContainer,
          feedbackEditText, feedbackTitle, sendButton, toolbar);
    }
    // If, say, sendButton is absent, the break leaves id at R.id.sendButton and the thrown message
    // names it, even when toolbar is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
