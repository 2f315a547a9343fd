/*
 * Runs a one-hour countdown offer for a lifetime purchase and reacts to the user's choice. prepare
 * links the presenter to this view and starts it, then prepareListeners subscribes to the
 * purchase-result stream, binds the three buttons and starts the timer. A result of "0" closes the
 * screen, and any other string is shown as a failure message. Activity results are passed to the
 * billing helper, and onDestroy stops the subscription, the presenter and the timer.
 */
package com.elvivan.simplehabitapp.ui.subscription.timebomb.lifetime

import android.content.Intent
import android.graphics.Paint
import android.os.CountDownTimer
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.managers.ValueContainer
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.subscription.trial.LifetimeTimebombPresenter
import com.elvivan.simplehabitapp.views.TimebombView
import javax.inject.Inject
import io.reactivex.disposables.Disposable

class LifetimeTimebombFragment : CommonFragment(R.layout.fragment_lifetime_timebomb), TimebombView {
    @Inject
    lateinit var presenter: LifetimeTimebombPresenter

    var subscription: Disposable? = null

    override fun inject() {
        App.appComp.inject(this);
    }

    private fun prepareListeners() {
        // The Disposable is kept so that onDestroy can stop these callbacks. Stream errors go to
        // showErrorMessage rather than the failure dialog.
        subscription = SubscriptionManager.subscriptionResult.subscribe(fun(s: String) {
            if (s == "0") {
                finish()
            } else {
                showMessageWithoutCancel("Subscription failed", s)
            }
        }, fun (throwable: Throwable) {
            showErrorMessage(throwable)
        })

        view!!.findViewById<Button>(R.id.startFreeTrialButton).setOnClickListener {
            // Only starts the purchase. Its outcome arrives through the subscriptionResult handler
            // above.
            presenter.cm.subscriptionManager.purchase(requireActivity(), SubscriptionManager.lifetimeTimebombProductId, "Lifetime Timebomb")

            AnalyticsManager.lifetimeStartFreeTrial(requireContext())
        }

        view!!.findViewById<Button>(R.id.skipForNowButton).setOnClickListener {
            finish()

            AnalyticsManager.lifetimeSkipFreeTrial(requireContext())
        }

        view!!.findViewById<Button>(R.id.emailMeButton).setOnClickListener {
            AnalyticsManager.clickLifetimeEmailMe(requireContext())

            // Requires ValueContainer.userInfo to be set, since !! throws when it is null.
            showMessage("Email Sent!", "We've sent the offer to ${ValueContainer.userInfo!!.email}", "Okay")
            finish()
        }
        timer.start()
    }

    /**
     * Counts its own ticks instead of reading millisUntilFinished. After the first tick, spendTime
     * is 1 and leftTime is 3599, which shows "59:59". When the hour runs out, onFinish closes the
     * screen.
     */
    var timer = object : CountDownTimer(3600 * 1000L, 1000) {
        var spendTime = 0;
        var totalTime = 3600;

        override fun onFinish() {
            finish()
        }

        override fun onTick(p0: Long) {
            spendTime++;
            val leftTime = totalTime - spendTime;
            view!!.findViewById<TextView>(R.id.spendTimeText).text = "${leftTime / 60}:${leftTime % 60}"
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        subscription?.dispose()
        presenter.onPresenterStop()
        timer.cancel()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "Lifetime Timebomb")
    }

    override fun prepare() {
        presenter.viewMethod = this
        presenter.onPresenterStart()

        prepareListeners()
    }

    override fun showGoogleAccountCheckMessage(okayCallback: () -> Unit) {
        // The okayCallback passed in is ignored, and confirming the dialog closes the screen
        // instead.
        super.showGoogleAccountCheckMessage {
            finish()
        }
    }

    override fun showPrice(price: String, originalPrice: String) {
        view!!.findViewById<LinearLayout>(R.id.priceContainer).visibility = View.VISIBLE

        view!!.findViewById<TextView>(R.id.priceTextView).text = "$price "
        view!!.findViewById<TextView>(R.id.originalPriceTextView).text = originalPrice
        // The strike-through flag is ORed in, so the existing paint flags are kept.
        view!!.findViewById<TextView>(R.id.originalPriceTextView).paintFlags = view!!.findViewById<TextView>(R.id.originalPriceTextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // If getMHelper() returns null, the safe call skips forwarding and the result is dropped.
        presenter.cm.subscriptionManager.getMHelper()?.handleActivityResult(
                requestCode, resultCode, data )
    }

}
