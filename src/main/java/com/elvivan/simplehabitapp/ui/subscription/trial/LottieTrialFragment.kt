/*
 * Shows a free-trial upsell screen built around a Lottie animation, with two copies of its views
 * in the layout: one for screens taller than 1.85 times their width and one for the rest. prepare
 * picks the matching copy and stores it in the active* fields, scales it to the screen height,
 * starts the presenter, then wires the listeners onto those active views, so that order must hold.
 * Purchases go through SubscriptionManager, and their results come back on the subscriptionResult
 * stream, which closes the screen or shows a message. The presenter supplies the price through
 * showPrice, and onResume replays the animation.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.ext.dp
import com.elvivan.simplehabitapp.ext.getRealSize
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.subscription.PriceUtils
import com.elvivan.simplehabitapp.views.TrialView
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import javax.inject.Inject

class LottieTrialFragment : CommonFragment(R.layout.fragment_trial_lottie), TrialView {

    @Inject
    lateinit var presenter: TrialPresenter

    /**
     * Subscription to SubscriptionManager.subscriptionResult; it is disposed before each new
     * subscribe and again in onDestroy.
     */
    private var subscription: Disposable? = null

    /**
     * Groups thousands and keeps at most two fraction digits with no trailing zeros, using the
     * default locale's separators.
     */
    private val df = DecimalFormat("###,###.##")

    /**
     * All active* fields are set only in prepareLottie; later code dereferences them with !!, so
     * they must not be read before it runs.
     */
    private var activeLottieContainer: View? = null
    private var activeLottieView: LottieAnimationView? = null
    private var activeUpgradeButton: Button? = null
    private var activeCloseButton: Button? = null
    private var activeTermsButton: Button? = null
    private var activePrivacyButton: Button? = null
    private var activeUpgradeDescriptionTextView: TextView? = null
    private var activeButtonContainer: View? = null

    override fun prepare() {
        prepareLottie()
        presenter.viewMethod = this
        presenter.onPresenterStart()
        prepareListeners()
    }

    private fun prepareLottie() {
        val metrics = context!!.resources.displayMetrics
        val ratio = metrics.heightPixels * 1f / metrics.widthPixels

        // For example, 2340x1080 gives about 2.17 and picks the tall views; 1920x1080 gives about
        // 1.78 and picks the normal ones.
        val tallScreen = ratio > 1.85

        // Reference height in dp that the chosen layout variant is sized for: 667 normally and 775
        // for the tall variant.
        var minScreenSize = 667f

        if (tallScreen) {
            activeLottieContainer = requireView().findViewById(R.id.lottie_ft_container_tall)
            activeLottieView = requireView().findViewById(R.id.lottie_ft_view_tall)

            activeUpgradeButton = requireView().findViewById(R.id.upgradeButton_tall)
            activeCloseButton = requireView().findViewById(R.id.closeButton_tall)
            activeTermsButton = requireView().findViewById(R.id.termsButton_tall)
            activePrivacyButton = requireView().findViewById(R.id.privacyButton_tall)
            activeUpgradeDescriptionTextView = requireView().findViewById(R.id.upgradeDescriptionTextView_tall)
            activeButtonContainer = requireView().findViewById<RelativeLayout>(R.id.buttonContainer_tall)

            minScreenSize = 775f
        } else{
            activeLottieContainer = requireView().findViewById(R.id.lottie_ft_container)
            activeLottieView = requireView().findViewById(R.id.lottie_ft_view)

            activeUpgradeButton = requireView().findViewById(R.id.upgradeButton)
            activeCloseButton = requireView().findViewById(R.id.closeButton)
            activeTermsButton = requireView().findViewById(R.id.termsButton)
            activePrivacyButton = requireView().findViewById(R.id.privacyButton)
            activeUpgradeDescriptionTextView = requireView().findViewById(R.id.upgradeDescriptionTextView)
            activeButtonContainer = requireView().findViewById<RelativeLayout>(R.id.buttonContainer)
        }

        activeLottieContainer!!.visibility = View.VISIBLE

        // Scale the layout relative to the reference screen height (in dp)
        val screenRealHeight = context!!.getRealSize().y
        val ratioConstant = screenRealHeight.dp(context!!) / minScreenSize

        // Example on the normal variant: a height of 800 gives 800/667 ≈ 1.2, so the button
        // container is scaled up 1.2 times; 600 gives ≈ 0.9, so each bottom margin below shrinks
        // to 90%. Exactly 1 changes nothing.
        if (ratioConstant > 1f) {
            setScale(activeButtonContainer!!, ratioConstant)
        }else if (ratioConstant < 1f){
            (activeTermsButton!!.layoutParams as RelativeLayout.LayoutParams).apply {
                // This also sets the left, top and right margins to 0, whatever they were before.
                setMargins(0, 0, 0, (bottomMargin * ratioConstant).toInt())
            }

            (activePrivacyButton!!.layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(0, 0, 0, (bottomMargin * ratioConstant).toInt())
            }

            (activeUpgradeDescriptionTextView!!.layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(0, 0, 0, (bottomMargin * ratioConstant).toInt())
            }

            (activeUpgradeButton!!.layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(0, 0, 0, (bottomMargin * ratioConstant).toInt())
            }
        }
    }

    /**
     * Scales around the view's pivot without changing its layout size, so neighbouring views are
     * not moved.
     */
    private fun setScale(view: View,ratioConstant:Float){
        view.scaleX = ratioConstant
        view.scaleY = ratioConstant
    }

    private fun startAnimation() {
        activeLottieView!!.playAnimation()
    }

    private fun prepareListeners() {
        // Drops any earlier subscription so repeated calls never leave two listeners on the result
        // stream.
        subscription?.dispose()

        subscription = SubscriptionManager.subscriptionResult.subscribe({
            // A result of "0" closes the screen; any other string is shown to the user as the
            // failure text.
            if (it == "0") {
                finish()
            } else {
                showMessageWithoutCancel("Subscription failed", it)
            }
        }, {
            showErrorMessage(it)
        })

        activeLottieView!!.addAnimatorUpdateListener {

            // animatedValue is read through toString, so this works whatever numeric type the
            // animator reports.
            val position = it.animatedValue.toString().toFloat()

            // Reveal the description text once the animation reaches this point
            if (position >= 0.12f) {
                if (activeUpgradeDescriptionTextView!!.visibility != View.VISIBLE) {
                    activeUpgradeDescriptionTextView!!.visibility = View.VISIBLE
                }
            }

            // From here on, loop the remainder of the animation forever
            if (position >= 0.147f) {
                // The repeatCount check makes this run only once; later it stops each repeat from
                // resetting the minimum progress.
                if (activeLottieView!!.repeatCount == 0) {
                    activeLottieView!!.setMinProgress(0.147f)
                    activeLottieView!!.repeatCount = ValueAnimator.INFINITE
                }
            }

        }

        // Listeners go on the active variant only; the hidden variant's buttons stay inert.
        activeUpgradeButton?.setOnClickListener { subscribe() }

        activeTermsButton?.setOnClickListener { openTerms() }
        activePrivacyButton?.setOnClickListener { openPrivacyPolicy() }
        activeCloseButton?.setOnClickListener { clickXButton() }
    }

    private fun clickXButton() {
        AnalyticsManager.skipFreeTrial(context!!)
        finish()
    }

    private fun getYearlyInMonthlyPriceText(yearlyPrice: String): String {
        // Example: if PriceUtils.getPrice returns 96, then 96 / 12 = 8 is formatted as "8" and
        // shown as 7.99. A value of 12.5 formats as "12.5", four characters, so it stays as it is.
        var text = PriceUtils.getPrice(yearlyPrice) / 12

        var formatted = df.format(text)

        // Short whole prices are shown one cent lower (e.g. 8 -> 7.99)
        if (formatted.length <= 3) {
            // The result is built from Float minus Double, so it prints in Double's toString form
            // rather than through df. If the text cannot be parsed, for example "1,000", the
            // formatted text is kept.
            formatted = formatted.toFloatOrNull()?.minus(0.01)?.toString() ?: formatted
        }

        return PriceUtils.getCurrencyMark(yearlyPrice) + formatted
    }

    private fun getYearlyPriceText(yearlyPrice: String): String {
        var text = PriceUtils.getPrice(yearlyPrice)

        var formatted = df.format(text)

        // Uses the same three-character rule: for example, "100" becomes 99.99.
        if (formatted.length <= 3) {
            formatted = formatted.toFloatOrNull()?.minus(0.01)?.toString() ?: formatted
        }

        return PriceUtils.getCurrencyMark(yearlyPrice) + formatted
    }

    private fun openPrivacyPolicy() {
        executeUrl("https://www.wellness-app.example/privacy")
    }

    private fun openTerms() {
        executeUrl("https://www.wellness-app.example/tos")
    }

    private fun subscribe() {
        AnalyticsManager.startFreeTrial(context!!)
        // The purchase result does not come back here; it arrives on the subscriptionResult stream
        // that is subscribed to in prepareListeners.
        presenter.cm.subscriptionManager.purchase(activity!!, SubscriptionManager.getYearlyProductId(true),
                "Onboarding Free Trial")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // If getMHelper returns null, the result is silently ignored.
        presenter.cm.subscriptionManager.getMHelper()?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Both layout variants get the text, so it is correct whichever one prepareLottie chose and
     * even if this runs before that choice.
     */
    override fun showPrice(yearlyPrice: String) {
        val text = getString(R.string.lottie_ft_upgrade_text, getYearlyInMonthlyPriceText(yearlyPrice),
                getYearlyPriceText(yearlyPrice))

        requireView().findViewById<TextView>(R.id.upgradeDescriptionTextView).apply {
            this.text = text
        }

        requireView().findViewById<TextView>(R.id.upgradeDescriptionTextView_tall).apply {
            this.text = text
        }
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(context!!, "Free Trial")
        // This runs on every resume, so returning to the screen plays the animation again.
        startAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the result stream and the presenter together, so neither can call back into this
        // fragment after it is destroyed.
        subscription?.dispose()
        subscription = null
        presenter.onPresenterStop()
    }


}
