/*
 * Holds a free-trial list row built from a single layout whose root becomes the item view. It
 * turns taps on the purchase, skip, terms and privacy policy buttons into integer codes for a
 * ClickBehavior. Listeners are attached once in the constructor, so a recycled holder keeps them,
 * and setYearlyPrice only rewrites the two price texts.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.databinding.LayoutFreetrialBinding
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class FreeTrialViewHolder(
    private val context: Context,
    view: View,
    private val binding: LayoutFreetrialBinding,
    private val clickBehavior: ClickBehavior
): RecyclerView.ViewHolder(view) {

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

        const val PURCHAASE = 100
        const val SKIP = 101
        const val TERMS = 102
        const val PRIVACY_POLICY = 103

        fun create(context: Context, parent: ViewGroup?, clickBehavior: ClickBehavior): FreeTrialViewHolder {

            // attachToParent is false because RecyclerView adds the item view itself; the parent
            // only supplies layout parameters.
            val binding = LayoutFreetrialBinding.inflate(LayoutInflater.from(context), parent, false)

            return FreeTrialViewHolder(
                context,
                binding.root,
                binding,
                clickBehavior
            )
        }
    }

    fun setYearlyPrice(price: String, priceInMonthly: String) {

        // The subtitle gets price then priceInMonthly in that order, while the disclaimer below
        // uses only the yearly price.
        binding.footerTextView.text = context.getString(R.string.trial_subtitle, price, priceInMonthly)
        binding.disclaimerTextView.text = context.getString(R.string.trial_disclaimer_text, price)
    }
}
