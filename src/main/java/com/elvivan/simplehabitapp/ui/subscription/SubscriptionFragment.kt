/*
 * Shows the purchase screen with monthly, yearly and lifetime plans, tracks the selected plan's
 * product id, and buys it through the subscription manager when subscribe is pressed. prepare
 * attaches this view to the presenter before starting it, then builds the toolbar, header and
 * listeners and preselects yearly. The presenter later calls showPrices, which fills the texts,
 * strikes through the original prices and shows yearly prices per month. Purchase outcomes arrive
 * as strings on the manager's result stream: "0" closes the screen, anything else is shown as the
 * failure reason.
 */
package com.elvivan.simplehabitapp.ui.subscription

import android.graphics.Paint
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.ext.getSize
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.views.SubscriptionView
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_subscription.*
import io.reactivex.disposables.Disposable

class SubscriptionFragment : CommonFragment(R.layout.fragment_subscription), SubscriptionView {

    @Inject
    lateinit var presenter: SubscriptionPresenter
    /**
     * Result-stream subscription from prepareListeners; disposed and cleared in onDestroyView so
     * results stop reaching a destroyed view.
     */
    private var subscription: Disposable? = null

    /**
     * subscribe asserts this non-null with !!, so it must be set before that click; prepare sets
     * it through checkedYearly.
     */
    private var currentSelectedSKU: String? = null

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Besides stopping the presenter, this also disposes the Disposable kept in the activity's
        // companion object.
        SubscriptionActivity.subscription?.dispose()
        presenter.onPresenterStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.dispose()
        subscription = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "Subscription")
    }

    override fun prepare() {
        // The view is attached before onPresenterStart so anything the presenter reports on start
        // has a view to reach.
        presenter.viewMethod = this
        presenter.onPresenterStart()
        prepareToolbar()
        prepareHeader()
        prepareListeners()
        // Yearly is the default plan, which gives currentSelectedSKU a value before subscribe can
        // be pressed.
        checkedYearly()
    }

    private fun prepareHeader() {
        // Header height is three fifths of getSize().x, e.g. 1080 gives 648.
        headerContainer.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (requireContext().getSize().x * 3.0f / 5.0f).toInt())
        subscriptionHeaderImageView.load(R.drawable.subscription_img)
    }

    private fun prepareListeners() {
        subscription = SubscriptionManager.subscriptionResult.subscribe({
            // "0" means success and closes the screen; any other string is shown as the failure
            // reason, and stream errors go to showErrorMessage.
            if (it == "0") {
                finish()
            } else {
                showMessageWithoutCancel("Subscription failed", it)
            }
        }, {
            showErrorMessage(it)
        })
        // Each plan has a radio button and a surrounding button; both call the same checked method
        // so they stay in step.
        monthlyRadioButton.setOnClickListener { checkedMonthly() }
        monthlyButton.setOnClickListener { checkedMonthly() }
        yearlyRadioButton.setOnClickListener { checkedYearly() }
        yearlyButton.setOnClickListener { checkedYearly() }
        lifeTimeRadioButton.setOnClickListener { checkedLifetime() }
        lifeTimeButton.setOnClickListener { checkedLifetime() }
        subscribeButton.setOnClickListener {
            presenter.cm.subscriptionManager.purchase(requireActivity(), currentSelectedSKU!!, "Subscription")
        }
    }

    /**
     * Each checked method turns one plan's radio and button on and the other two off, then records
     * that plan's product id.
     */
    private fun checkedMonthly() {
        monthlyRadioButton.isChecked = true
        monthlyButton.isSelected = true
        yearlyRadioButton.isChecked = false
        yearlyButton.isSelected = false
        lifeTimeRadioButton.isChecked = false
        lifeTimeButton.isSelected = false
        currentSelectedSKU = SubscriptionManager.getMonthlyProductId()
    }

    private fun checkedYearly() {
        monthlyRadioButton.isChecked = false
        monthlyButton.isSelected = false
        yearlyRadioButton.isChecked = true
        yearlyButton.isSelected = true
        lifeTimeRadioButton.isChecked = false
        lifeTimeButton.isSelected = false
        currentSelectedSKU = SubscriptionManager.getYearlyProductId()
    }

    private fun checkedLifetime() {
        monthlyRadioButton.isChecked = false
        monthlyButton.isSelected = false
        yearlyRadioButton.isChecked = false
        yearlyButton.isSelected = false
        lifeTimeRadioButton.isChecked = true
        lifeTimeButton.isSelected = true
        currentSelectedSKU = SubscriptionManager.lifetimeProductId
    }

    private fun prepareToolbar() {
        (context as AppCompatActivity).setSupportActionBar(toolbar)
        (context as AppCompatActivity).supportActionBar!!.setDefaultDisplayHomeAsUpEnabled(true)
        (context as AppCompatActivity).supportActionBar!!.setDisplayShowHomeEnabled(true)
        (context as AppCompatActivity).title = ""
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { (context as AppCompatActivity).onBackPressed() }
    }

    // The presenter reports the monthly and yearly plans; the lifetime plan's prices are the store's.
    override fun showPrices(monthlyPrice: String, monthlyOriginalPrice: String, yearlyPrice: String, yearlyOriginalPrice: String) =
        showPrices(monthlyPrice, monthlyOriginalPrice, yearlyPrice, yearlyOriginalPrice,
            subscriptionManager.getSkuDetail(SubscriptionManager.lifetimeProductId)?.price ?: "",
            subscriptionManager.getSkuDetail(SubscriptionManager.lifetimeTimebombDisplayProductId)?.price ?: "")

    /**
     * The two yearly prices are converted to per-month strings; the other four are shown as given.
     */
    fun showPrices(monthlyPrice: String, monthlyOriginalPrice: String, yearlyPrice: String,
                            yearlyOriginalPrice: String, lifetimePrice: String, lifetimeOriginalPrice: String) {
        priceContainer.visibility = View.VISIBLE
        monthlyPriceText.text = monthlyPrice
        yearlyPriceText.text = getMonthlyPrice(yearlyPrice)
        lifeTimePriceText.text = lifetimePrice
        monthlyOriginalPriceText.text = monthlyOriginalPrice
        yearlyOriginalPriceText.text = getMonthlyPrice(yearlyOriginalPrice)
        lifetimeOriginalPriceText.text = lifetimeOriginalPrice

        // OR-ing adds strike-through without clearing the existing paint flags, and repeating it
        // changes nothing.
        monthlyOriginalPriceText.paintFlags = monthlyOriginalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        yearlyOriginalPriceText.paintFlags = yearlyOriginalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        lifetimeOriginalPriceText.paintFlags = lifetimeOriginalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Groups thousands and keeps at most two decimals, dropping trailing zeros, so 5.00 prints as
     * "5".
     */
    private val df = DecimalFormat("###,###.##")

    // The characters before the first digit are taken as the currency mark
    private fun getCurrencyMark(price: String): String {
        var i = 0
        // Skips leading non-digits, e.g. "$59.99" yields "$"; the price must contain a digit or
        // the index runs past the end.
        while (!price[i].isDigit()) i++
        return price.substring(0, i)
    }

    private fun getPrice(price: String): Float {
        var i = 0
        // Same scan as getCurrencyMark, then the rest is parsed as a Float, e.g. "$59.99" gives
        // 59.99.
        while (!price[i].isDigit()) i++
        return price.substring(i).toFloat()
    }

    private fun getMonthlyPrice(yearlyPrice: String): String {
        // E.g. "$59.99": 59.99 / 12 ≈ 4.9992 formats as "5", which becomes "4.99" below, giving
        // "$4.99".
        var monthleyPrice = df.format(getPrice(yearlyPrice) / 12f)
        // A whole-number monthly price is shown as the .99 price just below it
        if (monthleyPrice.length <= 2) {
            // Only results of one or two characters qualify, so whole monthly prices of 100 or
            // more stay unchanged.
            val monthlyInt = monthleyPrice.toIntOrNull()
            if (monthlyInt != null) {
                monthleyPrice = (monthlyInt - 1).toString() + ".99"
            }
        }
        return getCurrencyMark(yearlyPrice) + monthleyPrice
    }
}
