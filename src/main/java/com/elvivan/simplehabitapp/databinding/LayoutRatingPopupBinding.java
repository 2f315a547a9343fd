/*
 * Wraps the views of the rating popup layout in one object with typed, final fields. Each inflate
 * overload builds the view tree and passes its root to bind, and bind can also be called directly
 * on a root that was inflated elsewhere. bind looks up five descendants by ID in a fixed order. It
 * either returns a binding holding all of them or throws an exception naming the first ID it could
 * not find.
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
 * A view binding class for the layout file R.layout.layout_rating_popup.
 * Provides access to the views defined in the XML layout.
 */
public final class LayoutRatingPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button doNotAskButton;

  @NonNull
  public final TextView title;

  private LayoutRatingPopupBinding(@NonNull LinearLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull LinearLayout buttonLayout,
      @NonNull Button doNotAskButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.buttonLayout = buttonLayout;
    this.doNotAskButton = doNotAskButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, typed as LinearLayout because bind casts it; a
    // root of another type fails in bind, not here.
    return rootView;
  }

  @NonNull
  public static LayoutRatingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate layout params for the root; attaching
    // is left to the addView call below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_rating_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingPopupBinding bind(@NonNull View rootView) {
    // 1. Declare your resulting null-friendly variables.
    int id;
    Button btnNegative;
    Button btnPositive;
    LinearLayout buttonLayout;
    Button doNotAskButton;
    TextView title;

    missingId:
    {
      // 2. Try to assign each variable.
      id = R.id.btn_negative;
      // Each lookup first stores its ID in id so that a break reports this exact view. For
      // example, if doNotAskButton and title are both absent, the message names doNotAskButton
      // because it is checked first.
      btnNegative = ViewBindings.findChildViewById(rootView, R.id.btn_negative);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      btnPositive = ViewBindings.findChildViewById(rootView, R.id.btn_positive);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      buttonLayout = ViewBindings.findChildViewById(rootView, R.id.buttonLayout);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.doNotAskButton;
      doNotAskButton = ViewBindings.findChildViewById(rootView, R.id.doNotAskButton);
      if (doNotAskButton == null) {
        break missingId;
      }

      id = R.id.title;
      title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // 3. If each variable is a non-null value, return a generated class.
      return new LayoutRatingPopupBinding((LinearLayout) rootView, btnNegative, btnPositive,
          buttonLayout, doNotAskButton, title);
    }

    // 4. Otherwise, one of the variables is null; throw with the first failure.
    // Each failure case is the result of a branch above.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID back into its full resource name, so the exception
    // names the view that is missing from the XML.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
