/*
 * Shows a subscription offer as a vertical list built from a fixed run of view holders: a detailed
 * plan card, six benefit rows and a compact plan card. The injected presenter is attached in
 * prepare and calls back into showPrices, which formats each price once and writes it into every
 * plan holder. Plan buttons call click, which starts a purchase through the presenter's
 * subscription manager. The fragment then listens to SubscriptionManager.subscriptionResult and
 * closes on "0" or shows the returned text. The listener is disposed and the presenter stopped in
 * onDestroy.
 */
package com.elvivan.simplehabitapp.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.RecyclerViewMergeAdapter
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentSubscriptionNewBinding
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.viewholders.SubscriptionDetailedViewHolder
import com.elvivan.simplehabitapp.viewholders.SubscriptionSpecialPromoDetailedViewHolder
import com.elvivan.simplehabitapp.viewholders.SubscriptionSpecialPromoViewHolder
import com.elvivan.simplehabitapp.viewholders.SubscriptionViewHolder
import com.elvivan.simplehabitapp.viewholders.TrialBenefitViewHolder
import com.elvivan.simplehabitapp.views.SubscriptionView
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * Acts as both the presenter's view (SubscriptionView) and the click target (ClickBehavior) that
 * the plan view holders get at creation.
 */
class NewSubscriptionFragment : CommonFragment(R.layout.fragment_subscription_new),
  SubscriptionView, ClickBehavior {

  /**
   * Filled by inject() through the app component; prepare later hands this fragment to it as
   * viewMethod.
   */
  @Inject
  lateinit var presenter: SubscriptionPresenter

  /**
   * Groups thousands and keeps at most two fraction digits, dropping trailing zeros: 1234.5 gives
   * "1,234.5" and 9.0 gives "9". Separators follow the default locale.
   */
  private val df = DecimalFormat("###,###.##")

  /**
   * Holds the listener on the purchase result stream so it can be replaced in prepareListeners and
   * released in onDestroy.
   */
  private var subscription: Disposable? = null
  /**
   * Read from the "path" argument in prepare and passed with each purchase; null here becomes an
   * empty string at purchase time.
   */
  private var path: String? = null

  /**
   * Each holder is lazy and calls requireContext on first use, so it must not be touched before
   * the fragment is attached. A null parent is passed, and this fragment receives its clicks.
   */
  private val topSubscriptionViewHolder: SubscriptionDetailedViewHolder by lazy {
    SubscriptionDetailedViewHolder.create(requireContext(), null, this)
  }
  private val topSubscriptionSpecialViewHolder: SubscriptionSpecialPromoDetailedViewHolder by lazy {
    SubscriptionSpecialPromoDetailedViewHolder.create(requireContext(), null, this)
  }

  /**
   * Benefit rows only show an icon, a title and a subtitle, and get no click target.
   */
  private val benefitUnlockViewHolder: TrialBenefitViewHolder by lazy {
    TrialBenefitViewHolder.create(
        requireContext(),
        null,
        R.drawable.trial_benefit_unlock,
        getString(R.string.benefit_unlock_all_title),
        getString(R.string.benefit_unlock_all_subtitle)
    )
  }

  private val benefitOfflineViewHolder: TrialBenefitViewHolder by lazy {
    TrialBenefitViewHolder.create(
        requireContext(),
        null,
        R.drawable.trial_benefit_offline,
        getString(R.string.benefit_offline_title),
        getString(R.string.benefit_offline_subtitle)
    )
  }

  private val benefitInvestViewHolder: TrialBenefitViewHolder by lazy {
    TrialBenefitViewHolder.create(
        requireContext(),
        null,
        R.drawable.trial_benefit_invest,
        getString(R.string.benefit_invest_title),
        getString(R.string.benefit_invest_subtitle)
    )
  }

  private val benefitCommunityViewHolder: TrialBenefitViewHolder by lazy {
    TrialBenefitViewHolder.create(
        requireContext(),
        null,
        R.drawable.trial_benefit_community,
        getString(R.string.benefit_community_title),
        getString(R.string.benefit_community_subtitle)
    )
  }

  private val benefitAccessViewHolder: TrialBenefitViewHolder by lazy {
    TrialBenefitViewHolder.create(
        requireContext(),
        null,
        R.drawable.trial_benefit_access,
        getString(R.string.benefit_access_title),
        getString(R.string.benefit_access_subtitle)
    )
  }

  private val benefitTeachersViewHolder: TrialBenefitViewHolder by lazy {
    TrialBenefitViewHolder.create(
        requireContext(),
        null,
        R.drawable.trial_benefit_teachers,
        getString(R.string.benefit_teachers_title),
        getString(R.string.benefit_teachers_subtitle)
    )
  }

  private val bottomSubscriptionViewHolder: SubscriptionViewHolder by lazy {
    SubscriptionViewHolder.create(requireContext(), null, this)
  }
  private val bottomSubscriptionSpecialViewHolder: SubscriptionSpecialPromoViewHolder by lazy {
    SubscriptionSpecialPromoViewHolder.create(requireContext(), null, this)
  }

  /**
   * The order of addViewHolder calls is the order on screen from top to bottom. Building the
   * adapter creates all eight holders it lists.
   */
  private val adapter: RecyclerViewMergeAdapter by lazy {
    RecyclerViewMergeAdapter()
        .addViewHolder(topSubscriptionViewHolder)
        .addViewHolder(benefitUnlockViewHolder)
        .addViewHolder(benefitOfflineViewHolder)
        .addViewHolder(benefitInvestViewHolder)
        .addViewHolder(benefitCommunityViewHolder)
        .addViewHolder(benefitAccessViewHolder)
        .addViewHolder(benefitTeachersViewHolder)
        .addViewHolder(bottomSubscriptionViewHolder)
  }

  override fun inject() {
    App.appComp.inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Returns the root of the view that the base class builds rather than that view itself.
    return super.onCreateView(inflater, container, savedInstanceState).rootView
  }

  override fun onDestroy() {
    super.onDestroy()
    // Disposing stops the result callback from calling finish or showing dialogs after the
    // fragment is gone. Nulling it makes a later dispose in prepareListeners a no-op.
    subscription?.dispose()
    subscription = null
    presenter.onPresenterStop()
  }

  override fun onResume() {
    super.onResume()

    // Checked on every resume, so the screen name reported follows the promotion flag at that
    // moment.
    if (App.isHolidayPromotionActive()) {
      AnalyticsManager.screen(requireContext(), "Holiday Promotion Subscription")
    } else {
      AnalyticsManager.screen(requireContext(), "Subscription")
    }
  }

  override fun prepare() {
    path = arguments?.getString("path")

    prepareRecyclerView()
    prepareListeners()

    // The view is set before onPresenterStart so that any prices the presenter pushes at start
    // have a target.
    presenter.viewMethod = this
    presenter.onPresenterStart()
  }

  private fun prepareListeners() {
    // Drops any earlier listener so that repeated prepare calls do not stack callbacks on the same
    // stream.
    subscription?.dispose()
    subscription = SubscriptionManager.subscriptionResult
        .subscribe({ result ->
          when (result) {
            "0" -> {
              finish()
            }
            else -> {
              showMessageWithoutCancel("Subscription failed", result)
            }
          }
        }, { throwable ->
          showErrorMessage(throwable)
        })

    (_layoutBinding as FragmentSubscriptionNewBinding).closeButton.setOnClickListener {
      finish()
    }
  }

  /** IMPLEMENT VIEW **/
  override fun showPrices(
    monthlyPrice: String,
    monthlyOriginalPrice: String,
    yearlyPrice: String,
    yearlyOriginalPrice: String
  ) {
    // Each price is formatted once and the same text is reused for all four plan holders.
    val monthlyText = getMonthlyPriceText(monthlyPrice)
    val yearlyText = getYearlyPriceText(yearlyPrice)

    topSubscriptionViewHolder.setMonthlyPrice(monthlyText)
    topSubscriptionViewHolder.setYearlyPrice(yearlyText)

    topSubscriptionSpecialViewHolder.setMonthlyPrice(monthlyText)
    topSubscriptionSpecialViewHolder.setYearlyPrice(yearlyText)

    bottomSubscriptionViewHolder.setMonthlyPrice(monthlyText)
    bottomSubscriptionViewHolder.setYearlyPrice(yearlyText)

    bottomSubscriptionSpecialViewHolder.setMonthlyPrice(monthlyText)
    bottomSubscriptionSpecialViewHolder.setYearlyPrice(yearlyText)
  }

  /** IMPLEMENT CLICK BEHAVIOR **/

  // 10: monthly purchase, 11: yearly purchase, 12: terms of service, 13: privacy policy
  override fun click(id: Int) {
    when (id) {
      10 -> {
        // A null product id makes the tap do nothing, and no analytics event is sent. The yearly
        // branch below behaves the same way.
        var productId = SubscriptionManager.getMonthlyProductId()
        productId?.let {
          AnalyticsManager.startSubscriptionClick(requireContext(), it)

          // Shadows the field with a non-null copy, using "" when no path argument was given.
          val path = path ?: ""
          // Purchases only start when the billing check passes. Otherwise a fixed dialog explains
          // the failure and nothing is bought.
          if (presenter.cm.subscriptionManager.isGPBActive()) {
            presenter.cm.subscriptionManager.purchase(requireActivity(), it, path)
          } else {
            showMessage("Unable to Purchase",
                "Please enable Google Wallet and try again to complete this purchase.",
                "close")
          }
        }
      }
      11 -> {
        var productId = SubscriptionManager.getYearlyProductId()
        productId?.let {
          AnalyticsManager.startSubscriptionClick(requireContext(), it)

          val path = path ?: ""
          if (presenter.cm.subscriptionManager.isGPBActive()) {
            presenter.cm.subscriptionManager.purchase(requireActivity(), it, path)
          } else {
            showMessage("Unable to Purchase",
                "Please enable Google Wallet and try again to complete this purchase.",
                "close")
          }
        }
      }
      // These two ids open fixed pages through executeUrl. Ids not listed in this when are
      // ignored.
      12 -> executeUrl("https://www.app-vendor.example/tos")
      13 -> executeUrl("https://www.app-vendor.example/privacy")
    }
  }

  /** PRIVATE BEHAVIOR **/
  private fun prepareRecyclerView() {
    (_layoutBinding as FragmentSubscriptionNewBinding).recyclerView.layoutManager =
        LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    (_layoutBinding as FragmentSubscriptionNewBinding).recyclerView.adapter = adapter
  }

  /**
   * Joins the currency mark taken from the raw price with the numeric part formatted by df, going
   * through Float. getMonthlyPriceText below builds its text the same way.
   */
  private fun getYearlyPriceText(yearlyPrice: String): String {
    return PriceUtils.getCurrencyMark(yearlyPrice) + df.format(PriceUtils.getPrice(
        yearlyPrice).toFloat())
  }

  private fun getMonthlyPriceText(monthlyPrice: String): String {
    return PriceUtils.getCurrencyMark(monthlyPrice) + df.format(PriceUtils.getPrice(
        monthlyPrice).toFloat())
  }
}
