/*
 * Gives typed access to the layout_detail_description2 layout: description and session text views,
 * a read-more button inside its own RelativeLayout container, and a teacher container with an
 * image and a name. Both inflate overloads build the tree and hand its root to bind. bind resolves
 * the seven children in a fixed order beneath the RelativeLayout root. It returns a binding only
 * if every lookup succeeds, and otherwise it throws with the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutDetailDescription2Binding implements ViewBinding {
  /**
   * The top view passed to bind, returned by getRoot; every public field was found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button readMoreButton;

  /**
   * A RelativeLayout child that holds the read-more button. It is separate from rootView even
   * though both have the same type.
   */
  @NonNull
  public final RelativeLayout readMoreButtonContainer;

  @NonNull
  public final TextView sessionTextView;

  /**
   * The LinearLayout that groups teacherImage and teacherNameTextView. Each of the three is found
   * by its own id directly under the root, not under this container.
   */
  @NonNull
  public final LinearLayout teacherContainer;

  @NonNull
  public final ImageView teacherImage;

  @NonNull
  public final TextView teacherNameTextView;

  private LayoutDetailDescription2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull Button readMoreButton,
      @NonNull RelativeLayout readMoreButtonContainer, @NonNull TextView sessionTextView,
      @NonNull LinearLayout teacherContainer, @NonNull ImageView teacherImage,
      @NonNull TextView teacherNameTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.readMoreButton = readMoreButton;
    this.readMoreButtonContainer = readMoreButtonContainer;
    this.sessionTextView = sessionTextView;
    this.teacherContainer = teacherContainer;
    this.teacherImage = teacherImage;
    this.teacherNameTextView = teacherNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailDescription2Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no container layout params, which the caller must attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailDescription2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_detail_description2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailDescription2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.readMoreButton;
      Button readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.readMoreButtonContainer;
      RelativeLayout readMoreButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButtonContainer == null) {
        break missingId;
      }

      id = R.id.sessionTextView;
      TextView sessionTextView = ViewBindings.findChildViewById(rootView, id);
      if (sessionTextView == null) {
        break missingId;
      }

      id = R.id.teacherContainer;
      LinearLayout teacherContainer = ViewBindings.findChildViewById(rootView, id);
      if (teacherContainer == null) {
        break missingId;
      }

      id = R.id.teacherImage;
      ImageView teacherImage = ViewBindings.findChildViewById(rootView, id);
      if (teacherImage == null) {
        break missingId;
      }

      id = R.id.teacherNameTextView;
      TextView teacherNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameTextView == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The root must be a RelativeLayout for this
      // cast.
      return new LayoutDetailDescription2Binding((RelativeLayout) rootView, descriptionTextView,
          readMoreButton, readMoreButtonContainer, sessionTextView, teacherContainer, teacherImage,
          teacherNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
