package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * A view binding class for the layout file R.layout.layout_settings_subscribe.
 * Provides access to the views defined in the XML layout.
 */
public final class LayoutSettingsSubscribeBinding implements ViewBinding {
  /**
   * This binding and LayoutSettingsTitleBinding both expose titleTextView from R.id.titleTextView.
   * Each resolves it only within its own root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final RelativeLayout subscribeContainer;

  @NonNull
  public final TextView titleTextView;

  private LayoutSettingsSubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button subscribeButton, @NonNull RelativeLayout subscribeContainer,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.subscribeButton = subscribeButton;
    this.subscribeContainer = subscribeContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only provides layout params during inflation. The view is added afterwards, and only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static LayoutSettingsSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_settings_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order subscribeButton, subscribeContainer, titleTextView decides which missing id
   * is reported. subscribeContainer is a RelativeLayout looked up by id, separate from the cast
   * root.
   */
  @NonNull
  public static LayoutSettingsSubscribeBinding bind(@NonNull View rootView) {
    // 1. Declare your resulting null-friendly variables.
    int id;
    Button subscribeButton;
    RelativeLayout subscribeContainer;
    TextView titleTextView;

    missingId:
    {
      // 2. Try to assign each variable.
      id = R.id.subscribeButton;
      subscribeButton = ViewBindings.findChildViewById(rootView, R.id.subscribeButton);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subscribeContainer;
      subscribeContainer = ViewBindings.findChildViewById(rootView, R.id.subscribeContainer);
      if (subscribeContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        break missingId;
      }

      // 3. If each variable is a non-null value, return a generated class.
      return new LayoutSettingsSubscribeBinding((RelativeLayout) rootView, subscribeButton,
          subscribeContainer, titleTextView);
    }

    // 4. Otherwise, one of the variables is null; throw with the first failure.
    // Each failure case is the result of a branch above.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName resolves id through the root's resources, and every path that reaches here
    // has set id before breaking.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
