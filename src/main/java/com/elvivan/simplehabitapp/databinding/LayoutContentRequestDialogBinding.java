/*
 * Gives typed access to the layout_content_request_dialog view tree, a LinearLayout root holding
 * one text input. inflate creates the tree and forwards its root to bind. bind finds inputText
 * beneath that root and throws, naming the id, when it is absent.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutContentRequestDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The EditText that bind found beneath the root. It is set once in the constructor and is
   * non-null in any instance that was built.
   */
  @NonNull
  public final EditText inputText;

  private LayoutContentRequestDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputText) {
    this.rootView = rootView;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentRequestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_content_request_dialog, parent, false);
    // Inflation never attaches on its own, because attachToRoot is always false; addView does it
    // here, and it needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentRequestDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      return new LayoutContentRequestDialogBinding((LinearLayout) rootView, inputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
