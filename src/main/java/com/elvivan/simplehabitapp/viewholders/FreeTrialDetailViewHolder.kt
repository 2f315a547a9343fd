/*
 * Builds a free-trial list row and reports taps on its four buttons to a shared ClickBehavior as
 * integer codes. The create factory inflates the views and the constructor attaches the listeners,
 * so a holder reports clicks as soon as it exists. setYearlyPrice fills in the price text
 * afterwards and can be called again to replace it.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.databinding.LayoutFreetrialBinding
import com.elvivan.simplehabitapp.databinding.LayoutFreetrialDetailedBinding
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class FreeTrialDetailViewHolder(
    private val detailedBinding: LayoutFreetrialDetailedBinding,
    private val binding: LayoutFreetrialBinding,
    private val context: Context,
    private val clickBehavior: ClickBehavior
): RecyclerView.ViewHolder(binding.root) {

    /**
     * Each listener sends a fixed code, so the ClickBehavior can tell the buttons apart only by
     * the value it receives.
     */
    init {
        binding.purchaseButton.setOnClickListener { clickBehavior.click(PURCHAASE) }

        binding.skipButton.setOnClickListener { clickBehavior.click(SKIP) }

        binding.termsButton.setOnClickListener {
            clickBehavior.click(TERMS)
        }

        binding.privacyPolicyButton.setOnClickListener {
            clickBehavior.click(PRIVACY_POLICY)
        }
    }

    companion object {

        /**
         * Codes 100 to 103 are the same values FreeTrialViewHolder uses, so one ClickBehavior can
         * handle both holders alike.
         */
        const val PURCHAASE = 100
        const val SKIP = 101
        const val TERMS = 102
        const val PRIVACY_POLICY = 103

        fun create(context: Context, parent: ViewGroup?, clickBehavior: ClickBehavior): FreeTrialDetailViewHolder {

            val binding = LayoutFreetrialBinding.inflate(LayoutInflater.from(context), parent, false)
            val detailedBinding = LayoutFreetrialDetailedBinding.inflate(LayoutInflater.from(context), parent, false)

            return FreeTrialDetailViewHolder(detailedBinding,binding, context, clickBehavior)
        }
    }

    fun setYearlyPrice(price: String, priceInMonthly: String) {

        // The subtitle format receives price then priceInMonthly, in that order.
        binding.footerTextView.text = context.getString(R.string.trial_subtitle, price, priceInMonthly)
        binding.disclaimerTextView.text = context.getString(R.string.trial_disclaimer_text, price)
    }
}
