/*
 * Binds a subscription offer card. It sends a fixed integer code to the shared ClickBehavior when
 * the monthly option, the yearly option, the terms button or the privacy policy button is tapped,
 * and it lets the caller fill in the prices after the holder is built. Listeners are set once in
 * the constructor, so prices can be updated any number of times without rewiring the clicks.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.databinding.LayoutSubscriptionSpecialPromoBinding
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class SubscriptionSpecialPromoViewHolder(
    private val binding: LayoutSubscriptionSpecialPromoBinding,
    private val context: Context,
    private val clickBehavior: ClickBehavior
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * These codes are passed to ClickBehavior.click. They have the same values as in
     * SubscriptionViewHolder, so one handler can serve either card.
     */
    companion object {
        const val MONTHLY: Int = 10
        const val YEARLY: Int = 11
        const val TERMS: Int = 12
        const val PRIVACY_POLICY: Int = 13

        fun create(
            context: Context,
            parent: ViewGroup?,
            clickBehavior: ClickBehavior
        ) = SubscriptionSpecialPromoViewHolder(
            LayoutSubscriptionSpecialPromoBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            ),
            context,
            clickBehavior
        )
    }

    init {
        binding.monthlyContainer.setOnClickListener { clickBehavior.click(MONTHLY) }

        binding.yearlyContainer.setOnClickListener { clickBehavior.click(YEARLY) }

        binding.termsButton.setOnClickListener { clickBehavior.click(TERMS) }

        binding.privacyPolicyButton.setOnClickListener { clickBehavior.click(PRIVACY_POLICY) }
    }

    fun setMonthlyPrice(price: String) {
        binding.monthlyTextView.text = price
    }

    fun setYearlyPrice(price: String) {
        binding.yearlyTextView.text = price
        // The yearly price is also formatted into the footer string resource, so the footer text
        // changes only when setYearlyPrice is called.
        binding.footerTextView.text = context.getString(R.string.subscription_footer, price)
    }
}
