/*
 * Binds fragment_series to a RecyclerView, a RelativeLayout and three further views: an action
 * button, an image and a text view. bind checks five ids in the order barActionButton,
 * barImageView, barTextView, recyclerView, upgradeReminderBar, then constructs the binding. A
 * missing id produces a NullPointerException carrying its resource name. Both inflate overloads
 * build the tree from the layout and then go through bind.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * Binding for fragment_series. The root must be a LinearLayout.
 */
public final class FragmentSeriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button barActionButton;

  @NonNull
  public final ImageView barImageView;

  @NonNull
  public final TextView barTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The generic lookup returns the found view cast to the declared type, so a view of another
   * class under this id makes bind fail with ClassCastException.
   */
  @NonNull
  public final RelativeLayout upgradeReminderBar;

  /**
   * Private, so a binding exists only after bind has found all five child views.
   */
  private FragmentSeriesBinding(@NonNull LinearLayout rootView, @NonNull Button barActionButton,
      @NonNull ImageView barImageView, @NonNull TextView barTextView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout upgradeReminderBar) {
    this.rootView = rootView;
    this.barActionButton = barActionButton;
    this.barImageView = barImageView;
    this.barTextView = barTextView;
    this.recyclerView = recyclerView;
    this.upgradeReminderBar = upgradeReminderBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_series, parent, false);
    // The root is added as the parent's last child through the one-argument addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks with id set to that view's id. The checks stop at the first null,
    // so at most one missing view is reported per call.
    missingId: {
      id = R.id.barActionButton;
      Button barActionButton = ViewBindings.findChildViewById(rootView, id);
      if (barActionButton == null) {
        break missingId;
      }

      id = R.id.barImageView;
      ImageView barImageView = ViewBindings.findChildViewById(rootView, id);
      if (barImageView == null) {
        break missingId;
      }

      id = R.id.barTextView;
      TextView barTextView = ViewBindings.findChildViewById(rootView, id);
      if (barTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.upgradeReminderBar;
      RelativeLayout upgradeReminderBar = ViewBindings.findChildViewById(rootView, id);
      if (upgradeReminderBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must really be a LinearLayout, or
      // this cast throws ClassCastException.
      return new FragmentSeriesBinding((LinearLayout) rootView, barActionButton, barImageView,
          barTextView, recyclerView, upgradeReminderBar);
    }
    // getResourceName turns the integer id into a readable name, for example the
    // upgradeReminderBar entry under the app's package, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
