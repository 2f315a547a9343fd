/*
 * Turns the fragment_detail view tree into one object with typed references to its RelativeLayout
 * root and six children: a floating action button, two favorite buttons, a share image, a toolbar
 * and a toolbar image. inflate creates the tree from the layout and hands its root to bind. bind
 * searches the root's descendants for each id in a fixed order. It either builds the binding
 * through the private constructor or throws, naming the first id it could not find.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for fragment_detail. The root must be a RelativeLayout. The included content_detail has
 * no id here, so it gets no field.
 */
public final class FragmentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * favoriteOffButton and favoriteOnButton are separate views looked up under separate ids, and
   * both must be present for bind to succeed.
   */
  @NonNull
  public final Button favoriteOffButton;

  @NonNull
  public final Button favoriteOnButton;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarImageView;

  private FragmentDetailBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull Button favoriteOffButton, @NonNull Button favoriteOnButton,
      @NonNull ImageView shareImageView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarImageView) {
    this.rootView = rootView;
    this.fab = fab;
    this.favoriteOffButton = favoriteOffButton;
    this.favoriteOnButton = favoriteOnButton;
    this.shareImageView = shareImageView;
    this.toolbar = toolbar;
    this.toolbarImageView = toolbarImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The lookups run in this order and stop at the first null, so if fab and toolbar are both
    // absent, only the fab id is reported.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.favoriteOffButton;
      Button favoriteOffButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteOffButton == null) {
        break missingId;
      }

      id = R.id.favoriteOnButton;
      Button favoriteOnButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteOnButton == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarImageView;
      ImageView toolbarImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImageView == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind is given a root of another
      // type; this happens after all six lookups have succeeded.
      return new FragmentDetailBinding((RelativeLayout) rootView, fab, favoriteOffButton,
          favoriteOnButton, shareImageView, toolbar, toolbarImageView);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName turns
    // it into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
