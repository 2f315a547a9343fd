/*
 * Gives typed access to the layout_home_tutorial layout: a RelativeLayout root containing an
 * ImageView and a second RelativeLayout, tutorialContainer. The inflate overloads create the tree
 * and pass it to bind, which fetches both children by id and constructs the binding, or throws if
 * either is absent.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutHomeTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * A nested container, distinct from rootView, which is what getRoot returns.
   */
  @NonNull
  public final RelativeLayout tutorialContainer;

  private LayoutHomeTutorialBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout tutorialContainer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tutorialContainer = tutorialContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. When it is true, the root is added after
    // inflation, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTutorialBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when imageView was found, so a missing tutorialContainer on its own is
      // reported by its own id.
      id = R.id.tutorialContainer;
      RelativeLayout tutorialContainer = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContainer == null) {
        break missingId;
      }

      return new LayoutHomeTutorialBinding((RelativeLayout) rootView, imageView, tutorialContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
