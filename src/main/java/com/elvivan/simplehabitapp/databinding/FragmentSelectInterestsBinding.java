/*
 * Binds fragment_select_interests to a RecyclerView and two buttons, save and skip. Callers go
 * through inflate or call bind on an existing root. bind finds recyclerView, saveButton and
 * skipButton in that order and throws a NullPointerException naming the first one that is absent.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * Binding for fragment_select_interests. The root must be a LinearLayout.
 */
public final class FragmentSelectInterestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only found here. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button skipButton;

  private FragmentSelectInterestsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Button saveButton, @NonNull Button skipButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so bind's lookups are the only checks between
    // inflation and the returned binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectInterestsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups search by id under the root, in the same order as the constructor's parameters, and
    // the first null ends the block through break.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      // Reached only when all three lookups return views. The root cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSelectInterestsBinding((LinearLayout) rootView, recyclerView, saveButton,
          skipButton);
    }
    // For example, a layout without saveButton breaks out with id equal to R.id.saveButton, so the
    // message names that entry, and skipButton is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
