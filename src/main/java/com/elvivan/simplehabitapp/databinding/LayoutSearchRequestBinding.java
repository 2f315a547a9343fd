package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * A view binding class for the layout file R.layout.layout_search_request.
 * Provides access to the views defined in the XML layout.
 */
public final class LayoutSearchRequestBinding implements ViewBinding {
  /**
   * A binding exists only when both noResultText and requestTextView were found, so neither field
   * can be null.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final TextView requestTextView;

  private LayoutSearchRequestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noResultText, @NonNull TextView requestTextView) {
    this.rootView = rootView;
    this.noResultText = noResultText;
    this.requestTextView = requestTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false and attaches by hand, so bind sees this layout's root.
   * attachToParent true with a null parent throws in addView.
   */
  @NonNull
  public static LayoutSearchRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchRequestBinding bind(@NonNull View rootView) {
    // 1. Declare your resulting null-friendly variables.
    int id;
    TextView noResultText;
    TextView requestTextView;

    // If both views are missing, the error names noResultText because it is looked up first.
    missingId:
    {
      // 2. Try to assign each variable.
      id = R.id.noResultText;
      noResultText = ViewBindings.findChildViewById(rootView, R.id.noResultText);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.requestTextView;
      requestTextView = ViewBindings.findChildViewById(rootView, R.id.requestTextView);
      if (requestTextView == null) {
        break missingId;
      }

      // 3. If each variable is a non-null value, return a generated class.
      return new LayoutSearchRequestBinding((LinearLayout) rootView, noResultText, requestTextView);
    }

    // 4. Otherwise, one of the variables is null; throw with the first failure.
    // Each failure case is the result of a branch above.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message reads "Missing required view with ID: " followed by the resource name in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
