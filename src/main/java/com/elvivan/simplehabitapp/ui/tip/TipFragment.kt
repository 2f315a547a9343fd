/*
 * Shows a post-meditation tip with an upgrade choice and a skip choice. prepare fills three text
 * views from the Tip in the fragment arguments, then wires the buttons and a listener on the
 * subscription result stream. Upgrade logs a click and opens the subscription screen, while skip
 * logs and closes. The stream listener is kept in a field so onDestroy can release it.
 */
package com.elvivan.simplehabitapp.ui.tip

import android.widget.Button
import android.widget.TextView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.models.response.Tip
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import io.reactivex.disposables.Disposable

class TipFragment: CommonFragment(R.layout.fragment_tip) {
    private var subscriptionResultSubscription: Disposable? = null

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // The screen view is logged on every resume, not only the first display.
        AnalyticsManager.screen(requireContext(), "Post Meditation Tip")
    }

    override fun prepare() {
        // Both the arguments bundle and the "tip" parcelable are required; if either is missing,
        // this throws.
        val tip = arguments!!.getParcelable<Tip>("tip")!!
        view!!.findViewById<TextView>(R.id.titleTextView).text = tip.title
        view!!.findViewById<TextView>(R.id.tipTextView).text = tip.tip
        view!!.findViewById<TextView>(R.id.descriptionTextView).text = tip.description

        prepareListeners()
    }

    private fun prepareListeners() {
        view!!.findViewById<Button>(R.id.upgradeButton).setOnClickListener {
            AnalyticsManager.clickTipUpgrade(requireContext())
            startSubscriptionActivity("Post Meditation Tip - Upgrade CTA")
        }
        view!!.findViewById<Button>(R.id.skipButton).setOnClickListener {
            AnalyticsManager.skipTipUpgrade(requireContext())
            finish()
        }

        // A subscription result of "0" closes the tip screen. This listener is registered each
        // time prepare runs, in place of the one before, and released when the fragment is destroyed.
        subscriptionResultSubscription?.dispose()
        subscriptionResultSubscription = SubscriptionManager.subscriptionResult.subscribe {
            if (it == "0") finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field after disposal leaves no reference to the finished listener.
        subscriptionResultSubscription?.dispose()
        subscriptionResultSubscription = null
    }
}
