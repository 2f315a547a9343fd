/*
 * Shows a post-meditation upsell that quotes the yearly plan as a monthly amount beside the
 * struck-through monthly price. prepare links the injected presenter to this view, starts it and
 * wires the listeners. The presenter then calls showPrices with store price strings, which
 * PriceUtils splits into a currency mark and a number before formatting. Purchase outcomes arrive
 * through SubscriptionManager.subscriptionResult, and onDestroy releases that subscription and
 * stops the presenter.
 */
package com.elvivan.simplehabitapp.ui.subscription

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentSubscriptionPostMeditationBinding
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.views.SubscriptionView
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import javax.inject.Inject

class PostMeditationSubscriptionFragment : CommonFragment(R.layout.fragment_subscription_post_meditation), SubscriptionView {

    @Inject
    lateinit var presenter: SubscriptionPresenter
    /**
     * Groups thousands and keeps at most two fraction digits, dropping trailing zeros; the
     * separators come from the default locale.
     */
    private val df = DecimalFormat("###,###.##")

    private fun getMonthlyPriceText(monthlyPrice: String) =
            PriceUtils.getCurrencyMark(monthlyPrice) + df.format(PriceUtils.getPrice(monthlyPrice))

    private fun getYearlyPriceInMonthlyText(yearlyPrice: String): String {
        // A yearly "$59.99" gives 59.99 / 12 = 4.999..., which the format rounds to "5"; the
        // length check then turns it into "4.99".
        var priceText = df.format(PriceUtils.getPrice(yearlyPrice) / 12)
        // Short whole prices are shown one cent lower, e.g. "5" becomes "4.99"
        if (priceText.length <= 3) {
            // Subtracting the Double 0.01 gives a Double that is printed with toString, not
            // through df. Text that does not parse as a float, such as a comma decimal, is left as
            // is.
            priceText.toFloatOrNull()?.let { priceText = (it - 0.01).toString() }
        }

        return PriceUtils.getCurrencyMark(yearlyPrice) + priceText
    }

    private fun getYearlyPriceText(yearlyPrice: String) =
            PriceUtils.getCurrencyMark(yearlyPrice) + df.format(PriceUtils.getPrice(yearlyPrice))

    private var subscription: Disposable? = null

    private fun prepareListeners() {
        // Dropping any earlier subscription keeps a repeated prepare from adding a second handler.
        subscription?.dispose()
        subscription = SubscriptionManager.subscriptionResult.subscribe({
            // A result of "0" closes the screen; any other value is shown as the failure message
            // text.
            if (it == "0") finish()
            else showMessageWithoutCancel("Subscription failed", it)
        }, {
            showErrorMessage(it)
        })
        (_layoutBinding as FragmentSubscriptionPostMeditationBinding).upgradeButton.setOnClickListener {
            AnalyticsManager.postMeditationSubscriptionClick(requireContext())
            startSubscriptionActivity("Post Meditation - Upgrade CTA")
        }
        (_layoutBinding as FragmentSubscriptionPostMeditationBinding).skipButton.setOnClickListener {
            AnalyticsManager.postMeditationSubscriptionSkip(requireContext())
            finish()
        }
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
        subscription = null
        presenter.onPresenterStop()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "Post Meditation Subscription")
    }

    override fun prepare() {
        // The view is set before the presenter starts, so callbacks made while it starts have a
        // target.
        presenter.viewMethod = this
        presenter.onPresenterStart()
        prepareListeners()
    }

    /**
     * The headline gets the yearly price per month, the struck-through line gets the plain monthly
     * price, and the footer gets the full yearly price.
     */
    override fun showPrices(
        monthlyPrice: String,
        monthlyOriginalPrice: String,
        yearlyPrice: String,
        yearlyOriginalPrice: String
    ) {
        (_layoutBinding as FragmentSubscriptionPostMeditationBinding).priceTextView.text =
            getString(R.string.subscription_post_meditation_price_text, getYearlyPriceInMonthlyText(yearlyPrice))
        (_layoutBinding as FragmentSubscriptionPostMeditationBinding).originalPriceTextView.text = getMonthlyPriceText(monthlyPrice)
        (_layoutBinding as FragmentSubscriptionPostMeditationBinding).originalPriceTextView.paintFlags =
            (_layoutBinding as FragmentSubscriptionPostMeditationBinding).originalPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        (_layoutBinding as FragmentSubscriptionPostMeditationBinding).footerTextView.text =
            getString(R.string.subscription_post_meditation_price_subtitle, getYearlyPriceText(yearlyPrice))
    }
}
