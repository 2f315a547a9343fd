/*
 * Binds the promo subscription layout, a LinearLayout root with seven required children: one image
 * view, four text views and two buttons. Callers inflate through either inflate overload or hand
 * an existing root to bind; both paths end in bind, which checks each child in turn and builds the
 * binding only when all seven exist. A missing child ends the call with a NullPointerException
 * naming its id, so a returned instance can be used without null checks.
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

public final class FragmentSubscriptionPromoBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView crownImageView;

  @NonNull
  public final TextView originalPriceTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView promoHighlightTextView;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button upgradeButton;

  /**
   * Private; bind is its sole caller and supplies views already confirmed non-null.
   */
  private FragmentSubscriptionPromoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView crownImageView, @NonNull TextView originalPriceTextView,
      @NonNull TextView priceTextView, @NonNull TextView promoHighlightTextView,
      @NonNull Button skipButton, @NonNull TextView titleTextView, @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.crownImageView = crownImageView;
    this.originalPriceTextView = originalPriceTextView;
    this.priceTextView = priceTextView;
    this.promoHighlightTextView = promoHighlightTextView;
    this.skipButton = skipButton;
    this.titleTextView = titleTextView;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent-derived layout
    // parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added with addView
    // below, after inflation, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_subscription_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionPromoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Each step either assigns the next id and continues or breaks out with id unchanged. With
    // crownImageView and originalPriceTextView present and priceTextView absent, the exception
    // names priceTextView and the last four lookups are skipped.
    missingId: {
      id = R.id.crownImageView;
      ImageView crownImageView = ViewBindings.findChildViewById(rootView, id);
      if (crownImageView == null) {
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

      id = R.id.promoHighlightTextView;
      TextView promoHighlightTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoHighlightTextView == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      return new FragmentSubscriptionPromoBinding((LinearLayout) rootView, crownImageView,
          originalPriceTextView, priceTextView, promoHighlightTextView, skipButton, titleTextView,
          upgradeButton);
    }
    // Only reached via break, so id is always one that was just looked up and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
