/*
 * Wraps the views of the stats tutorial layout so callers reach them through typed fields instead
 * of repeated id lookups. Both inflate methods create the view tree and pass its root to bind.
 * bind looks up each required child by id and builds the object through the private constructor,
 * so every instance holds non-null references. Here the root view itself also serves as the
 * container field.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutStatsTutorialBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value returned by getRoot; it is the same object as
     * container.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView minutesTextView;

    @NonNull
    public final TextView sessionsTextView;

    @NonNull
    public final TextView streakTextView;

    @NonNull
    public final RelativeLayout tutorialContainer;

    /**
     * Private, so bind is the only way to create an instance, and only after it has found every
     * view.
     */
    private LayoutStatsTutorialBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
            @NonNull TextView minutesTextView, @NonNull TextView sessionsTextView,
            @NonNull TextView streakTextView, @NonNull RelativeLayout tutorialContainer) {
        this.rootView = rootView;
        this.container = container;
        this.minutesTextView = minutesTextView;
        this.sessionsTextView = sessionsTextView;
        this.streakTextView = streakTextView;
        this.tutorialContainer = tutorialContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStatsTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attach false, so it only supplies layout parameters.
     * addView attaches the root afterwards when attachToParent is true, which then needs a
     * non-null parent.
     */
    @NonNull
    public static LayoutStatsTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_stats_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStatsTutorialBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The cast of the root comes first, so a root that is not a RelativeLayout fails with
            // a ClassCastException before any child is looked up.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.minutesTextView;
            TextView minutesTextView = ViewBindings.findChildViewById(rootView, id);
            if (minutesTextView == null) {
                break missingId;
            }

            id = R.id.sessionsTextView;
            TextView sessionsTextView = ViewBindings.findChildViewById(rootView, id);
            if (sessionsTextView == null) {
                break missingId;
            }

            id = R.id.streakTextView;
            TextView streakTextView = ViewBindings.findChildViewById(rootView, id);
            if (streakTextView == null) {
                break missingId;
            }

            id = R.id.tutorialContainer;
            RelativeLayout tutorialContainer = ViewBindings.findChildViewById(rootView, id);
            if (tutorialContainer == null) {
                break missingId;
            }

            return new LayoutStatsTutorialBinding((RelativeLayout) rootView, container, minutesTextView,
                    sessionsTextView, streakTextView, tutorialContainer);
        }
        // Reached only by a break, with id still holding the id set just before the failed lookup.
        // For example, if sessionsTextView is absent, minutesTextView has already been found, the
        // later views are never searched, and the message names the sessionsTextView resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
