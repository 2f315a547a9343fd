/*
 * Holds typed references to the eleven views of the sign-up layout and to its LinearLayout root,
 * so callers reach them without their own id lookups. Both inflate overloads build the view tree
 * and hand the root to bind. bind looks each view up by id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. All fields are final and set once in
 * the private constructor, so a binding always points at the views found when it was made.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fragment_sign_up. The root must be a LinearLayout. googleSignInButton is a
 * FrameLayout, as AuthFragment wants a ViewGroup.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind's cast fixes its type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final Button emailSignUpButton;

  @NonNull
  public final TextInputLayout emailWrapper;

  @NonNull
  public final Button facebookSignInButton;

  @NonNull
  public final FrameLayout googleSignInButton;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextInputLayout nameWrapper;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordWrapper;

  @NonNull
  public final Button privacyPolicyButton;

  @NonNull
  public final Button termsButton;

  /**
   * Private, so every instance comes from bind, and only after each of the eleven lookups returned
   * a view.
   */
  private FragmentSignUpBinding(@NonNull LinearLayout rootView, @NonNull EditText emailEditText,
      @NonNull Button emailSignUpButton, @NonNull TextInputLayout emailWrapper,
      @NonNull Button facebookSignInButton, @NonNull FrameLayout googleSignInButton,
      @NonNull EditText name, @NonNull TextInputLayout nameWrapper,
      @NonNull EditText passwordEditText, @NonNull TextInputLayout passwordWrapper,
      @NonNull Button privacyPolicyButton, @NonNull Button termsButton) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.emailSignUpButton = emailSignUpButton;
    this.emailWrapper = emailWrapper;
    this.facebookSignInButton = facebookSignInButton;
    this.googleSignInButton = googleSignInButton;
    this.name = name;
    this.nameWrapper = nameWrapper;
    this.passwordEditText = passwordEditText;
    this.passwordWrapper = passwordWrapper;
    this.privacyPolicyButton = privacyPolicyButton;
    this.termsButton = termsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is left detached; the
   * caller must add getRoot() to a container.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the exception is thrown while the root is
    // already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A break skips the constructor call and lands on the throw below, with id still holding the
    // id of the lookup that failed.
    missingId: {
      id = R.id.emailEditText;
      // The result is cast to the variable's type here, so a view with this id but a different
      // class throws ClassCastException instead of the missing-view error.
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailSignUpButton;
      Button emailSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignUpButton == null) {
        break missingId;
      }

      id = R.id.emailWrapper;
      TextInputLayout emailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emailWrapper == null) {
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

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameWrapper;
      TextInputLayout nameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (nameWrapper == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordWrapper;
      TextInputLayout passwordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (passwordWrapper == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      Button privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.termsButton;
      Button termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all eleven lookups, so a root of another type throws
      // ClassCastException only once every child was found.
      return new FragmentSignUpBinding((LinearLayout) rootView, emailEditText, emailSignUpButton,
          emailWrapper, facebookSignInButton, googleSignInButton, name, nameWrapper,
          passwordEditText, passwordWrapper, privacyPolicyButton, termsButton);
    }
    // If termsButton alone is missing, the first ten lookups pass, id holds R.id.termsButton, and
    // getResourceName returns a name of the form package:id/termsButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; views after it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
