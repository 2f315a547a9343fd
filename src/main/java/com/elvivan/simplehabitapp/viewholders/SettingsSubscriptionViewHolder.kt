/*
 * Shows a settings row with a title and a subscribe button whose title, color, label and tooltip
 * follow the subscription state. The companion create inflates the layout and sets the first
 * title, and the constructor wires the button listener right away. setSubscriptionStatus redraws
 * from defaultTitle, so a title passed to setTitle survives later status changes. The click
 * handler asks the app-wide subscription manager for the state at click time; it does not use the
 * status last passed in.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.LayoutSettingsSubscribeBinding
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior
import com.elvivan.simplehabitapp.views.behaviors.ExecuteUrlBehavior

class SettingsSubscriptionViewHolder(
    private val context: Context,
    view: View,
    private val binding: LayoutSettingsSubscribeBinding,
    private val clickBehavior: ClickBehavior,
    private val executeUrlBehavior: ExecuteUrlBehavior
) : RecyclerView.ViewHolder(view) {

    /**
     * Title shown whenever the status is neither on-hold nor paused; setTitle replaces it, and
     * setSubscriptionStatus starts from it on each call.
     */
    private var defaultTitle: String = context.getString(R.string.premium_subscription)

    init {
        // Runs after the property initializers, so binding is already set when the listener is
        // attached.
        prepareListeners()
    }

    companion object {

        fun create(
            context: Context, parent: ViewGroup?,
            title: String, clickBehavior: ClickBehavior,
            executeUrlBehavior: ExecuteUrlBehavior
        ): SettingsSubscriptionViewHolder {
            // Not attached to parent, because the RecyclerView adds the item view itself.
            val binding = LayoutSettingsSubscribeBinding.inflate(LayoutInflater.from(context), parent, false)
            binding.titleTextView.text = title
            return SettingsSubscriptionViewHolder(context, binding.root, binding, clickBehavior, executeUrlBehavior)
        }
    }

    private fun prepareListeners() {
        binding.subscribeButton.setOnClickListener {
            // Read at click time, so the branch can disagree with what setSubscriptionStatus last
            // displayed.
            val subscriptionManager = App.appComp.subscriptionManager
            // If we are in some weird subscription state, execute the url
            if (subscriptionManager.isSubscribing() || subscriptionManager.detailedStatus == "paused" || subscriptionManager.detailedStatus == "on-hold") {
                // Opens the store's subscription management page through executeUrlBehavior
                // instead of the normal click path.
                executeUrlBehavior.executeUrl("http://play.google.com/store/account/subscriptions")
            } else {
                // Hands only the button id to the owner's click behavior, which decides what
                // subscribing means.
                clickBehavior.click(R.id.subscribeButton)
            }
        }
    }

    /**
     * isSubscribed wins over status; for example isSubscribed=false with status "on-hold" gives
     * the on-hold title in red, the restore label and a tooltip, while null or any other status
     * gives the plain subscribe label.
     */
    fun setSubscriptionStatus(isSubscribed: Boolean, status: String?) {
        var title = defaultTitle
        @ColorRes var textColor: Int = R.color.white
        var subscribeText: String
        // Stays empty except for on-hold, and is passed on every call, so a tooltip from an
        // earlier on-hold call gets replaced.
        var buttonTooltip = ""
        if (isSubscribed) {
            subscribeText = context.getString(R.string.unsubscribe_button)
        } else {
            if (status == "on-hold") {
                title = context.getString(R.string.subscription_on_hold)
                subscribeText = context.getString(R.string.restore_subscription)
                textColor = R.color.red
                buttonTooltip =
                    "There is a problem with your subscription. Click the button to navigate to the Google Play settings to fix your payment method."
            } else if (status == "paused") {
                title = context.getString(R.string.subscription_paused)
                subscribeText = context.getString(R.string.resume_subscription)
            } else {
                subscribeText = context.getString(R.string.subscribe_button)
            }
        }
        binding.titleTextView.text = title
        // The color is set on every call, so white returns after an earlier red on-hold state.
        binding.titleTextView.setTextColor(ContextCompat.getColor(context, textColor))
        binding.subscribeButton.text = subscribeText
        TooltipCompat.setTooltipText(binding.subscribeButton, buttonTooltip)
    }

    fun setTitle(title: String) {
        defaultTitle = title
        binding.titleTextView.text = title
    }
}
