/*
 * Shows an earned badge. prepare loads the image named by the "imageUrl" argument into the
 * binding's image view and wires the continue button, which logs an analytics click and then calls
 * finish(). Each resume reports the "Badge" screen to analytics.
 */
package com.elvivan.simplehabitapp.ui.badge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentAchievedBadgeBinding
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class BadgeAchievedFragment : CommonFragment(R.layout.fragment_achieved_badge) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView: View = super.onCreateView(inflater, container, savedInstanceState)?.rootView!!
        return contentView
    }

    override fun onResume() {
        super.onResume()
        requireContext().apply {
            AnalyticsManager.screen(this, "Badge")
        }
    }

    override fun inject() {
        // The upcast selects the inject overload that takes a CommonFragment.
        App.appComp.inject(this as CommonFragment)
    }

    override fun prepare() {
        // A missing or empty URL leaves the image view as inflated, and only the listeners are set
        // up.
        requireArguments().getString("imageUrl")?.let {
            if (it.isNotEmpty()) {
                (_layoutBinding as FragmentAchievedBadgeBinding).badgeImageView.load(it.imageUrl())
            }
        }
        prepareListeners()
    }

    private fun prepareListeners() {
        (_layoutBinding as FragmentAchievedBadgeBinding).continueButton.setOnClickListener {
            requireContext().apply {
                AnalyticsManager.clickBadgeCTA(this)
            }
            finish()
        }
    }
}
