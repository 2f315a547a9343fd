/*
 * Binds the subtopic subscription layout, whose RelativeLayout root must contain fourteen specific
 * children: three image views, six text views, three buttons and two LinearLayout containers. The
 * inflate overloads inflate the layout, optionally attach it to a parent, and pass the root to
 * bind; bind is also the entry point for a root inflated elsewhere. bind resolves the children one
 * by one in a fixed order, stops at the first id it cannot find and throws a NullPointerException
 * naming it; only a complete set reaches the private constructor. Every reference is final, so a
 * binding cannot be repointed at other views after construction.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class FragmentSubtopicSubscriptionBinding implements ViewBinding {
  /**
   * Returned from getRoot as a RelativeLayout; bind guarantees that type with its cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView discountImageView;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final Button freeTrialButton;

  @NonNull
  public final LinearLayout monthlyContainer;

  @NonNull
  public final TextView monthlyTextView;

  @NonNull
  public final Button privacyPolicyButton;

  @NonNull
  public final TextView sessionsTextView;

  @NonNull
  public final TextView subscriptionTitleText;

  @NonNull
  public final ImageView subtopicImageView;

  @NonNull
  public final TextView subtopicNameTextView;

  @NonNull
  public final Button termsButton;

  @NonNull
  public final LinearLayout yearlyContainer;

  @NonNull
  public final TextView yearlyTextView;

  /**
   * Private, so instances come only from bind; the argument order here must match the order bind
   * passes its locals in, since several parameters share a type and a swap would still compile.
   */
  private FragmentSubtopicSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView discountImageView,
      @NonNull TextView footerTextView, @NonNull Button freeTrialButton,
      @NonNull LinearLayout monthlyContainer, @NonNull TextView monthlyTextView,
      @NonNull Button privacyPolicyButton, @NonNull TextView sessionsTextView,
      @NonNull TextView subscriptionTitleText, @NonNull ImageView subtopicImageView,
      @NonNull TextView subtopicNameTextView, @NonNull Button termsButton,
      @NonNull LinearLayout yearlyContainer, @NonNull TextView yearlyTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.discountImageView = discountImageView;
    this.footerTextView = footerTextView;
    this.freeTrialButton = freeTrialButton;
    this.monthlyContainer = monthlyContainer;
    this.monthlyTextView = monthlyTextView;
    this.privacyPolicyButton = privacyPolicyButton;
    this.sessionsTextView = sessionsTextView;
    this.subscriptionTitleText = subscriptionTitleText;
    this.subtopicImageView = subtopicImageView;
    this.subtopicNameTextView = subtopicNameTextView;
    this.termsButton = termsButton;
    this.yearlyContainer = yearlyContainer;
    this.yearlyTextView = yearlyTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubtopicSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no parent supplies layout parameters for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubtopicSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the explicit addView below does the attach and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_subtopic_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubtopicSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Fourteen lookups run in this order and the first null ends the block via break. For example,
    // if the layout lacks termsButton, all eleven lookups before it succeed, id is
    // R.id.termsButton when the break happens, and yearlyContainer and yearlyTextView are never
    // searched for.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.discountImageView;
      ImageView discountImageView = ViewBindings.findChildViewById(rootView, id);
      if (discountImageView == null) {
        break missingId;
      }

      id = R.id.footerTextView;
      TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = R.id.freeTrialButton;
      Button freeTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialButton == null) {
        break missingId;
      }

      id = R.id.monthlyContainer;
      LinearLayout monthlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthlyContainer == null) {
        break missingId;
      }

      id = R.id.monthlyTextView;
      TextView monthlyTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTextView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      Button privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.sessionsTextView;
      TextView sessionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (sessionsTextView == null) {
        break missingId;
      }

      id = R.id.subscriptionTitleText;
      TextView subscriptionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitleText == null) {
        break missingId;
      }

      id = R.id.subtopicImageView;
      ImageView subtopicImageView = ViewBindings.findChildViewById(rootView, id);
      if (subtopicImageView == null) {
        break missingId;
      }

      id = R.id.subtopicNameTextView;
      TextView subtopicNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtopicNameTextView == null) {
        break missingId;
      }

      id = R.id.termsButton;
      Button termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.yearlyContainer;
      LinearLayout yearlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearlyContainer == null) {
        break missingId;
      }

      id = R.id.yearlyTextView;
      TextView yearlyTextView = ViewBindings.findChildViewById(rootView, id);
      if (yearlyTextView == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the root isn't a RelativeLayout, even after all
      // fourteen children were found.
      return new FragmentSubtopicSubscriptionBinding((RelativeLayout) rootView, closeButton,
          discountImageView, footerTextView, freeTrialButton, monthlyContainer, monthlyTextView,
          privacyPolicyButton, sessionsTextView, subscriptionTitleText, subtopicImageView,
          subtopicNameTextView, termsButton, yearlyContainer, yearlyTextView);
    }
    // id here is always the first missing one, since every successful step overwrites it before
    // the next lookup; getResourceName gives the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
