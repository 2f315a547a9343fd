/*
 * Gives typed access to the layout_freetrial_detailed layout: a crown image, a description text
 * view and a nested free-trial view under a RelativeLayout root. inflate builds the tree and
 * passes its root to bind. bind finds the first two views directly, then finds the nested view and
 * binds it through LayoutFreetrialBinding.bind, so the buttons and texts of the nested view are
 * reached through trialView.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutFreetrialDetailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView crownImageView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * A full LayoutFreetrialBinding rather than a plain view, so its six children are reached as
   * trialView's fields and its getRoot is the view found under R.id.trialView.
   */
  @NonNull
  public final LayoutFreetrialBinding trialView;

  private LayoutFreetrialDetailedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView crownImageView, @NonNull TextView descriptionTextView,
      @NonNull LayoutFreetrialBinding trialView) {
    this.rootView = rootView;
    this.crownImageView = crownImageView;
    this.descriptionTextView = descriptionTextView;
    this.trialView = trialView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreetrialDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreetrialDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. addView attaches the tree, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_freetrial_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreetrialDetailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.crownImageView;
      ImageView crownImageView = ViewBindings.findChildViewById(rootView, id);
      if (crownImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.trialView;
      View trialView = ViewBindings.findChildViewById(rootView, id);
      if (trialView == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException outside this method's labeled block.
      // If the nested view lacks termsButton, for example, the message names R.id.termsButton, not
      // R.id.trialView. The nested view must also be a RelativeLayout for that bind's cast.
      LayoutFreetrialBinding binding_trialView = LayoutFreetrialBinding.bind(trialView);

      return new LayoutFreetrialDetailedBinding((RelativeLayout) rootView, crownImageView,
          descriptionTextView, binding_trialView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
