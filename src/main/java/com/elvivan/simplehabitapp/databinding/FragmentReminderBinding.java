/*
 * Binds fragment_reminder to a save button, a skip button and a TimePicker. Both inflate overloads
 * end in bind. bind checks the three ids in that order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * Binding for fragment_reminder. The root must be a LinearLayout.
 */
public final class FragmentReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button skipButton;

  /**
   * Only the TimePicker view is held. This class does not read or set its hour or minute.
   */
  @NonNull
  public final TimePicker timePicker;

  private FragmentReminderBinding(@NonNull LinearLayout rootView, @NonNull Button saveButton,
      @NonNull Button skipButton, @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.skipButton = skipButton;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reminder, parent, false);
    // The root is added to parent only here, because inflation was told not to attach it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Every break leaves id pointing at the lookup that returned null, so the throw after the
    // block reports that view and skips any later ones.
    missingId: {
      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      return new FragmentReminderBinding((LinearLayout) rootView, saveButton, skipButton, timePicker);
    }
    // Runs only after a break. The message ends with the full resource name; if the picker is
    // missing, for example, it names the timePicker entry under the app's package and id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
