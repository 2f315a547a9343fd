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
 * A view binding class for the layout file R.layout.layout_settings_title.
 * Provides access to the views defined in the XML layout.
 */
public final class LayoutSettingsTitleBinding implements ViewBinding {
  /**
   * subtextTextView and titleTextView are both required; a binding never exists with either one
   * missing.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView subtextTextView;

  @NonNull
  public final TextView titleTextView;

  private LayoutSettingsTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView subtextTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.subtextTextView = subtextTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so bind receives its RelativeLayout root. Parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutSettingsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_settings_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsTitleBinding bind(@NonNull View rootView) {
    // 1. Declare your resulting null-friendly variables.
    int id;
    TextView subtextTextView;
    TextView titleTextView;

    // subtextTextView is checked before titleTextView, so with both missing the error names
    // subtextTextView.
    missingId:
    {
      // 2. Try to assign each variable.
      id = R.id.subtextTextView;
      subtextTextView = ViewBindings.findChildViewById(rootView, R.id.subtextTextView);
      if (subtextTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        break missingId;
      }

      // 3. If each variable is a non-null value, return a generated class.
      return new LayoutSettingsTitleBinding((RelativeLayout) rootView, subtextTextView, titleTextView);
    }

    // 4. Otherwise, one of the variables is null; throw with the first failure.
    // Each failure case is the result of a branch above.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, not the numeric id, so the missing view can be
    // identified from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
