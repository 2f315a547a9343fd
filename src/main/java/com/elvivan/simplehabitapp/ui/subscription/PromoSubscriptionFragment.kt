/*
 * Shows a promotional upgrade offer, with the yearly plan's price expressed per month beside the
 * struck-through original price. prepare binds the injected presenter to this view and starts it,
 * fills the static texts and wires the listeners, and the presenter later calls showPrices. A
 * listener on SubscriptionManager.subscriptionResult closes the screen when the result is "0" and
 * otherwise shows the value as a failure message. onDestroy disposes that listener and stops the
 * presenter.
 */
package com.elvivan.simplehabitapp.ui.subscription

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentSubscriptionPromoBinding
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.views.SubscriptionView
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import javax.inject.Inject

class PromoSubscriptionFragment :
    CommonFragment(R.layout.fragment_subscription_promo),
    SubscriptionView {

    @Inject
    lateinit var presenter: SubscriptionPresenter

    /**
     * Holds the listener on subscriptionResult so it can be disposed when prepareListeners runs
     * again and in onDestroy.
     */
    private var subscription: Disposable? = null

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)

        return v.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
        subscription = null
        presenter.onPresenterStop()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen records another screen view.
        AnalyticsManager.screen(requireContext(), "Post Meditation Holiday Promo")
    }

    override fun prepare() {
        presenter.viewMethod = this
        presenter.onPresenterStart()
        prepareViews()
        prepareListeners()
    }

    private fun prepareViews() {
        (_layoutBinding as FragmentSubscriptionPromoBinding).titleTextView.text = getString(R.string.holiday_promo_text)
        (_layoutBinding as FragmentSubscriptionPromoBinding).promoHighlightTextView.text = getString(R.string.promotion_sale_text)
    }

    /**
     * The pattern groups thousands and keeps at most two decimals, dropping trailing zeros, so
     * 10.0 prints as "10".
     */
    private val df = DecimalFormat("###,###.##")

    /**
     * Divides the number PriceUtils.getPrice reads from yearlyPrice by 12 and prefixes the
     * currency mark. For example, a value of 120 gives 10.0, formatted as "10"; its length is 2,
     * so 10.0 - 0.01 yields "9.99". A value of 99.99 gives 8.3325, formatted as "8.33"; its length
     * is 4, so it is left as is. Text that doesn't parse as a float, such as "8,5" in a locale
     * with a comma decimal, stays unchanged.
     */
    private fun getYearlyInMonthlyPriceText(yearlyPrice: String): String {
        val yearlyInMonthly = PriceUtils.getPrice(yearlyPrice) / 12f
        var yearlyInMonthlyFormattedString =
            df.format(yearlyInMonthly)

        // Short prices such as "10" are shown one cent lower
        if (yearlyInMonthlyFormattedString.length <= 3) {
            val yearlyInMonthlyFloat = yearlyInMonthlyFormattedString.toFloatOrNull()
            if (yearlyInMonthlyFloat != null) {
                yearlyInMonthlyFormattedString = (yearlyInMonthlyFloat - 0.01).toString()
            }
        }

        return PriceUtils.getCurrencyMark(yearlyPrice) + yearlyInMonthlyFormattedString
    }

    /**
     * Only the yearly prices are shown, and the original price gets the strike-through flag OR'ed
     * onto its existing paint flags.
     */
    override fun showPrices(
        monthlyPrice: String,
        monthlyOriginalPrice: String,
        yearlyPrice: String,
        yearlyOriginalPrice: String
    ) {
        (_layoutBinding as FragmentSubscriptionPromoBinding).priceTextView.text =
            getString(R.string.promo_price_text, getYearlyInMonthlyPriceText(yearlyPrice))

        (_layoutBinding as FragmentSubscriptionPromoBinding).originalPriceTextView.text = getYearlyInMonthlyPriceText(yearlyOriginalPrice)
        (_layoutBinding as FragmentSubscriptionPromoBinding).originalPriceTextView.paintFlags =
            (_layoutBinding as FragmentSubscriptionPromoBinding).originalPriceTextView.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
    }


    private fun prepareListeners() {
        // Disposing first keeps a repeated prepare from leaving two listeners active.
        subscription?.dispose()
        subscription = SubscriptionManager.subscriptionResult
            .subscribe(
                {
                    if (it == "0") {
                        finish()
                    } else {
                        showMessageWithoutCancel("Subscription failed", it)
                    }
                },
                {
                    showErrorMessage(it)
                }
            )

        (_layoutBinding as FragmentSubscriptionPromoBinding).upgradeButton.setOnClickListener {
            AnalyticsManager.postMeditationUpgradePromoClick(requireContext())
            startSubscriptionActivity("Post Meditation - Promotion CTA")
        }

        (_layoutBinding as FragmentSubscriptionPromoBinding).skipButton.setOnClickListener {
            AnalyticsManager.postMeditationUpgradePromoSkip(requireContext())
            finish()
        }
    }
}
