/*
 * Builds a subscription row from a special-promo layout and sends the monthly, yearly, terms and
 * privacy taps to the ClickBehavior as integer codes. The companion's create inflates the two
 * layouts separately. The holder's itemView is the root of the promo binding, while the monthly
 * and yearly views come from the separately inflated detailed binding. Prices are set after
 * creation through the two setters.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.databinding.LayoutSubscriptionSpecialPromoBinding
import com.elvivan.simplehabitapp.databinding.LayoutSubscriptionSpecialPromoDetailedBinding
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class SubscriptionSpecialPromoDetailedViewHolder(
    private val detailedBinding: LayoutSubscriptionSpecialPromoDetailedBinding,
    private val binding: LayoutSubscriptionSpecialPromoBinding,
    private val context: Context,
    private val clickBehavior: ClickBehavior
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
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
        // Only the yearly price feeds the footer, so the monthly setter leaves the footer
        // unchanged.
        binding.footerTextView.text = context.getString(R.string.subscription_footer, price)

    }

    companion object {

        /**
         * These match the values in SubscriptionDetailedViewHolder, so both holders send identical
         * codes for the same action.
         */
        const val MONTHLY = 10
        const val YEARLY = 11
        const val TERMS = 12
        const val PRIVACY_POLICY = 13

        fun create(context: Context, parent: ViewGroup?, clickBehavior: ClickBehavior): SubscriptionSpecialPromoDetailedViewHolder {
            val layoutInflater = LayoutInflater.from(context)

            val detailedBinding =
                LayoutSubscriptionSpecialPromoDetailedBinding.inflate(layoutInflater, parent, false)
            // Both inflations pass attachToRoot false, leaving the RecyclerView to attach the row;
            // this binding's root is the view handed to the ViewHolder constructor.
            val binding = LayoutSubscriptionSpecialPromoBinding.inflate(layoutInflater, parent, false)

            return SubscriptionSpecialPromoDetailedViewHolder(detailedBinding, binding, context, clickBehavior)
        }
    }
}
