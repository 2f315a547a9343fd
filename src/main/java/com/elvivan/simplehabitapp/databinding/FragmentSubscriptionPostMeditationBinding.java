/*
 * Binds the post-meditation subscription layout: a LinearLayout root and six required children,
 * one image view, three text views and two buttons. The two inflate overloads create the tree and
 * feed its root to bind, which resolves each child by id in a fixed order and only then calls the
 * private constructor, so a returned binding never has a null field. If any child is absent, bind
 * throws a NullPointerException carrying the resource name of the first absent id.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class FragmentSubscriptionPostMeditationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView crownImageView;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final TextView originalPriceTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button upgradeButton;

  /**
   * Reachable only from bind; every argument has already been checked against null there.
   */
  private FragmentSubscriptionPostMeditationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView crownImageView, @NonNull TextView footerTextView,
      @NonNull TextView originalPriceTextView, @NonNull TextView priceTextView,
      @NonNull Button skipButton, @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.crownImageView = crownImageView;
    this.footerTextView = footerTextView;
    this.originalPriceTextView = originalPriceTextView;
    this.priceTextView = priceTextView;
    this.skipButton = skipButton;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionPostMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionPostMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is hardcoded; the parent, when given, only shapes the root's layout parameters, and
    // attachToParent is honoured by the addView call that follows, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_subscription_post_meditation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionPostMeditationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A miss at any step breaks straight to the throw with id left at that step's value; for
    // example, if skipButton is missing, id is R.id.skipButton and upgradeButton is never looked
    // up.
    missingId: {
      id = R.id.crownImageView;
      ImageView crownImageView = ViewBindings.findChildViewById(rootView, id);
      if (crownImageView == null) {
        break missingId;
      }

      id = R.id.footerTextView;
      TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = R.id.originalPriceTextView;
      TextView originalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // ClassCastException here if the layout's root isn't a LinearLayout.
      return new FragmentSubscriptionPostMeditationBinding((LinearLayout) rootView, crownImageView,
          footerTextView, originalPriceTextView, priceTextView, skipButton, upgradeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
