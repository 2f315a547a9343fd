/*
 * Shows the post-meditation free-trial offer and lets the user either buy the yearly subscription
 * or skip it. prepare connects TrialPresenter to this view and starts it, after which the
 * presenter pushes the yearly price into showPrice. The purchase outcome comes back as a string on
 * SubscriptionManager.subscriptionResult. Both the result listener and the presenter are torn down
 * in onDestroy.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentFreetrialPostmedBinding
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.subscription.PriceUtils
import com.elvivan.simplehabitapp.views.TrialView
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import javax.inject.Inject

class PostMeditationTrialFragment:CommonFragment(R.layout.fragment_freetrial_postmed),TrialView{

    /**
     * Groups thousands and keeps at most two decimals, dropping trailing zeros, so 60.0 formats as
     * "60" and 59.99 as "59.99", using the default locale's separators.
     */
    private val df: DecimalFormat = DecimalFormat("###,###.##")

    private fun getYearlyPriceText(yearlyPrice: String): String {

        var priceDouble = PriceUtils.getPrice(yearlyPrice)

        var priceString = df.format(priceDouble)

        // Short prices (e.g. "60") are shown one cent lower
        if (priceString.length <= 3) {
            priceString.toFloatOrNull()?.let {
                priceString = it.minus(0.01).toString()
            }
        }
        var priceSymbol = PriceUtils.getCurrencyMark(yearlyPrice)

        return priceSymbol + priceString
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    @Inject
    lateinit var presenter: TrialPresenter

    private var subscription: Disposable? = null

    @Override
    override fun prepare() {
        presenter.viewMethod = this
        presenter.onPresenterStart()

        prepareListeners()
    }

    private fun prepareListeners() {
        // Disposes any earlier listener so that a repeated prepare does not leave two observers
        // that both finish or alert.
        subscription?.dispose()
        // A response of "0" means the purchase succeeded and closes the screen; any other string
        // is shown as the failure message.
        subscription = SubscriptionManager.subscriptionResult
            .subscribe({ response ->
                if (response == "0"){
                    //Success
                    finish()
                } else {
                    //Fail
                    showMessageWithoutCancel("Subscription failed",response)
                }
            },{
                showErrorMessage(it)
            })

        (_layoutBinding as FragmentFreetrialPostmedBinding).upgradeButton.setOnClickListener {
            AnalyticsManager.postMeditationTrialClick(requireContext())
            presenter.cm.subscriptionManager.purchase(
                requireActivity(),
                SubscriptionManager.getYearlyProductId(true),
                "Post Meditation Free Trial"
            )
        }

        (_layoutBinding as FragmentFreetrialPostmedBinding).skipButton.setOnClickListener {
            AnalyticsManager.postMeditationTrialSkip(requireContext())
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(),"Post Meditation Trial")
    }

    override fun showPrice(yearlyPrice: String) {
        (_layoutBinding as FragmentFreetrialPostmedBinding).subtitleTextView.text = getString(R.string.trial_postmed_subtitle,getYearlyPriceText(yearlyPrice), 7)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops results from arriving after the view is gone; onPresenterStop then
        // releases the presenter's price listener.
        subscription?.dispose()
        subscription = null
        presenter.onPresenterStop()
    }
}
