/*
 * Gives typed access to the layout_interest layout, whose root is a CardView holding a check
 * ImageView, a plain View named gradient, an image and a TextView. inflate builds the tree, and
 * bind fills the fields. If any lookup fails, bind throws with the first missing child's id.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutInterestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView, exposed under its layout id as well as through getRoot.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView checkedImageView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View gradient;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private LayoutInterestBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView checkedImageView, @NonNull View gradient, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkedImageView = checkedImageView;
    this.gradient = gradient;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInterestBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    CardView cardView = (CardView) rootView;

    // cardView above is the root itself, taken by a cast because findChildViewById searches only
    // below rootView. That cast throws ClassCastException before any lookup if the root is not a
    // CardView.
    int id;
    missingId: {
      id = R.id.checkedImageView;
      ImageView checkedImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkedImageView == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This is the last of four ordered lookups; it is reached only if every earlier child was
      // found.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The second cast repeats the first and cannot fail once the cast above has succeeded.
      return new LayoutInterestBinding((CardView) rootView, cardView, checkedImageView, gradient, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
