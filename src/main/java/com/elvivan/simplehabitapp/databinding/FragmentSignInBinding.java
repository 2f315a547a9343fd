/*
 * Binds fragment_sign_in to its email and password fields, the email wrapper, three sign-in
 * related buttons and a FrameLayout held for Google sign-in. Both inflate overloads pass the
 * inflated root to bind. bind looks up seven ids in alphabetical order and constructs the binding
 * only when every one resolves; otherwise it throws a NullPointerException naming the first absent
 * id. The binding only holds the views and does not read them or attach listeners.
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
 * Binding for fragment_sign_in. The root must be a LinearLayout. googleSignInButton is a
 * FrameLayout, as AuthFragment wants a ViewGroup.
 */
public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final Button emailSignInButton;

  /**
   * Looked up separately from emailEditText, so both the wrapper and the field must exist under
   * the root.
   */
  @NonNull
  public final TextInputLayout emailWrapper;

  @NonNull
  public final Button facebookSignInButton;

  @NonNull
  public final Button forgotPassword;

  /**
   * Declared as FrameLayout, so the view with this id must be a FrameLayout or a subclass, or the
   * typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout googleSignInButton;

  @NonNull
  public final EditText passwordEditText;

  /**
   * Private, so only bind constructs an instance, and only after all seven lookups have returned
   * non-null views.
   */
  private FragmentSignInBinding(@NonNull LinearLayout rootView, @NonNull EditText emailEditText,
      @NonNull Button emailSignInButton, @NonNull TextInputLayout emailWrapper,
      @NonNull Button facebookSignInButton, @NonNull Button forgotPassword,
      @NonNull FrameLayout googleSignInButton, @NonNull EditText passwordEditText) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.emailSignInButton = emailSignInButton;
    this.emailWrapper = emailWrapper;
    this.facebookSignInButton = facebookSignInButton;
    this.forgotPassword = forgotPassword;
    this.googleSignInButton = googleSignInButton;
    this.passwordEditText = passwordEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws before any lookup
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Order: emailEditText, emailSignInButton, emailWrapper, facebookSignInButton, forgotPassword,
    // googleSignInButton, passwordEditText. A missing passwordEditText is detected only after the
    // other six have succeeded.
    missingId: {
      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailSignInButton;
      Button emailSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInButton == null) {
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

      id = R.id.forgotPassword;
      Button forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.googleSignInButton;
      FrameLayout googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentSignInBinding((LinearLayout) rootView, emailEditText, emailSignInButton,
          emailWrapper, facebookSignInButton, forgotPassword, googleSignInButton, passwordEditText);
    }
    // For example, a layout lacking forgotPassword breaks with id at R.id.forgotPassword, so the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
