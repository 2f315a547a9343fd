/*
 * Shows the trial offer and starts the monthly purchase. prepare links the presenter, which loads
 * prices and calls back showPrice or the account check message. Purchase outcomes come from
 * SubscriptionManager.subscriptionResult: "0" closes the screen, and any other text is shown as a
 * failure. Billing activity results are forwarded to the manager's helper, and onDestroy releases
 * the listener and stops the presenter.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import android.content.Intent
import android.graphics.Paint
import android.view.View
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.views.SevenDayTrialView
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_seven_trial.*
import io.reactivex.disposables.Disposable

class SevenDayTrialFragment : CommonFragment(R.layout.fragment_seven_trial), SevenDayTrialView {

    @Inject
    lateinit var presenter: SevenDayTrialPresenter

    var subscription: Disposable? = null

    override fun prepare() {
        // viewMethod must be set before onPresenterStart, because the price loading it starts
        // calls back into the view straight away to show the loader.
        presenter.viewMethod = this
        presenter.onPresenterStart()
        prepareListeners()
        prepareBadge()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "Seven Day Free Trial")
    }

    private fun prepareBadge() {
        if (SubscriptionManager.isInSale()) {
            cyberWeekBadge.text = "CYBER WEEK SALE"
        } else {
            cyberWeekBadge.text = "SPECIAL LAUNCH DISCOUNT"
        }
    }

    private fun prepareListeners() {

        // The handle is kept so onDestroy can dispose it; otherwise purchase results could reach a
        // destroyed view.
        subscription = SubscriptionManager.subscriptionResult.subscribe({
            // The result string "0" is treated as success and closes the screen. Any other value
            // is shown as the failure text.
            if (it.equals("0")) {
                finish()
            } else {
                showMessageWithoutCancel("Subscription failed", it)
            }
        }, {
            showErrorMessage(it)
        })

        startFreeTrialButton.setOnClickListener {
            AnalyticsManager.startFreeTrial(requireContext())
            presenter.cm.subscriptionManager.purchase(requireActivity(), SubscriptionManager.getMonthlyProductId(), "Seven Day Free Trial")
        }
        skipForNowButton.setOnClickListener {
            AnalyticsManager.skipFreeTrial(requireContext())
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hands the result to the billing helper so a purchase started from this screen can
        // complete. If no helper exists yet, nothing happens.
        presenter.cm.subscriptionManager.getMHelper()?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
        presenter.onPresenterStop()
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun showGoogleAccountCheckMessage(okayCallback: () -> Unit) {
        // The okayCallback passed in is not used. Dismissing the message always closes the screen.
        super.showGoogleAccountCheckMessage {
            finish()
        }
    }

    override fun showPrice(price: String, originalPrice: String) {
        priceContainer2.visibility = View.VISIBLE
        priceTextView.text = "$price "
        originalPriceTextView.text = originalPrice
        // OR-ing the flag keeps the existing paint flags and adds a strike-through to the original
        // price.
        originalPriceTextView.paintFlags = originalPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
