package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * A view binding class for the layout file R.layout.layout_reminder_button.
 * Provides access to the views defined in the XML layout.
 */
public final class LayoutReminderButtonBinding implements ViewBinding {
  /**
   * buttonContainer is found by id under the root rather than taken from getRoot, even though both
   * are RelativeLayouts.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final TextView buttonTextView;

  @NonNull
  public final ImageView iconView;

  private LayoutReminderButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull TextView buttonTextView,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonTextView = buttonTextView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReminderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added only after unattached inflation. A null parent with attachToParent true
   * fails in addView.
   */
  @NonNull
  public static LayoutReminderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reminder_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Missing views are reported in lookup order: buttonContainer, then buttonTextView, then
   * iconView. A root that is not a RelativeLayout throws ClassCastException, but only after all
   * three lookups succeed.
   */
  @NonNull
  public static LayoutReminderButtonBinding bind(@NonNull View rootView) {
    // 1. Declare your resulting null-friendly variables.
    int id;
    RelativeLayout buttonContainer;
    TextView buttonTextView;
    ImageView iconView;

    missingId:
    {
      // 2. Try to assign each variable.
      id = R.id.buttonContainer;
      buttonContainer = ViewBindings.findChildViewById(rootView, R.id.buttonContainer);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.buttonTextView;
      buttonTextView = ViewBindings.findChildViewById(rootView, R.id.buttonTextView);
      if (buttonTextView == null) {
        break missingId;
      }

      id = R.id.iconView;
      iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
      if (iconView == null) {
        break missingId;
      }

      // 3. If each variable is a non-null value, return a generated class.
      return new LayoutReminderButtonBinding((RelativeLayout) rootView, buttonContainer,
          buttonTextView, iconView);
    }

    // 4. Otherwise, one of the variables is null; throw with the first failure.
    // Each failure case is the result of a branch above.
    String missingId = rootView.getResources().getResourceName(id);
    // Here id always equals the id of the lookup that returned null, since each break follows its
    // own assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
