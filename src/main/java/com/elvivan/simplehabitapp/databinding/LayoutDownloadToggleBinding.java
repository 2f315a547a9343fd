/*
 * Gives typed access to the layout_download_toggle layout: a switch and a text view under a
 * RelativeLayout root. inflate builds the tree and passes its root to bind. bind looks up
 * downloadSwitch and then downloadTextView, and it builds the binding only when both exist.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutDownloadToggleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An appcompat SwitchCompat rather than a framework switch, so the call sites use the appcompat
   * API for its checked state.
   */
  @NonNull
  public final SwitchCompat downloadSwitch;

  @NonNull
  public final TextView downloadTextView;

  private LayoutDownloadToggleBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat downloadSwitch, @NonNull TextView downloadTextView) {
    this.rootView = rootView;
    this.downloadSwitch = downloadSwitch;
    this.downloadTextView = downloadTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no container layout params, ready for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. addView then attaches by hand,
    // which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_download_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadToggleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.downloadSwitch;
      SwitchCompat downloadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (downloadSwitch == null) {
        break missingId;
      }

      id = R.id.downloadTextView;
      TextView downloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextView == null) {
        break missingId;
      }

      return new LayoutDownloadToggleBinding((RelativeLayout) rootView, downloadSwitch,
          downloadTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
