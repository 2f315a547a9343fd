/*
 * Gathers the views of fragment_player into one object: the RelativeLayout root, play/pause and
 * background-sound toggles, a close image, a CircleProgressView, four TextViews, a teacher image,
 * and two plain Views, playerLine1 and playerLine2. inflate builds the tree and passes its root to
 * bind. bind casts the root once for the container field, then finds the other eleven children by
 * id in a fixed order. It either constructs the binding through the private constructor or throws,
 * naming the first id not found.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.custom.circleprogressview.CircleProgressView;

/**
 * Binding for fragment_player. The root must be a RelativeLayout.
 */
public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * rootView and container hold the same RelativeLayout object, since bind passes the cast root
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * backgroundSoundButton and playPauseButton are ToggleButtons, each found by its own id.
   */
  @NonNull
  public final ToggleButton backgroundSoundButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Gives public access to the root as a RelativeLayout; getRoot returns the same object through
   * the private rootView field.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ToggleButton playPauseButton;

  /**
   * playerLine1 and playerLine2 are typed as plain View, so bind accepts any view class under
   * those ids.
   */
  @NonNull
  public final View playerLine1;

  @NonNull
  public final View playerLine2;

  /**
   * The lookup's generic result is assigned to CircleProgressView, so a view of another class
   * under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final TextView sessionsTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final ImageView teacherImageView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  private FragmentPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ToggleButton backgroundSoundButton, @NonNull ImageView closeButton,
      @NonNull RelativeLayout container, @NonNull ToggleButton playPauseButton,
      @NonNull View playerLine1, @NonNull View playerLine2,
      @NonNull CircleProgressView progressView, @NonNull TextView sessionsTextView,
      @NonNull TextView subtitleTextView, @NonNull ImageView teacherImageView,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backgroundSoundButton = backgroundSoundButton;
    this.closeButton = closeButton;
    this.container = container;
    this.playPauseButton = playPauseButton;
    this.playerLine1 = playerLine1;
    this.playerLine2 = playerLine2;
    this.progressView = progressView;
    this.sessionsTextView = sessionsTextView;
    this.subtitleTextView = subtitleTextView;
    this.teacherImageView = teacherImageView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; pass a parent to the three-argument form to
    // get container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // The root doubles as container; it is cast, not looked up.
    RelativeLayout container = (RelativeLayout) rootView;

    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The cast above has already run, so a root that is not a RelativeLayout throws
    // ClassCastException before any child lookup.
    missingId: {
      id = R.id.backgroundSoundButton;
      ToggleButton backgroundSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSoundButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ToggleButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.playerLine1;
      View playerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (playerLine1 == null) {
        break missingId;
      }

      id = R.id.playerLine2;
      View playerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (playerLine2 == null) {
        break missingId;
      }

      id = R.id.progressView;
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sessionsTextView;
      TextView sessionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (sessionsTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.teacherImageView;
      ImageView teacherImageView = ViewBindings.findChildViewById(rootView, id);
      if (teacherImageView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed alongside container, which is the same
      // object, so both fields end up referencing the root.
      return new FragmentPlayerBinding((RelativeLayout) rootView, backgroundSoundButton,
          closeButton, container, playPauseButton, playerLine1, playerLine2, progressView,
          sessionsTextView, subtitleTextView, teacherImageView, timeTextView, titleTextView);
    }
    // With the first ten lookups succeeding and titleTextView absent, id equals R.id.titleTextView
    // and the message names it. A missing closeButton would be reported before any later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
