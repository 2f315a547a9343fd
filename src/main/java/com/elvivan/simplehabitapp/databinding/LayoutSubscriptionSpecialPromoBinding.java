/*
 * Binds the special promo subscription layout to typed fields for its nine child views; it matches
 * LayoutSubscriptionBinding except that it has no mostPopularImageView. Both inflate methods build
 * the tree and pass the root to bind. bind finds each child by id in a fixed order, then either
 * builds an instance through the private constructor or throws for the first missing view.
 * LayoutSubscriptionSpecialPromoDetailedBinding calls bind on its included copy of this layout.
 */
package com.elvivan.simplehabitapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.simplehabitapp.R;

public final class LayoutSubscriptionSpecialPromoBinding implements ViewBinding {
    /**
     * Root of the tree, exposed through getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView disclaimerTextView;

    @NonNull
    public final TextView footerTextView;

    @NonNull
    public final LinearLayout monthlyContainer;

    @NonNull
    public final TextView monthlyTextView;

    @NonNull
    public final Button privacyPolicyButton;

    @NonNull
    public final LinearLayout subscriptionContainer;

    @NonNull
    public final Button termsButton;

    @NonNull
    public final RelativeLayout yearlyContainer;

    @NonNull
    public final TextView yearlyTextView;

    /**
     * Private, so an instance always has all nine children found. Its arguments follow the order
     * of the call at the end of bind.
     */
    private LayoutSubscriptionSpecialPromoBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView disclaimerTextView, @NonNull TextView footerTextView,
            @NonNull LinearLayout monthlyContainer, @NonNull TextView monthlyTextView,
            @NonNull Button privacyPolicyButton, @NonNull LinearLayout subscriptionContainer,
            @NonNull Button termsButton, @NonNull RelativeLayout yearlyContainer,
            @NonNull TextView yearlyTextView) {
        this.rootView = rootView;
        this.disclaimerTextView = disclaimerTextView;
        this.footerTextView = footerTextView;
        this.monthlyContainer = monthlyContainer;
        this.monthlyTextView = monthlyTextView;
        this.privacyPolicyButton = privacyPolicyButton;
        this.subscriptionContainer = subscriptionContainer;
        this.termsButton = termsButton;
        this.yearlyContainer = yearlyContainer;
        this.yearlyTextView = yearlyTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSubscriptionSpecialPromoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSubscriptionSpecialPromoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that addView below attaches the root only when attachToParent is
        // true; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_subscription_special_promo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSubscriptionSpecialPromoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is set before each lookup so that, after a break, it names the view that was not
        // found.
        missingId: {
            id = R.id.disclaimerTextView;
            TextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
            if (disclaimerTextView == null) {
                break missingId;
            }

            id = R.id.footerTextView;
            TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
            if (footerTextView == null) {
                break missingId;
            }

            id = R.id.monthlyContainer;
            LinearLayout monthlyContainer = ViewBindings.findChildViewById(rootView, id);
            if (monthlyContainer == null) {
                break missingId;
            }

            id = R.id.monthlyTextView;
            TextView monthlyTextView = ViewBindings.findChildViewById(rootView, id);
            if (monthlyTextView == null) {
                break missingId;
            }

            id = R.id.privacyPolicyButton;
            Button privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyButton == null) {
                break missingId;
            }

            id = R.id.subscriptionContainer;
            LinearLayout subscriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionContainer == null) {
                break missingId;
            }

            id = R.id.termsButton;
            Button termsButton = ViewBindings.findChildViewById(rootView, id);
            if (termsButton == null) {
                break missingId;
            }

            id = R.id.yearlyContainer;
            RelativeLayout yearlyContainer = ViewBindings.findChildViewById(rootView, id);
            if (yearlyContainer == null) {
                break missingId;
            }

            id = R.id.yearlyTextView;
            TextView yearlyTextView = ViewBindings.findChildViewById(rootView, id);
            if (yearlyTextView == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a missing child is reported
            // before a root of another type fails the cast.
            return new LayoutSubscriptionSpecialPromoBinding((RelativeLayout) rootView,
                    disclaimerTextView, footerTextView, monthlyContainer, monthlyTextView,
                    privacyPolicyButton, subscriptionContainer, termsButton, yearlyContainer,
                    yearlyTextView);
        }
        // For example, a layout that lacks monthlyTextView but holds disclaimerTextView,
        // footerTextView and monthlyContainer breaks with id set to R.id.monthlyTextView. The five
        // later views are not searched, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
