/*
 * Shows a discounted subscription offer. Its title counts down the days since signup, and its
 * price line shows the yearly price per month beside a struck-through monthly price. prepare
 * connects the presenter to this view and starts it before the view and listeners are set up, and
 * showPrices is the SubscriptionView callback that fills in the prices. Purchase outcomes arrive
 * through SubscriptionManager.subscriptionResult, and onDestroy disposes that stream and stops the
 * presenter.
 */
package com.elvivan.simplehabitapp.ui.subscription

import android.graphics.Paint
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.views.SubscriptionView
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_subscription_sharktank.*
import java.text.DecimalFormat
import javax.inject.Inject

class SharkTankSubscriptionFragment : CommonFragment(R.layout.fragment_subscription_sharktank), SubscriptionView {
    @Inject
    lateinit var presenter: SubscriptionPresenter

    private var subscription: Disposable? = null

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun prepare() {
        presenter.viewMethod = this
        presenter.onPresenterStart()
        prepareView()
        prepareListeners()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "Post Meditation Shark Tank Discount")
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
        subscription = null
        presenter.onPresenterStop()
    }

    /**
     * Groups thousands and keeps at most two decimals, using the default locale's separators; for
     * example, 1234.5 becomes 1,234.5.
     */
    private val df = DecimalFormat("###,###.##")

    override fun showPrices(monthlyPrice: String, monthlyOriginalPrice: String, yearlyPrice: String, yearlyOriginalPrice: String) {
        priceTextView.text = getString(R.string.sharktank_price_text, getYearlyPriceText(yearlyPrice))
        originalPriceTextView.text = getMonthlyPriceText(monthlyPrice)
        // OR adds the strike-through bit and keeps the text's other paint flags.
        originalPriceTextView.paintFlags = originalPriceTextView.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
    }

    private fun prepareView() {
        val daysSinceSignup = App.daysSinceSignup
        // From day 2 on, the last-day title is shown. Otherwise days = 3 - daysSinceSignup, so 0
        // gives 3 and 1 gives 2.
        if (daysSinceSignup >= 2) {
            titleTextView.text = getString(R.string.sharktank_subscription_title_lastday)
        } else {
            val days = 3 - daysSinceSignup
            titleTextView.text = getString(R.string.sharktank_subscription_title, days)
        }
    }

    private fun prepareListeners() {
        // Disposes any earlier subscription so that a repeated prepare does not leave two
        // listeners.
        subscription?.dispose()
        subscription = SubscriptionManager.subscriptionResult.subscribe({
            // A result of "0" counts as success and closes the screen. Any other string is shown
            // as the failure message.
            if ("0" == it) {
                finish()
            } else {
                showMessageWithoutCancel("Subscription failed", it)
            }
        }, {
            showErrorMessage(it)
        })

        upgradeButton.setOnClickListener {
            AnalyticsManager.postMeditationUpgradeSharkTankClick(requireContext())
            startSubscriptionActivity("Post Meditation - Shark Tank CTA")
        }

        skipButton.setOnClickListener {
            AnalyticsManager.postMeditationUpgradeSharkTankSkip(requireContext())
            finish()
        }

    }

    private fun getMonthlyPriceText(monthlyPrice: String): String {
        var price = PriceUtils.getPrice(monthlyPrice)
        return PriceUtils.getCurrencyMark(monthlyPrice) + df.format(price)
    }

    private fun getYearlyPriceText(yearlyPrice: String): String {
        var price = PriceUtils.getPrice(yearlyPrice)
        // Spreads the yearly price over twelve months; for example, 47.88 gives 3.99.
        val actualMonthlyPrice = price.div(12)
        var monthlyPriceString = df.format(actualMonthlyPrice)
        // Short round prices are shown one cent lower
        if (monthlyPriceString.length <= 3) {
            // A length of at most 3 means results such as "5" or "4.5". So 60 a year gives "5",
            // which is shown as 4.99.
            val monthlyPrice = monthlyPriceString.toFloatOrNull()
            monthlyPrice?.let {
                monthlyPriceString = df.format(it.minus(0.01))
            }
        }
        return PriceUtils.getCurrencyMark(yearlyPrice) + monthlyPriceString
    }

}
