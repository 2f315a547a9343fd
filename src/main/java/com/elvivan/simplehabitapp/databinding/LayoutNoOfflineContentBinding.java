/*
 * Wraps the layout_no_offline_content layout, whose LinearLayout root is the only view exposed;
 * inflate builds it and bind just wraps the root.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvivan.simplehabitapp.R;

public final class LayoutNoOfflineContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutNoOfflineContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoOfflineContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoOfflineContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_no_offline_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoOfflineContentBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, the only checks are this null test, which throws with the
    // message "rootView", and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new LayoutNoOfflineContentBinding((LinearLayout) rootView);
  }
}
