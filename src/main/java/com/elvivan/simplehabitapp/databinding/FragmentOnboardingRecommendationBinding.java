/*
 * Wraps fragment_onboarding_recommendation in an object with typed references to its LinearLayout
 * root, a skip Button, a title TextView and a nested binding for the included subtopic layout.
 * inflate creates the tree and passes its root to bind. bind finds the children by id in a fixed
 * order, wraps the include in its own binding, and builds the result through the private
 * constructor.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * Binding for fragment_onboarding_recommendation. The root must be a LinearLayout.
 */
public final class FragmentOnboardingRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button skipButton;

  /**
   * Held as a nested binding, so the included layout's children are reached through
   * subtopicContainer rather than from this root.
   */
  @NonNull
  public final LayoutSubtopicNewBinding subtopicContainer;

  @NonNull
  public final TextView titleTextView;

  private FragmentOnboardingRecommendationBinding(@NonNull LinearLayout rootView,
      @NonNull Button skipButton, @NonNull LayoutSubtopicNewBinding subtopicContainer,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.subtopicContainer = subtopicContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingRecommendationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.subtopicContainer;
      // Found as a plain View first, so a missing include is reported with this id like any other
      // missing child.
      View view_subtopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (view_subtopicContainer == null) {
        break missingId;
      }
      // LayoutSubtopicNewBinding.bind runs before titleTextView is looked up. An exception thrown
      // there propagates straight out of this method instead of going through the message below.
      LayoutSubtopicNewBinding subtopicContainer = LayoutSubtopicNewBinding.bind(view_subtopicContainer);

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentOnboardingRecommendationBinding((LinearLayout) rootView, skipButton,
          subtopicContainer, titleTextView);
    }
    // For example, if skipButton and the include are present but titleTextView is not, id equals
    // R.id.titleTextView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
