/*
 * Builds a RecyclerView row for choosing a subscription, with monthly and yearly options plus
 * terms and privacy links. The companion's create inflates one detailed layout and binds a second
 * binding class to that same root view, so both bindings reach views inside the one hierarchy that
 * becomes the row. Taps on the four targets are sent to the supplied ClickBehavior as integer
 * codes. Callers fill in the prices afterwards through the two setters.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.LayoutSubscriptionBinding
import com.elvivan.simplehabitapp.databinding.LayoutSubscriptionDetailedBinding
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class SubscriptionDetailedViewHolder(
    private val context: Context,
    private val binding: LayoutSubscriptionBinding,
    private val detailedBinding: LayoutSubscriptionDetailedBinding,
    private val clickBehavior: ClickBehavior
) :
    RecyclerView.ViewHolder(detailedBinding.root) {

    /**
     * The promotion flag is read only once, when the holder is constructed, so a holder that
     * already exists keeps its text and image if the flag changes later.
     */
    init {
        if (App.isHolidayPromotionActive) {
            detailedBinding.descriptionTextView.text = context.getString(R.string.holiday_promo_description)
            binding.mostPopularImageView.setImageResource(R.drawable.special_promo)
        }

        detailedBinding.subscriptionView.monthlyContainer.setOnClickListener {
            clickBehavior.click(MONTHLY)
        }
        detailedBinding.subscriptionView.yearlyContainer.setOnClickListener {
            clickBehavior.click(YEARLY)
        }
        binding.termsButton.setOnClickListener {
            clickBehavior.click(TERMS)
        }
        binding.privacyPolicyButton.setOnClickListener {
            clickBehavior.click(PRIVACY_POLICY)
        }
    }

    fun setMonthlyPrice(price: String) {
        detailedBinding.subscriptionView.monthlyTextView.text = price
    }

    fun setYearlyPrice(price: String) {
        detailedBinding.subscriptionView.yearlyTextView.text = price
        // The yearly price is also inserted into the footer format string, so a call with "9.99"
        // updates both the yearly label and the footer in one step.
        binding.footerTextView.text = context.getString(R.string.subscription_footer, price)
    }

    companion object {

        const val MONTHLY = 10
        const val YEARLY = 11
        const val TERMS = 12
        const val PRIVACY_POLICY = 13

        fun create(context: Context, parent: ViewGroup?, clickBehavior: ClickBehavior): SubscriptionDetailedViewHolder {
            val layoutInflater = LayoutInflater.from(context)

            val detailedBinding = LayoutSubscriptionDetailedBinding.inflate(layoutInflater, parent, false)
            val binding = LayoutSubscriptionBinding.bind(detailedBinding.root)

            return SubscriptionDetailedViewHolder(context, binding, detailedBinding, clickBehavior)
        }
    }
}
