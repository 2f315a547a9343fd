package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * A view binding class for the layout file R.layout.layout_radial_item_without_image.
 * Provides access to the views defined in the XML layout.
 */
public final class LayoutRadialItemWithoutImageBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot. The public view field is assigned once by bind and
   * is never null afterward.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView radialItemTextView2;

  private LayoutRadialItemWithoutImageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView radialItemTextView2) {
    this.rootView = rootView;
    this.radialItemTextView2 = radialItemTextView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadialItemWithoutImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, so bind receives the layout's own root rather than
   * the parent. The parent still supplies layout params. With attachToParent true, parent must be
   * non-null or addView throws.
   */
  @NonNull
  public static LayoutRadialItemWithoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_radial_item_without_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadialItemWithoutImageBinding bind(@NonNull View rootView) {
    // 1. Declare your resulting null-friendly variables.
    int id;
    TextView radialItemTextView2;

    // The id is recorded before each lookup so that the exception below names the view that was
    // missing.
    missingId:
    {
      // 2. Try to assign each variable.
      id = R.id.radialItemTextView2;
      radialItemTextView2 = ViewBindings.findChildViewById(rootView, R.id.radialItemTextView2);
      if (radialItemTextView2 == null) {
        break missingId;
      }

      // 3. If each variable is a non-null value, return a generated class.
      return new LayoutRadialItemWithoutImageBinding((FrameLayout) rootView, radialItemTextView2);
    }

    // 4. Otherwise, one of the variables is null; throw with the first failure.
    // Each failure case is the result of a branch above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
