/*
 * Binds the regular subscription card in the same way as the special promo card: each tap sends a
 * fixed code to ClickBehavior, and the caller sets the prices afterwards. The difference is the
 * badge image, which is swapped for the special promo drawable when a holiday promotion is active
 * at construction.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.LayoutSubscriptionBinding
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class SubscriptionViewHolder(
    private val binding: LayoutSubscriptionBinding,
    private val context: Context,
    private val clickBehavior: ClickBehavior
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val MONTHLY: Int = 10
        const val YEARLY: Int = 11
        const val TERMS: Int = 12
        const val PRIVACY_POLICY: Int = 13

        fun create(
            context: Context,
            parent: ViewGroup?,
            clickBehavior: ClickBehavior
        ) = SubscriptionViewHolder(
            LayoutSubscriptionBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            ),
            context,
            clickBehavior
        )
    }

    init {
        // This check runs once per holder, in the constructor. A holder that already exists keeps
        // its badge if the promotion state changes later, and when the promotion is inactive the
        // layout's own image stays.
        if (App.isHolidayPromotionActive()) {
            binding.mostPopularImageView.setImageResource(R.drawable.special_promo)
        }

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
        // Writing the footer from the same yearly price keeps the footer and the yearly text in
        // step.
        binding.footerTextView.text = context.getString(R.string.subscription_footer, price)
    }
}
