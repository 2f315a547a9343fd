/*
 * Shows the free-trial offer. The presenter is attached in prepare and delivers the yearly price
 * to showPrice, which renders it as a monthly figure and as the yearly total. prepareListeners
 * listens for purchase results and wires the buttons, and onDestroy disposes that listener and
 * stops the presenter.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.subscription.PriceUtils
import com.elvivan.simplehabitapp.views.LoadingMessageView
import com.elvivan.simplehabitapp.views.TrialView

import io.reactivex.disposables.Disposable

import java.text.DecimalFormat

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_trial_galaxy.*

class TrialGalaxyFragment : CommonFragment(R.layout.fragment_trial_galaxy), TrialView {

    @Inject
    lateinit var presenter: TrialPresenter

    private var subscription: Disposable? = null

    override fun prepare() {
        // Assigned before onPresenterStart so the view is in place once the presenter starts.
        presenter.viewMethod = this
        presenter.onPresenterStart()
        prepareListeners()
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun showPrice(price: String) {
        footerTextView.text = getString(
            R.string.freetrial_galaxy_footer,
            getYearlyPriceInMonthlyText(price),
            getYearlyPriceText(price)
        )
    }

    private val df = DecimalFormat("###,###.##")

    private fun getYearlyPriceInMonthlyText(yearlyPrice: String): String {
        // A parsed 59.88 divided by 12 formats as "4.99" and stays as is, while 60 gives "5",
        // which becomes 4.99 below; one-decimal values such as "9.5" also pass the length check.
        val price = (PriceUtils.getPrice(yearlyPrice) / 12).let {
            var price = df.format(it)

            // Short (whole) prices are shown one cent lower, e.g. 5 -> 4.99
            if (price.length <= 3) {
                price.toFloatOrNull()?.let { value ->
                    price = (value - 0.01).toString()
                }
            }

            price
        }

        return PriceUtils.getCurrencyMark(yearlyPrice) + price
    }

    private fun getYearlyPriceText(yearlyPrice: String): String {
        val price = PriceUtils.getPrice(yearlyPrice)
            .let { df.format(it) }

        return PriceUtils.getCurrencyMark(yearlyPrice) + price
    }

    private fun prepareListeners() {
        // Drops any earlier listener so a repeated prepare does not stack subscribers.
        subscription?.dispose()
        // A result of "0" closes the screen, any other string is shown as the failure text, and
        // stream errors go to showErrorMessage.
        subscription = SubscriptionManager.subscriptionResult.subscribe({
            when (it) {
                "0" -> finish()
                else -> showMessageWithoutCancel("Subscription failed", it)
            }
        }, ::showErrorMessage)

        upgradeButton.setOnClickListener {
            AnalyticsManager.startFreeTrial(context!!)

            // Starts the purchase of the product from getYearlyProductId(true), tagged "Free
            // Trial".
            presenter.cm.subscriptionManager.purchase(
                activity!!,
                SubscriptionManager.getYearlyProductId(true),
                "Free Trial"
            )
        }

        // Close and skip share skipFreeTrial, so both log the skip before finishing.
        closeButton.setOnClickListener {
            skipFreeTrial()
        }

        skipButton.setOnClickListener {
            skipFreeTrial()
        }
    }

    private fun skipFreeTrial() {
        AnalyticsManager.skipFreeTrial(context!!)

        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed here rather than in onDestroyView, so results keep arriving for the whole life
        // of the fragment.
        subscription?.dispose()
        subscription = null
        presenter.onPresenterStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(context!!, "Free Trial")
    }

}
