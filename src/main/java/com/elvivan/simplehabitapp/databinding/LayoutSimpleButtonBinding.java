package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * A view binding class for the layout file R.layout.layout_simple_button.
 * Provides access to the views defined in the XML layout.
 */
public final class LayoutSimpleButtonBinding implements ViewBinding {
  /**
   * The single button is required; a binding with a null button is never created.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  private LayoutSimpleButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching so bind always receives its RelativeLayout root. When
   * attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static LayoutSimpleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_simple_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one lookup, the only failure before the cast is a missing R.id.button. A root that is not
   * a RelativeLayout throws ClassCastException afterwards.
   */
  @NonNull
  public static LayoutSimpleButtonBinding bind(@NonNull View rootView) {
    // 1. Declare your resulting null-friendly variables.
    int id;
    Button button;

    missingId:
    {
      // 2. Try to assign each variable.
      id = R.id.button;
      button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      // 3. If each variable is a non-null value, return a generated class.
      return new LayoutSimpleButtonBinding((RelativeLayout) rootView, button);
    }

    // 4. Otherwise, one of the variables is null; throw with the first failure.
    // Each failure case is the result of a branch above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
