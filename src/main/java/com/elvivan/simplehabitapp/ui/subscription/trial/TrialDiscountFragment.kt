/*
 * Shows a free-trial offer screen: a list of benefit rows followed by start-trial and skip rows, a
 * price line under the purchase button, and a close button. prepare() links the presenter to this
 * view, then builds the toolbar, the list and the click and purchase-result listeners, all of
 * which need the fragment's view to exist. Starting a trial buys the yearly product through the
 * presenter's subscription manager. Outcomes come back on SubscriptionManager.subscriptionResult,
 * where "0" closes the screen and anything else is shown as a failure. The result subscription is
 * disposed and the presenter stopped in onDestroy.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.RecyclerViewMergeAdapter
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.decorations.VerticalItemDecoration
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.subscription.PriceUtils
import com.elvivan.simplehabitapp.viewholders.SkipTrialViewHolder
import com.elvivan.simplehabitapp.viewholders.StartTrialViewHolder
import com.elvivan.simplehabitapp.viewholders.TrialBenefitViewHolder
import com.elvivan.simplehabitapp.views.TrialDiscountView
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

import io.reactivex.disposables.Disposable

import java.text.DecimalFormat

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_trial_discount.view.*

class TrialDiscountFragment : CommonFragment(R.layout.fragment_trial_discount),
    TrialDiscountView,
    ClickBehavior {

    @Inject
    lateinit var presenter: TrialDiscountPresenter

    // Handle for the purchase-result stream; it is disposed before resubscribing in
    // prepareListeners, so a repeated prepare keeps one listener, and it is cleared in onDestroy.
    private var subscription: Disposable? = null

    // Grouped, at most two decimals and no trailing zeros, so 1234.5 formats as "1,234.5" and 5.0
    // as "5" (separators follow the default locale).
    private val df = DecimalFormat("###,###.##")

    // Benefit rows are built lazily because requireContext() throws until the fragment is
    // attached; each gets an icon, a title and a subtitle.
    private val benefitUnlockViewHolder by lazy {
        TrialBenefitViewHolder.create(
            requireContext(), null, R.drawable.trial_benefit_unlock,
            requireContext().getString(R.string.benefit_unlock_all_title), requireContext().getString(R.string.benefit_unlock_all_subtitle)
        )
    }
    private val benefitOfflineViewHolder by lazy {
        TrialBenefitViewHolder.create(
            requireContext(), null, R.drawable.trial_benefit_offline,
            requireContext().getString(R.string.benefit_offline_title), requireContext().getString(R.string.benefit_offline_subtitle)
        )
    }
    private val benefitInvestViewHolder by lazy {
        TrialBenefitViewHolder.create(
            requireContext(), null, R.drawable.trial_benefit_invest,
            requireContext().getString(R.string.benefit_invest_title), requireContext().getString(R.string.benefit_invest_subtitle)
        )
    }
    private val benefitCommunityViewHolder by lazy {
        TrialBenefitViewHolder.create(
            requireContext(), null, R.drawable.trial_benefit_community,
            requireContext().getString(R.string.benefit_community_title), requireContext().getString(R.string.benefit_community_subtitle)
        )
    }
    private val benefitAccessViewHolder by lazy {
        TrialBenefitViewHolder.create(
            requireContext(), null, R.drawable.trial_benefit_access,
            requireContext().getString(R.string.benefit_access_title), requireContext().getString(R.string.benefit_access_subtitle)
        )
    }
    private val benefitTeachersViewHolder by lazy {
        TrialBenefitViewHolder.create(
            requireContext(), null, R.drawable.trial_benefit_teachers,
            requireContext().getString(R.string.benefit_teachers_title), requireContext().getString(R.string.benefit_teachers_subtitle)
        )
    }
    // Passing this as the ClickBehavior sends the row's taps to click(id).
    private val bottomStartTrialViewHolder by lazy {
        StartTrialViewHolder.create(requireContext(), null, this)
    }
    private val skipTrialViewHolder by lazy {
        SkipTrialViewHolder.create(requireContext(), null, this)
    }
    // The order of addViewHolder calls is the on-screen order: six benefits, then start trial,
    // then skip.
    private val adapter by lazy {
        RecyclerViewMergeAdapter()
            .addViewHolder(benefitUnlockViewHolder)
            .addViewHolder(benefitOfflineViewHolder)
            .addViewHolder(benefitInvestViewHolder)
            .addViewHolder(benefitCommunityViewHolder)
            .addViewHolder(benefitAccessViewHolder)
            .addViewHolder(benefitTeachersViewHolder)
            .addViewHolder(bottomStartTrialViewHolder)
            .addViewHolder(skipTrialViewHolder)
    }

    // Turns the yearly price into a monthly one; whole amounts are shown as one less plus ".99"
    private fun getYearlyPriceText(yearlyPrice: String): String {
        var price = yearlyPrice
        // An empty price is returned unchanged instead of being parsed.
        if (price.isNotEmpty()) {
            // For a yearly 59.99 the monthly value is about 4.999, which df formats as "5".
            val monthly = PriceUtils.getPrice(price) / 12
            var monthlyText = df.format(monthly)
            // Only texts of one or two characters, that is whole numbers up to 99, are rewritten:
            // "5" becomes "4.99", while "8.33" or "100" stay as they are.
            if (monthlyText.length <= 2) {
                monthlyText.toIntOrNull()?.let { monthlyText = "${it - 1}.99" }
            }
            // The currency mark taken from the original price string is put in front of the
            // monthly text.
            val mark = PriceUtils.getCurrencyMark(price)
            price = "$mark$monthlyText"
        }
        return price

    }

    private fun prepareListeners() {
        subscription?.dispose()
        // A result of "0" counts as success and closes the screen; any other string becomes the
        // message of a non-cancellable failure dialog.
        subscription = SubscriptionManager.subscriptionResult
            .subscribe({ price ->
                if (price == "0") {
                    finish()
                } else {
                    showMessageWithoutCancel("Subscription failed", price)
                }
            }, { error ->
                showErrorMessage(error)
            })

        // Closing logs the same skip event as the skip row in click before finishing.
        view!!.closeButton.setOnClickListener {
            AnalyticsManager.skipFreeTrial(requireContext())
            finish()
        }
        val startTrialContainer = view!!.findViewById<View>(R.id.startTrialContainer)
        val purchaseButton = startTrialContainer.findViewById<Button>(R.id.purchaseButton)
        // The fixed purchase button starts the same purchase as the start-trial row in the list.
        purchaseButton.setOnClickListener { startFreeTrial() }
    }

    private fun prepareRecyclerView() {
        val startTrialContainer = view!!.findViewById<View>(R.id.startTrialContainer)
        val purchaseButton = startTrialContainer.findViewById<Button>(R.id.purchaseButton)
        // The label is formatted with 30 days, the same count showPrice puts in the subtitle.
        purchaseButton.text = requireContext().getString(R.string.action_start_free_trial_days, 30)

        // The layout's title text is replaced only while App.showNewYearOnboarding is set.
        if(App.showNewYearOnboarding){
            view!!.titleTextView.text = getString(R.string.promo_trial_description)
        }

        view!!.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view!!.recyclerView.addItemDecoration(VerticalItemDecoration(requireContext()))
        view!!.recyclerView.adapter = adapter
    }

    // The casts assume the host activity is an AppCompatActivity; the toolbar gets no home or up
    // icon and an empty title.
    private fun prepareToolbar() {
        val toolbar = view!!.findViewById<Toolbar>(R.id.toolbar)
        (context as AppCompatActivity).setSupportActionBar(toolbar)
        (context as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        (context as AppCompatActivity).supportActionBar!!.setDisplayShowHomeEnabled(false)
        (context as AppCompatActivity).title = ""
    }

    private fun startFreeTrial() {
        AnalyticsManager.startFreeTrial(requireContext())
        // Buys the product from getYearlyProductId(true) tagged "Free Trial"; its outcome arrives
        // through the subscription set up in prepareListeners.
        presenter.cm.subscriptionManager.purchase(requireActivity(), SubscriptionManager.getYearlyProductId(true), "Free Trial")
    }

    // Any other id is ignored.
    override fun click(id: Int) {
        if (id == StartTrialViewHolder.ACTION_ID) {
            startFreeTrial()
        } else if (id == SkipTrialViewHolder.ACTION_ID) {
            AnalyticsManager.skipFreeTrial(requireContext())
            finish()
        }
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The purchase flow's activity result is forwarded to the subscription manager's helper,
        // if it has one.
        presenter.cm.subscriptionManager.getMHelper()?.handleActivityResult(requestCode, resultCode, data)
    }

    // Disposing here stops a late purchase result from calling finish() or showing dialogs on a
    // destroyed fragment.
    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
        subscription = null
        presenter.onPresenterStop()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "Free Trial")
    }

    override fun prepare() {
        // viewMethod is set before onPresenterStart so any view call made while the presenter
        // starts reaches this fragment.
        presenter.viewMethod = this
        presenter.onPresenterStart()
        prepareToolbar()
        prepareRecyclerView()
        prepareListeners()
    }

    // Only price is used: it is turned into monthly text and placed with the 30-day count into the
    // trial_subtitle string.
    override fun showPrice(price: String, originalPrice: String) {
        val startTrialView = view!!.findViewById<View>(R.id.startTrialContainer)
        val textTextView = startTrialView.findViewById<TextView>(R.id.descriptionTextView)
        textTextView.text =
            requireContext().getString(R.string.trial_subtitle, getYearlyPriceText(price), 30)
    }
}
