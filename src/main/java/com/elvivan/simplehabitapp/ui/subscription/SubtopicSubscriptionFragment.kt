/*
 * Shows a subscription paywall for one subtopic. It fills the header from the "subtopic" argument
 * and starts the injected presenter, which calls back showPrices. Taps on a plan are sent to the
 * subscription manager's purchase. A subscription to SubscriptionManager.subscriptionResult, kept
 * in a field, decides whether to close the screen or show a failure. prepare needs presenter
 * already injected, and onDestroy releases the stream and stops the presenter.
 */
package com.elvivan.simplehabitapp.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentSubtopicSubscriptionBinding
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.views.SubscriptionView
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import javax.inject.Inject

class SubtopicSubscriptionFragment : CommonFragment(R.layout.fragment_subtopic_subscription), SubscriptionView {

    @Inject
    lateinit var presenter: SubscriptionPresenter

    private var path: String? = null

    /**
     * Kept so the stream can be disposed when prepare runs again and in onDestroy; null while no
     * stream is held.
     */
    private var subscription: Disposable? = null

    private val binding
        get() = _layoutBinding as FragmentSubtopicSubscriptionBinding

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposed before the presenter stops, so purchase results no longer reach this fragment
        // once it is destroyed.
        subscription?.dispose()
        subscription = null

        presenter.onPresenterStop()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "Subscription", "Series Detail")
    }

    override fun prepare() {
        // With no arguments the screen stays empty and the presenter is never started. With
        // arguments, a missing "subtopic" parcelable throws at the non-null assertion.
        arguments ?: return

        val subtopic = requireArguments().getParcelable<Subtopic>("subtopic")!!
        path = requireArguments().getString("path")

        // The view is set before start so that price callbacks from the presenter have a target.
        presenter.viewMethod = this
        presenter.onPresenterStart()

        prepareView(subtopic)
        prepareListeners()
    }

    private fun prepareListeners() {
        // Drops any earlier subscription so repeated prepare calls don't stack result handlers.
        subscription?.dispose()
        subscription = SubscriptionManager.subscriptionResult.subscribe({
            // Only a result of exactly "0" closes the screen. Any other string is shown as the
            // failure reason, and errors on the stream go to showErrorMessage.
            if (it == "0") {
                finish()
            } else {
                showMessageWithoutCancel("Subscription failed", it)
            }
        }) {
            showErrorMessage(it)
        }

        binding.monthlyContainer.setOnClickListener {
            purchase(SubscriptionManager.getMonthlyProductId())
        }
        binding.yearlyContainer.setOnClickListener {
            purchase(SubscriptionManager.getYearlyProductId())
        }
        binding.freeTrialButton.setOnClickListener {
            // The free trial buys the yearly product with the flag set to true, unlike the yearly
            // container above.
            purchase(SubscriptionManager.getYearlyProductId(true))
        }

        binding.closeButton.setOnClickListener {
            finish()
        }

        binding.termsButton.setOnClickListener {
            val url = "https://www.vendor.example/tos"
            executeUrl(url)
        }

        binding.privacyPolicyButton.setOnClickListener {
            val url = "https://www.vendor.example/privacy"
            executeUrl(url)
        }
    }

    private fun prepareView(subtopic: Subtopic) {
        binding.subtopicImageView.load(subtopic.image.imageUrl())
        binding.subtopicNameTextView.text = subtopic.name
        // Exactly one day uses the singular string. Every other count, zero included, goes through
        // the plural format with the number.
        if (subtopic.numberOfDays == 1) {
            binding.sessionsTextView.text = getString(R.string.subtopic_session)
        } else {
            binding.sessionsTextView.text = getString(R.string.subtopic_sessions, subtopic.numberOfDays)
        }

        if (App.isHolidayPromotionActive()) {
            binding.discountImageView.visibility = View.VISIBLE
        }
    }

    /**
     * Groups thousands and keeps at most two decimals, dropping trailing zeros: 1234.5 shows as
     * "1,234.5" and 9.999 rounds to "10".
     */
    private val df = DecimalFormat("###,###.##")

    /**
     * Splits the store price string into a number and a currency mark, then puts the mark in front
     * of the number formatted with df.
     */
    private fun getMonthlyPriceText(monthlyPrice: String): String {
        val p = PriceUtils.getPrice(monthlyPrice)
        val m = PriceUtils.getCurrencyMark(monthlyPrice)
        return "$m${df.format(p)}"
    }

    private fun getYearlyPriceText(yearlyPrice: String): String {
        val p = PriceUtils.getPrice(yearlyPrice)
        val m = PriceUtils.getCurrencyMark(yearlyPrice)
        return "$m${df.format(p)}"
    }

    override fun showPrices(monthlyPrice: String, monthlyOriginalPrice: String, yearlyPrice: String, yearlyOriginalPrice: String) {
        binding.monthlyTextView.text = getMonthlyPriceText(monthlyPrice)
        binding.yearlyTextView.text = yearlyPrice

        binding.footerTextView.visibility = View.VISIBLE
        // The footer embeds the yearly price reformatted through df, while the yearly label keeps
        // the string as given.
        binding.footerTextView.text = getString(R.string.subscription_footer, getYearlyPriceText(yearlyPrice))
    }

    private fun purchase(sku: String) {
        AnalyticsManager.startSubscriptionClick(requireContext(), sku)
        // A missing path is sent as an empty string, and the click is logged to analytics before
        // the purchase starts.
        val path = path ?: ""
        presenter.cm.subscriptionManager.purchase(requireActivity(), sku, path)
    }
}
