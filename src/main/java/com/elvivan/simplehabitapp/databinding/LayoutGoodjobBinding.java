/*
 * Gives typed access to the views of the layout_goodjob layout: a RelativeLayout root with a
 * congratulations TextView and a continue Button. Both inflate overloads build the view tree and
 * pass it to bind, which looks up each required child and constructs the object. bind also works
 * on a tree that was inflated elsewhere.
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

public final class LayoutGoodjobBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView congratsTextView;

  @NonNull
  public final Button continueButton;

  private LayoutGoodjobBinding(@NonNull RelativeLayout rootView, @NonNull TextView congratsTextView,
      @NonNull Button continueButton) {
    this.rootView = rootView;
    this.congratsTextView = congratsTextView;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodjobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodjobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to that parent. Attaching is
    // done below instead, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_goodjob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodjobBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Children are checked in this order, so if both are missing the message names
      // congratsTextView.
      id = R.id.congratsTextView;
      TextView congratsTextView = ViewBindings.findChildViewById(rootView, id);
      if (congratsTextView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new LayoutGoodjobBinding((RelativeLayout) rootView, congratsTextView, continueButton);
    }
    // getResourceName yields the full resource name, in the form package:id/entry, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
