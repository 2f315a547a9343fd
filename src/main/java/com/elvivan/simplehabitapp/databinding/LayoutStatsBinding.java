package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * A view binding class for the layout file R.layout.layout_stats.
 * Provides access to the views defined in the XML layout.
 */
public final class LayoutStatsBinding implements ViewBinding {
  /**
   * container and the private rootView refer to the same RelativeLayout, so container and
   * getRoot() return one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView minutesTextView;

  @NonNull
  public final TextView sessionsTextView;

  @NonNull
  public final TextView streakTextView;

  @NonNull
  public final RelativeLayout tutorialContainer;

  private LayoutStatsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView minutesTextView, @NonNull TextView sessionsTextView,
      @NonNull TextView streakTextView, @NonNull RelativeLayout tutorialContainer) {
    this.rootView = rootView;
    this.container = container;
    this.minutesTextView = minutesTextView;
    this.sessionsTextView = sessionsTextView;
    this.streakTextView = streakTextView;
    this.tutorialContainer = tutorialContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and added to parent only when attachToParent is true; parent
   * must be non-null in that case.
   */
  @NonNull
  public static LayoutStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * container comes from the root cast, not a lookup, so it can never be the reported missing
   * view. The cast runs before any lookup, so a root of another type throws ClassCastException
   * first.
   */
  @NonNull
  public static LayoutStatsBinding bind(@NonNull View rootView) {
    // 1. Declare your resulting null-friendly variables.
    int id;
    RelativeLayout container;
    TextView minutesTextView;
    TextView sessionsTextView;
    TextView streakTextView;
    RelativeLayout tutorialContainer;

    // The root view itself serves as the container.
    container = (RelativeLayout) rootView;

    // The remaining views are checked in the order minutesTextView, sessionsTextView,
    // streakTextView, tutorialContainer, and the first missing one is named. Unlike container,
    // tutorialContainer is found by id.
    missingId:
    {
      // 2. Try to assign each variable.
      id = R.id.minutesTextView;
      minutesTextView = ViewBindings.findChildViewById(rootView, R.id.minutesTextView);
      if (minutesTextView == null) {
        break missingId;
      }

      id = R.id.sessionsTextView;
      sessionsTextView = ViewBindings.findChildViewById(rootView, R.id.sessionsTextView);
      if (sessionsTextView == null) {
        break missingId;
      }

      id = R.id.streakTextView;
      streakTextView = ViewBindings.findChildViewById(rootView, R.id.streakTextView);
      if (streakTextView == null) {
        break missingId;
      }

      id = R.id.tutorialContainer;
      tutorialContainer = ViewBindings.findChildViewById(rootView, R.id.tutorialContainer);
      if (tutorialContainer == null) {
        break missingId;
      }

      // 3. If each variable is a non-null value, return a generated class.
      return new LayoutStatsBinding((RelativeLayout) rootView, container, minutesTextView,
          sessionsTextView, streakTextView, tutorialContainer);
    }

    // 4. Otherwise, one of the variables is null; throw with the first failure.
    // Each failure case is the result of a branch above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
