/*
 * Gives typed access to the layout_promo_banner layout: a LinearLayout root containing a
 * RelativeLayout bannerContainer, two ImageViews and two TextViews. The inflate overloads build
 * the tree and pass it to bind, which looks up the five children one by one and constructs the
 * binding. If a lookup fails, bind throws a NullPointerException naming the first id it could not
 * find.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutPromoBannerBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, so getRoot returns that type rather than a RelativeLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout inside the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final ImageView closeBannerImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView upgradeTextView;

  private LayoutPromoBannerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull ImageView closeBannerImageView,
      @NonNull ImageView imageView, @NonNull TextView titleTextView,
      @NonNull TextView upgradeTextView) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.closeBannerImageView = closeBannerImageView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
    this.upgradeTextView = upgradeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Adding to it is done below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_promo_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromoBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Five lookups run in this fixed order. If, say, imageView and upgradeTextView are both
      // absent, lookup stops at imageView and the message names it.
      id = R.id.bannerContainer;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.closeBannerImageView;
      ImageView closeBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeBannerImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.upgradeTextView;
      TextView upgradeTextView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTextView == null) {
        break missingId;
      }

      // All five children are non-null here, but the cast still fails with ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutPromoBannerBinding((LinearLayout) rootView, bannerContainer,
          closeBannerImageView, imageView, titleTextView, upgradeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
