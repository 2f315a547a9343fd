/*
 * Displays a promotional banner whose texts are fixed string resources set once at construction.
 * Taps on the banner body and on its close icon go to one ClickBehavior, each tagged with its own
 * view id so the receiver can tell opening the offer from dismissing the banner. The context is
 * used only in init and is not kept.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.databinding.LayoutPromoBannerBinding
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class PromoBannerViewHolder(
    context: Context,
    private val binding: LayoutPromoBannerBinding,
    view: View,
    clickBehavior: ClickBehavior
): RecyclerView.ViewHolder(view) {

    init {
        binding.upgradeTextView.text = context.getString(R.string.promo_banner_upgrade_text)
        binding.titleTextView.text = context.getString(R.string.holiday_promo_title_detailed)

        binding.bannerContainer.setOnClickListener {
            // Passes resource ids rather than a position, so the listener compares against R.id
            // values.
            clickBehavior.click(R.id.bannerContainer)
        }

        binding.closeBannerImageView.setOnClickListener {
            clickBehavior.click(R.id.closeBannerImageView)
        }
    }

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup?,
            clickBehavior: ClickBehavior
        ): PromoBannerViewHolder {
            val binding = LayoutPromoBannerBinding.inflate(LayoutInflater.from(context), parent, false)
            return PromoBannerViewHolder(context, binding, binding.root, clickBehavior)
        }
    }
}
