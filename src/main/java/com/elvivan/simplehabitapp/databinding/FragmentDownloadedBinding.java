/*
 * Turns the fragment_downloaded view tree into an object with typed references to its
 * RelativeLayout root, a RecyclerView, a refresh image, a toolbar and a nested binding for the
 * included no-offline-content layout. inflate builds the tree and passes its root to bind. bind
 * looks up the children by id in a fixed order, binds the include through its own binding class,
 * and then calls the private constructor.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

/**
 * Binding for fragment_downloaded. The root must be a RelativeLayout.
 */
public final class FragmentDownloadedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a nested binding rather than a plain view, so the include's own children are reached
   * through it.
   */
  @NonNull
  public final LayoutNoOfflineContentBinding noContentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshImageView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDownloadedBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutNoOfflineContentBinding noContentContainer, @NonNull RecyclerView recyclerView,
      @NonNull ImageView refreshImageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.noContentContainer = noContentContainer;
    this.recyclerView = recyclerView;
    this.refreshImageView = refreshImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.noContentContainer;
      // The include is first found as a plain View, so a missing include is reported through the
      // missingId path with this id.
      View view_noContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (view_noContentContainer == null) {
        break missingId;
      }
      // The include's root is handed to LayoutNoOfflineContentBinding.bind before the remaining
      // lookups run. Anything that call throws leaves this method directly and skips the message
      // built below.
      LayoutNoOfflineContentBinding noContentContainer = LayoutNoOfflineContentBinding.bind(view_noContentContainer);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshImageView;
      ImageView refreshImageView = ViewBindings.findChildViewById(rootView, id);
      if (refreshImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentDownloadedBinding((RelativeLayout) rootView, noContentContainer,
          recyclerView, refreshImageView, toolbar);
    }
    // For example, with noContentContainer, recyclerView and refreshImageView present but toolbar
    // missing, id equals R.id.toolbar here and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
