/*
 * Wraps the FrameLayout root of layout_with_loader with a FrameLayout commonContainer, a
 * CrystalPreloader loader and a LinearLayout touchConsumer. inflate inflates the layout and hands
 * the root to bind. bind looks the three children up by id in a fixed order and either builds the
 * binding or throws NullPointerException naming the first missing id. Only references are stored;
 * the binding sets no visibility and no listeners.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crystal.crystalpreloaders.widgets.CrystalPreloader;
import com.elvivan.simplehabitapp.R;

/**
 * Binding for layout_with_loader. The root must be a FrameLayout.
 */
public final class LayoutWithLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found by id, separate from the FrameLayout root; another view class under this
   * id makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout commonContainer;

  /**
   * Typed as the CrystalPreloader widget from the crystalpreloaders library, so the layout must
   * use that class or a subclass under this id.
   */
  @NonNull
  public final CrystalPreloader loader;

  @NonNull
  public final LinearLayout touchConsumer;

  /**
   * Reached only through bind, once all three lookups have returned views.
   */
  private LayoutWithLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout commonContainer, @NonNull CrystalPreloader loader,
      @NonNull LinearLayout touchConsumer) {
    this.rootView = rootView;
    this.commonContainer = commonContainer;
    this.loader = loader;
    this.touchConsumer = touchConsumer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root with no parent layout params; the caller adds it.
   */
  @NonNull
  public static LayoutWithLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_with_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup leaves the root attached.
    return bind(root);
  }

  @NonNull
  public static LayoutWithLoaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // If both loader and touchConsumer are absent, only loader is reported, because the first null
    // ends the block.
    missingId: {
      id = R.id.commonContainer;
      FrameLayout commonContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      CrystalPreloader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.touchConsumer;
      LinearLayout touchConsumer = ViewBindings.findChildViewById(rootView, id);
      if (touchConsumer == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so any other root class throws ClassCastException after
      // all three lookups pass.
      return new LayoutWithLoaderBinding((FrameLayout) rootView, commonContainer, loader,
          touchConsumer);
    }
    // id holds the failed lookup's id here, formatted by getResourceName as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
