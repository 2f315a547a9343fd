/*
 * Wraps the RelativeLayout root of layout_title_subtitle_switch with a LinearLayout
 * containerButton, a SwitchCompat reminderSwitch and two TextViews. inflate inflates the layout
 * and delegates to bind. bind looks the four children up by id in a fixed order and either builds
 * the binding or throws NullPointerException naming the first missing id. The binding stores the
 * references only; it adds no listeners and leaves the switch state unchanged.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * Binding for layout_title_subtitle_switch. The root must be a RelativeLayout.
 */
public final class LayoutTitleSubtitleSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout found by id; a view of a different class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout containerButton;

  /**
   * Typed as appcompat's SwitchCompat, so the layout must place a SwitchCompat or a subclass under
   * this id, or the lookup's cast fails.
   */
  @NonNull
  public final SwitchCompat reminderSwitch;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind calls it only after all four lookups returned views.
   */
  private LayoutTitleSubtitleSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerButton, @NonNull SwitchCompat reminderSwitch,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.containerButton = containerButton;
    this.reminderSwitch = reminderSwitch;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left detached and gets no parent layout params.
   */
  @NonNull
  public static LayoutTitleSubtitleSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleSubtitleSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_subtitle_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so an exception from it leaves the root attached to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutTitleSubtitleSwitchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run containerButton, reminderSwitch, subtitleTextView, titleTextView; the first null
    // ends the block and the later views are not searched.
    missingId: {
      id = R.id.containerButton;
      LinearLayout containerButton = ViewBindings.findChildViewById(rootView, id);
      if (containerButton == null) {
        break missingId;
      }

      id = R.id.reminderSwitch;
      SwitchCompat reminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reminderSwitch == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so any other root class throws ClassCastException only
      // after all four children were found.
      return new LayoutTitleSubtitleSwitchBinding((RelativeLayout) rootView, containerButton,
          reminderSwitch, subtitleTextView, titleTextView);
    }
    // If only reminderSwitch is missing, id holds R.id.reminderSwitch, and the message ends with
    // its package:id/reminderSwitch name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
