/*
 * Wraps the activity_main layout with typed fields for six views: three buttons, the Google
 * sign-in holder, the page tabs and the pager. inflate builds the tree and passes it to bind. bind
 * looks up each view by id and either returns a binding holding all of them or throws, naming the
 * first one it could not find.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elvivan.simplehabitapp.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_main. The root must be a LinearLayout. indicator is a TabLayout, the
 * nearest type on the build (no page-indicator library is). googleSignInButton is a FrameLayout,
 * as AuthFragment wants a ViewGroup.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonStart;

  @NonNull
  public final Button facebookSignInButton;

  @NonNull
  public final FrameLayout googleSignInButton;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Button signInButton;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button buttonStart,
      @NonNull Button facebookSignInButton, @NonNull FrameLayout googleSignInButton,
      @NonNull TabLayout indicator, @NonNull ViewPager pager, @NonNull Button signInButton) {
    this.rootView = rootView;
    this.buttonStart = buttonStart;
    this.facebookSignInButton = facebookSignInButton;
    this.googleSignInButton = googleSignInButton;
    this.indicator = indicator;
    this.pager = pager;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Any break jumps past the return to the throw below, so reaching the return means every view
    // was found.
    missingId: {
      id = R.id.buttonStart;
      // findChildViewById searches the views below rootView, never rootView itself.
      Button buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.facebookSignInButton;
      Button facebookSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookSignInButton == null) {
        break missingId;
      }

      id = R.id.googleSignInButton;
      FrameLayout googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first gap. If indicator and pager are both
      // absent, only indicator is named.
      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a LinearLayout, even after
      // every child was found.
      return new ActivityMainBinding((LinearLayout) rootView, buttonStart, facebookSignInButton,
          googleSignInButton, indicator, pager, signInButton);
    }
    // getResourceName gives the full name, such as package:id/pager, so the message shows which id
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
