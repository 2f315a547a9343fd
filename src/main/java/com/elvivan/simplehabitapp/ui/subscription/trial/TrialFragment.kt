/*
 * Shows the free-trial offer as one vertical list and lets the user start the trial, skip it or
 * open the legal pages. prepare wires up the presenter, builds the list from lazily created view
 * holders merged into one adapter, and hooks the close button, the purchase button and the
 * subscription result stream. The presenter hands back a yearly price string through showPrice,
 * which formats a yearly text and a per-month text and gives both to the top and bottom trial
 * holders. Starting the trial asks SubscriptionManager to purchase, and the screen closes only
 * when the result stream emits "0".
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.RecyclerViewMergeAdapter
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentTrialDiscountBinding
import com.elvivan.simplehabitapp.decorations.VerticalItemDecoration
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.subscription.PriceUtils
import com.elvivan.simplehabitapp.viewholders.FreeTrialDetailViewHolder
import com.elvivan.simplehabitapp.viewholders.FreeTrialViewHolder
import com.elvivan.simplehabitapp.viewholders.TrialBenefitViewHolder
import com.elvivan.simplehabitapp.views.TrialView
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

import io.reactivex.disposables.Disposable

import java.text.DecimalFormat

import javax.inject.Inject

class TrialFragment : CommonFragment(R.layout.fragment_trial_discount), TrialView, ClickBehavior {

    @Inject
    lateinit var presenter: TrialPresenter
    /**
     * Handle on the subscriptionResult observer; it is replaced in prepareListeners and disposed
     * in onDestroy, so a destroyed screen no longer reacts to purchase results.
     */
    private var subscription: Disposable? = null

    override fun inject() = App.appComp.inject(this)

    /**
     * Assigned in onCreateView, where its callback is set to forward results to the subscription
     * helper.
     */
    private lateinit var startActivityForResult: ActivityResultLauncher<Intent>

    /**
     * Allows up to two fraction digits, with grouping and no forced zeros, so 1234.5 becomes
     * "1,234.5" and 5.0 becomes "5"; separators follow the default locale.
     */
    private val df = DecimalFormat("###,###.##")

    /**
     * Lazy holders are built on first use, which requireContext limits to times the fragment is
     * attached; showPrice and the adapter share these same instances.
     */
    private val topTrialViewHolder by lazy {
        FreeTrialDetailViewHolder.create(requireContext(), null, this)
    }

    private val benefitUnlockViewHolder by lazy {
        TrialBenefitViewHolder.create(
            requireContext(),
            null,
            R.drawable.trial_benefit_unlock,
            getString(R.string.benefit_unlock_all_title),
            getString(R.string.benefit_unlock_all_subtitle)
        )
    }

    private val benefitOfflineViewHolder by lazy {
        TrialBenefitViewHolder.create(
            requireContext(),
            null,
            R.drawable.trial_benefit_offline,
            getString(R.string.benefit_offline_title),
            getString(R.string.benefit_offline_subtitle)
        )
    }

    private val benefitInvestViewHolder by lazy {
        TrialBenefitViewHolder.create(
            requireContext(),
            null,
            R.drawable.trial_benefit_invest,
            getString(R.string.benefit_invest_title),
            getString(R.string.benefit_invest_subtitle)
        )
    }

    private val benefitCommunityViewHolder by lazy {
        TrialBenefitViewHolder.create(
            requireContext(),
            null,
            R.drawable.trial_benefit_community,
            getString(R.string.benefit_community_title),
            getString(R.string.benefit_community_subtitle)
        )
    }

    private val benefitAccessViewHolder by lazy {
        TrialBenefitViewHolder.create(
            requireContext(),
            null,
            R.drawable.trial_benefit_access,
            getString(R.string.benefit_access_title),
            getString(R.string.benefit_access_subtitle)
        )
    }

    private val benefitTeachersViewHolder by lazy {
        TrialBenefitViewHolder.create(
            requireContext(),
            null,
            R.drawable.trial_benefit_teachers,
            getString(R.string.benefit_teachers_title),
            getString(R.string.benefit_teachers_subtitle)
        )
    }

    private val bottomTrialViewHolder by lazy {
        FreeTrialViewHolder.create(
            requireContext(),
            null,
            this
        )
    }

    /**
     * Insertion order is display order: the trial details first, then six benefit rows, then the
     * trial card that holds the purchase button.
     */
    private val adapter by lazy {
        RecyclerViewMergeAdapter().apply {
            addViewHolder(topTrialViewHolder)
            addViewHolder(benefitUnlockViewHolder)
            addViewHolder(benefitOfflineViewHolder)
            addViewHolder(benefitInvestViewHolder)
            addViewHolder(benefitCommunityViewHolder)
            addViewHolder(benefitAccessViewHolder)
            addViewHolder(benefitTeachersViewHolder)
            addViewHolder(bottomTrialViewHolder)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The callback passes the result code, RESULT_OK as the expected value and the data, and
        // skips the call if getMHelper returns null.
        startActivityForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            presenter.cm.subscriptionManager.getMHelper()?.handleActivityResult(result.resultCode,
                Activity.RESULT_OK, result.data
            )
        }

        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    // LIFECYCLE

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
        subscription = null
        // Runs after disposal, pairing with onPresenterStart in prepare.
        presenter.onPresenterStop()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning from another screen counts as a new view.
        AnalyticsManager.screen(requireContext(), "Free Trial")
    }

    /**
     * Both texts come from the same string, so the top and bottom cards always show matching
     * prices.
     */
    override fun showPrice(yearlyPrice: String) {
        val yearlyPriceText = getYearlyPriceText(yearlyPrice)
        val yearlyPriceInMonthlyText = getYearlyPriceInMonthlyText(yearlyPrice)
        topTrialViewHolder.setYearlyPrice(yearlyPriceText, yearlyPriceInMonthlyText)
        bottomTrialViewHolder.setYearlyPrice(yearlyPriceText, yearlyPriceInMonthlyText)
    }

    override fun prepare() {
        // viewMethod is set before onPresenterStart, so whatever the presenter reports once it
        // starts, such as the price, reaches this fragment.
        presenter.viewMethod = this
        presenter.onPresenterStart()
        prepareRecyclerView()
        prepareListeners()
    }

    private fun getYearlyPriceInMonthlyText(yearlyPrice: String): String {
        // The yearly amount is divided by 12 and formatted. For example, 59.99 gives 4.999…, which
        // the formatter rounds to "5", and the step below then turns that into "4.99".
        val monthlyPrice = (PriceUtils.getPrice(yearlyPrice) / 12).let {
            df.format(it)
        }.let {
            // Short prices such as "5" are shown one cent lower
            val monthlyPrice = if (it.length <= 3) (it.toFloatOrNull()?.minus(0.01))?.let { price -> df.format(price) } ?: it
            else it

            // Only texts of three characters or fewer are adjusted, so "12" becomes "11.99" and
            // "4.5" becomes "4.49", while "4.99" and "1,000" stay unchanged; a text that does not
            // parse as a float is kept as is.
            monthlyPrice
        }

        // The currency mark, read from the same string, is prefixed with no space.
        return PriceUtils.getCurrencyMark(yearlyPrice) + monthlyPrice
    }

    private fun getYearlyPriceText(yearlyPrice: String): String {
        // Uses the same parse and format as the monthly text, so 59.99 is shown as "59.99".
        val price = PriceUtils.getPrice(yearlyPrice)
        return PriceUtils.getCurrencyMark(yearlyPrice) + df.format(price)
    }

    private fun prepareListeners() {
        // Drops any earlier observer so that calling prepare again does not leave two of them.
        subscription?.dispose()

        /* SUBSCRIPTION LISTENER */
        SubscriptionManager.subscriptionResult
            .subscribe({
                // "0" closes the screen; any other string is shown as the failure reason.
                if (it == "0") {
                    finish()
                } else {
                    showMessageWithoutCancel("Subscription failed", it)
                }
            }, {
                // In RxJava an error ends the stream, so later results are not observed until
                // prepareListeners subscribes again.
                showErrorMessage(it)
            })
            .also { subscription = it }

        /* CLOSE BUTTON LISTENER */
        (_layoutBinding as FragmentTrialDiscountBinding).closeButton.setOnClickListener { skipFreeTrial() }

        /* BOTTOM START BUTTON LISTENER */
        (_layoutBinding as FragmentTrialDiscountBinding).root.findViewById<View>(R.id.purchaseButton).setOnClickListener { startFreeTrial() }
    }

    /**
     * The first access to adapter here creates all eight holders.
     */
    private fun prepareRecyclerView() {
        (_layoutBinding as FragmentTrialDiscountBinding).recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (_layoutBinding as FragmentTrialDiscountBinding).recyclerView.addItemDecoration(VerticalItemDecoration(requireContext()))
        (_layoutBinding as FragmentTrialDiscountBinding).recyclerView.adapter = adapter
    }

    // STARTING OR SKIPPING A TRIAL

    private fun skipFreeTrial() {
        // The skip is logged before the screen closes.
        AnalyticsManager.skipFreeTrial(requireContext())
        finish()
    }

    private fun startFreeTrial() {
        AnalyticsManager.startFreeTrial(requireContext())
        // Nothing is returned here; the outcome reaches this screen only through the
        // subscriptionResult observer set up in prepareListeners.
        presenter.cm.subscriptionManager
            .purchase(
                requireActivity(),
                SubscriptionManager.getYearlyProductId(true),
                "Onboarding Free Trial"
            )
    }

    /**
     * Both trial holders receive this fragment as their ClickBehavior and report through here; ids
     * not listed are ignored.
     */
    override fun click(id: Int) {
        // Ids sent by the trial view holders: start, skip, terms of service, privacy policy
        when (id) {
            100 -> startFreeTrial()
            101 -> skipFreeTrial()
            102 -> executeUrl("https://www.calmpractice.example/tos")
            103 -> executeUrl("https://www.calmpractice.example/privacy")
        }
    }

}
