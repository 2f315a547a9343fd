/*
 * Shows a one-hour yearly subscription offer: the presenter loads the store price and pushes it
 * back through showPrice, while the fragment wires the buttons and runs the countdown. prepare
 * makes this fragment the presenter's view and starts the presenter before prepareListeners, so
 * price loading begins before the result stream and timer are hooked up. A purchase starts from
 * the free-trial button, and its outcome arrives on SubscriptionManager.subscriptionResult, which
 * either closes the screen or shows the reason. onDestroy releases that stream, stops the
 * presenter and cancels the timer.
 */
package com.elvivan.simplehabitapp.ui.subscription.timebomb.yearly

import android.content.Intent
import android.graphics.Paint
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.managers.ValueContainer
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.views.TimebombView
import javax.inject.Inject
import io.reactivex.disposables.Disposable

class YearlyTimebombFragment : CommonFragment(R.layout.fragment_yearly_timebomb), TimebombView {

    /**
     * Handle on the subscriptionResult stream, kept so onDestroy can dispose it and stop results
     * from reaching a destroyed fragment.
     */
    var subscription: Disposable? = null

    @Inject
    lateinit var presenter: YearlyTimebombPresenter

    override fun inject() {
        App.appComp.inject(this)
    }

    private fun prepareListeners() {
        subscription = SubscriptionManager.subscriptionResult.subscribe({ reason ->
            // "0" signals a successful purchase; anything else is the failure reason
            if (reason == "0") {
                finish()
            } else {
                showMessageWithoutCancel("Subscription failed", reason)
            }
        }, {
            showErrorMessage(it)
        })

        view!!.findViewById<Button>(R.id.startFreeTrialButton).setOnClickListener {
            // Starts the store purchase for the yearly timebomb product, then logs the click.
            presenter.cm.subscriptionManager.purchase(
                    requireActivity(),
                    SubscriptionManager.yearlyTimebombProductId, "Yearly Timebomb")
            AnalyticsManager.yearlyStartFreeTrial(requireContext())
        }
            view!!.findViewById<View>(R.id.skipForNowButton).setOnClickListener {
                finish()
                AnalyticsManager.yearlySkipFreeTrial(requireContext())
            }
            // Shows a confirmation naming the stored user email, logs the click and closes;
            // ValueContainer.userInfo must be set, or the !! throws.
            view!!.findViewById<View>(R.id.emailMeButton).setOnClickListener {
                showMessage("Email Sent!", "We've sent the offer to ${ValueContainer.userInfo!!.email}", "Okay")
                AnalyticsManager.clickEmailMe(requireContext())
                finish()
            }
        // The countdown starts once all listeners are attached.
        timer.start()
    }

    override fun prepare() {
        presenter.viewMethod = this
        presenter.onPresenterStart()
        prepareListeners()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "Yearly Timebomb")
    }

    override fun showPrice(price: String, originalPrice: String) {
        view!!.findViewById<LinearLayout>(R.id.priceContainer).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.priceTextView).text = "$price "
        view!!.findViewById<TextView>(R.id.originalPriceTextView).text = originalPrice
        // ORs strike-through into the existing paint flags so the original price shows crossed out
        // beside the offer price.
        view!!.findViewById<TextView>(R.id.originalPriceTextView).paintFlags = view!!.findViewById<TextView>(R.id.originalPriceTextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    // One-hour countdown shown as remaining minutes:seconds; closes the offer when it runs out
    var timer = object : CountDownTimer(3600000, 1000) {
        // Counts ticks rather than reading the millis left; after 61 ticks, remaining is 3539
        // seconds, shown as 58:59.
        var spendTime = 0
        var totalTime = 3600

        override fun onFinish() {
            finish()
        }

        override fun onTick(p0: Long) {
            spendTime++
            val remainingTime = totalTime - spendTime
            view!!.findViewById<TextView>(R.id.spendTimeText).text = "${remainingTime / 60}:${remainingTime % 60}"
        }
    }

    override fun showGoogleAccountCheckMessage(okayCallback: () -> Unit) {
        // Whatever callback the caller passes, confirming this dialog closes the screen.
        super.showGoogleAccountCheckMessage({
            finish()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the store purchase screen's result to the manager's helper, if it has one.
        presenter.cm.subscriptionManager.getMHelper()?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
        presenter.onPresenterStop()
        timer.cancel()
    }
}
