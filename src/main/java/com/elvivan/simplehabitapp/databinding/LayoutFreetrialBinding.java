/*
 * Gives typed access to the layout_freetrial layout: two text views and four buttons under a
 * RelativeLayout root. Both inflate overloads build the tree and hand its root to bind. bind
 * resolves the six children in a fixed order and throws at the first one missing. The binding is
 * also reused through bind by another binding, whose layout includes this one as a child view.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutFreetrialBinding implements ViewBinding {
  /**
   * The top view passed to bind. For a copy nested inside another layout, this is the included
   * view, not that layout's root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView disclaimerTextView;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final Button privacyPolicyButton;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button termsButton;

  private LayoutFreetrialBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView disclaimerTextView, @NonNull TextView footerTextView,
      @NonNull Button privacyPolicyButton, @NonNull Button purchaseButton,
      @NonNull Button skipButton, @NonNull Button termsButton) {
    this.rootView = rootView;
    this.disclaimerTextView = disclaimerTextView;
    this.footerTextView = footerTextView;
    this.privacyPolicyButton = privacyPolicyButton;
    this.purchaseButton = purchaseButton;
    this.skipButton = skipButton;
    this.termsButton = termsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreetrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreetrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. The explicit addView attaches it,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_freetrial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreetrialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.disclaimerTextView;
      TextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      id = R.id.footerTextView;
      TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      Button privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.purchaseButton;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.termsButton;
      Button termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      return new LayoutFreetrialBinding((RelativeLayout) rootView, disclaimerTextView,
          footerTextView, privacyPolicyButton, purchaseButton, skipButton, termsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
