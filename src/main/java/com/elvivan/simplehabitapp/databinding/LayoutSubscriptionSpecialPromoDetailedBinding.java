/*
 * Binds the detailed special promo layout: a crown image, a description text and an included
 * special promo subscription layout. The included layout is handed to
 * LayoutSubscriptionSpecialPromoBinding.bind and kept as a nested binding. It has the same shape
 * as LayoutSubscriptionDetailedBinding, but the inner checks cover nine views instead of ten.
 * Inflate creates the tree and calls bind, and a missing view at either level throws an exception
 * naming it.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutSubscriptionSpecialPromoDetailedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView crownImageView;

    @NonNull
    public final TextView descriptionTextView;

    /**
     * Nested binding whose root is the view under the subscriptionView id; its fields give access
     * to the inner views.
     */
    @NonNull
    public final LayoutSubscriptionSpecialPromoBinding subscriptionView;

    private LayoutSubscriptionSpecialPromoDetailedBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView crownImageView, @NonNull TextView descriptionTextView,
            @NonNull LayoutSubscriptionSpecialPromoBinding subscriptionView) {
        this.rootView = rootView;
        this.crownImageView = crownImageView;
        this.descriptionTextView = descriptionTextView;
        this.subscriptionView = subscriptionView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSubscriptionSpecialPromoDetailedBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSubscriptionSpecialPromoDetailedBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. addView attaches the root when
        // attachToParent is true and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.layout_subscription_special_promo_detailed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSubscriptionSpecialPromoDetailedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.crownImageView;
            ImageView crownImageView = ViewBindings.findChildViewById(rootView, id);
            if (crownImageView == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            // Found as a plain View so that a missing include is reported under this outer id. The
            // nested bind then casts it to RelativeLayout and checks the inner views. If one is
            // absent, it throws with an inner id such as yearlyTextView, after the crown and
            // description have already been found.
            id = R.id.subscriptionView;
            View view_subscriptionView = ViewBindings.findChildViewById(rootView, id);
            if (view_subscriptionView == null) {
                break missingId;
            }
            LayoutSubscriptionSpecialPromoBinding subscriptionView = LayoutSubscriptionSpecialPromoBinding.bind(view_subscriptionView);

            return new LayoutSubscriptionSpecialPromoDetailedBinding((RelativeLayout) rootView,
                    crownImageView, descriptionTextView, subscriptionView);
        }
        // Reached only through a break, so only the three outer ids can appear here; missing inner
        // views are reported by the nested bind instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
