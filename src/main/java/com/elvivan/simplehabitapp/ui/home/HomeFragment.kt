/*
 * Builds the home tab as one vertical list by merging standalone view holders (profile, upgrade
 * banner, reminder button, tutorial, stats, history, badges) in a RecyclerViewMergeAdapter, adding
 * and removing rows as state changes. prepare() links the presenter to this view, attaches the
 * adapter, starts the presenter and lays out the first rows. The presenter answers through the
 * HomeView methods showStats and showAchievements. Subscription state chooses between the upgrade
 * banner and the reminder button, and any non-zero stats replace the tutorial with the stats,
 * history and badges sections.
 */
package com.elvivan.simplehabitapp.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.RecyclerViewMergeAdapter
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentHomeBinding
import com.elvivan.simplehabitapp.databinding.LayoutTabToolbarBinding
import com.elvivan.simplehabitapp.ext.embedInTitleView
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.ShareManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.managers.ValueContainer
import com.elvivan.simplehabitapp.models.realm.Achievement
import com.elvivan.simplehabitapp.models.response.ChallengeGoal
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.reminder.ReminderActivity
import com.elvivan.simplehabitapp.ui.tabs.TabInterface
import com.elvivan.simplehabitapp.viewholders.BadgesViewHolder
import com.elvivan.simplehabitapp.viewholders.HistoryViewHolder
import com.elvivan.simplehabitapp.viewholders.HomeTutorialViewHolder
import com.elvivan.simplehabitapp.viewholders.ProfileImageViewHolder
import com.elvivan.simplehabitapp.viewholders.ReminderButtonViewHolder
import com.elvivan.simplehabitapp.viewholders.StatsViewHolder
import com.elvivan.simplehabitapp.viewholders.UpgradeBannerViewHolder
import com.elvivan.simplehabitapp.views.HomeView
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior
import com.elvivan.simplehabitapp.views.behaviors.PlayCurrentDayBehavior
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class HomeFragment: CommonFragment(R.layout.fragment_home), HomeView, PlayCurrentDayBehavior, ClickBehavior, TabInterface {

    @Inject
    lateinit var presenter: HomePresenter

    /**
     * The cast only works after onCreateView has assigned _fragmentBinding, so this must not be
     * called before the view exists.
     */
    override fun getToolbar(): Toolbar {
        return (_fragmentBinding as LayoutTabToolbarBinding).root
    }

    /**
     * Holds the subscription made in prepareAdapterDataSet; each call replaces it, and
     * onDestroyView disposes whatever is held.
     */
    private var subscriptionDisposable: Disposable? = null

    /**
     * Scales dp by screen density and truncates toward zero; for example, 20 dp at density 2.75
     * gives 55.0, which becomes 55 px.
     */
    private fun toPx(dp: Int, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Every lazy holder below calls requireContext() on first access, so none may be touched
     * before the fragment is attached.
     */
    private val profileImageViewHolder by lazy {
        ProfileImageViewHolder.create(requireContext(), null)
    }

    private val upgradeViewHolder by lazy {
        UpgradeBannerViewHolder.create(requireContext(), null, this)
    }

    private val reminderButtonViewHolder by lazy {
        ReminderButtonViewHolder.create(requireContext(), null, getString(R.string.set_daily_reminder),
                16.0f, this, R.drawable.ic_alarm_add_white)
    }

    /**
     * Wraps statsViewHolder in a titled container, so reading this also creates statsViewHolder.
     * The wrapper is what goes into the adapter, while data is pushed to the inner holder.
     */
    private val statsTitleViewHolder by lazy {
        statsViewHolder.embedInTitleView(requireContext(), getString(R.string.progress_title))
    }

    private val statsViewHolder by lazy {
        StatsViewHolder.create(requireContext(), null)
    }

    private val historyTitleViewHolder by lazy {
        historyViewHolder.embedInTitleView(requireContext(), getString(R.string.history_title))
    }

    private val historyViewHolder by lazy {
        HistoryViewHolder.create(requireContext(), null)
    }

    private val badgesTitleViewHolder by lazy {
        badgesViewHolder.embedInTitleView(requireContext(), "Special Moments")
    }
    private val badgesViewHolder by lazy {
        BadgesViewHolder.create(requireContext(), null)
    }

    private val homeTutorialViewHolder by lazy {
        HomeTutorialViewHolder.create(requireContext(), null)
    }

    /**
     * Starts as [reminder button, tutorial]; every other row is inserted later at a computed
     * position.
     */
    private val adapter by lazy {
        RecyclerViewMergeAdapter().addViewHolder(reminderButtonViewHolder)
                .addViewHolder(homeTutorialViewHolder)
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    /**
     * The support action bar is set from the toolbar binding, so the host activity must be an
     * AppCompatActivity or the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = super.onCreateView(inflater, container, savedInstanceState).rootView

        _fragmentBinding = bindFragmentToLayoutBinding() as LayoutTabToolbarBinding

        val toolbar = (_fragmentBinding as LayoutTabToolbarBinding).root

        (activity as AppCompatActivity).apply {
            setSupportActionBar(toolbar)
        }

        return view
    }

    private fun initRecyclerView() {
        (_layoutBinding as FragmentHomeBinding).recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        (_layoutBinding as FragmentHomeBinding).recyclerView.adapter = adapter
    }

    /**
     * Each add or remove is followed by the matching notify call at the same position. For
     * removals, the position is read before removing, because the holder no longer has one
     * afterwards.
     */
    private fun prepareAdapterDataSet() {

        // Counts as 1 when a profile row is shown, so later rows are placed after it at index 0.
        var profileAdded = 0
        if(ValueContainer.userInfo?.profileUrl != null) {
            profileAdded++
            profileImageViewHolder.setImageUrl(ValueContainer.userInfo!!.profileUrl!!)
            profileImageViewHolder.setName(ValueContainer.userInfo!!.fullName.trim())
            if(!adapter.contains(profileImageViewHolder)) {
                adapter.addViewHolder(0, profileImageViewHolder)
                adapter.notifyItemInserted(0)
            }
        }

        // Insertion slot comes after the profile row and the stats title, if present; with both,
        // index is 2.
        var index = profileAdded
        if(adapter.contains(statsTitleViewHolder)) {
            index++
        }

        // For non-subscribers, the reminder button is swapped out for the upgrade banner at the
        // slot computed above.
        if(!App.appComp.subscriptionManager.isSubscribing()) {
            if(adapter.contains(reminderButtonViewHolder)) {
                val pos = adapter.getPositionForViewHolder(reminderButtonViewHolder)
                adapter.removeViewHolder(reminderButtonViewHolder)
                adapter.notifyItemRemoved(pos)
            }

            if(!adapter.contains(upgradeViewHolder)) {
                adapter.addViewHolder(index, upgradeViewHolder)
                adapter.notifyItemInserted(index)
            }

        }
        // When subscriptionResult emits "0", the banner is removed and the reminder button is put
        // back at the index captured when this method ran. The reminder is only added if push is
        // not registered and it is not already present.
        subscriptionDisposable =
            SubscriptionManager.subscriptionResult.subscribe {
                if(it == "0"){
                    if(adapter.contains(upgradeViewHolder)) {
                        val pos = adapter.getPositionForViewHolder(upgradeViewHolder)
                        adapter.removeViewHolder(upgradeViewHolder)
                        adapter.notifyItemRemoved(pos)
                    }

                    if(!presenter.cm.reminderManager.isPushRegistered(requireContext()) && !adapter.contains(reminderButtonViewHolder)) {
                        adapter.addViewHolder(index, reminderButtonViewHolder)
                        adapter.notifyItemInserted(index)
                    }

                }
            }
    }

    /**
     * Only the upgrade banner id is handled specially; any other id, including the reminder
     * button's, opens ReminderActivity.
     */
    override fun click(id: Int) {
        if(id == R.id.upgrade_banner) {
            startSubscriptionActivity("Me Screen - Upgrade CTA")
            AnalyticsManager.upgradeClick(requireContext(), "Home")
        } else {
            ReminderActivity.startActivity(requireActivity(), "Home")
        }
    }

    /**
     * Hides the reminder button once a reminder is set and push is registered. The code treats a
     * negative position as the holder being absent.
     */
    override fun onResume() {
        super.onResume()
        prepareReminderViewHolder()
    }

    /**
     * The presenter stops with the fragment, while the subscription is disposed earlier, with the
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onPresenterStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptionDisposable?.dispose()
    }

    private fun prepareReminderViewHolder() {
        if(presenter.cm.reminderManager.isSet(requireContext()) && presenter.cm.reminderManager.isPushRegistered(requireContext())) {
            val pos = adapter.getPositionForViewHolder(reminderButtonViewHolder)
            if(pos >= 0) {
                adapter.removeViewHolder(reminderButtonViewHolder)
                adapter.notifyItemRemoved(pos)
            }
        }
    }

    /**
     * Reloads history and achievements and scrolls back to the top each time the tab is selected.
     */
    override fun onSelected() {
        historyViewHolder.refreshWith(presenter.cm.dataManager.getAllHistories())
        refreshAchievements()
        (_layoutBinding as FragmentHomeBinding).recyclerView.scrollToPosition(0)
    }

    /**
     * Adds 20 dp of vertical padding around the stats section.
     */
    private fun prepareStatsView() {
        statsTitleViewHolder.setPadding(0, toPx(20, requireContext()), 0, toPx(20, requireContext()))
    }

    /**
     * Adds 20 dp of side padding and loads the full history once during prepare.
     */
    private fun prepareCalendar() {
        historyTitleViewHolder.setPadding(toPx(20, requireContext()), 0, toPx(20, requireContext()), 0)
        historyViewHolder.refreshWith(presenter.cm.dataManager.getAllHistories())
    }

    /**
     * Adds 20 dp of side padding and 10 dp at the bottom.
     */
    private fun prepareBadgesView() {
        badgesTitleViewHolder.setPadding(toPx(20, requireContext()), 0, toPx(20, requireContext()), toPx(10, requireContext()))
    }

    private fun prepareToolbar() {
        (_fragmentBinding as LayoutTabToolbarBinding).root.title = getString(R.string.title_home)
        (_fragmentBinding as LayoutTabToolbarBinding).shareImageView.setOnClickListener {
            showShareDialog(ShareManager.Feature.HOME)
        }
    }

    /**
     * viewMethod is set before onPresenterStart so that any callback the presenter makes reaches
     * this fragment. The recycler gets its adapter before rows are rearranged.
     */
    override fun prepare() {
        presenter.viewMethod = this
        initRecyclerView()
        presenter.onPresenterStart()
        prepareAdapterDataSet()
        prepareStatsView()
        prepareCalendar()
        prepareBadgesView()
        prepareToolbar()
    }

    /**
     * The presenter delivers the result through showAchievements.
     */
    fun refreshAchievements() {
        presenter.refreshAchievements()
    }

    override fun showAchievements(achievements: List<Achievement>,
                                  futureAchievements: List<ChallengeGoal>) {
        badgesViewHolder.refreshWith(achievements, futureAchievements)
    }

    /**
     * All-zero stats change nothing, so the tutorial stays. The section swap runs only while the
     * tutorial is still present, so it happens once. setStats still runs on every non-zero call.
     */
    override fun showStats(min: Long, sessions: Long, streak: Long) {

        if(min != 0L || sessions != 0L || streak != 0L) {
            if (adapter.contains(homeTutorialViewHolder)) {
                val pos = adapter.getPositionForViewHolder(homeTutorialViewHolder)
                adapter.removeViewHolder(homeTutorialViewHolder)
                adapter.notifyItemRemoved(pos)

                var index: Int
                // Stats title goes to 1 below a profile row, otherwise to 0. For example,
                // [profile, upgrade, tutorial] minus the tutorial becomes [profile, stats,
                // upgrade], and history and badges are then appended at 3 and 4.
                index = if (adapter.getPositionForViewHolder(profileImageViewHolder) >= 0) {
                    1
                } else {
                    0
                }
                adapter.addViewHolder(index, statsTitleViewHolder)
                adapter.notifyItemInserted(index)

                index++
                adapter.addViewHolder(historyTitleViewHolder)
                adapter.notifyItemInserted(adapter.getPositionForViewHolder(historyTitleViewHolder))

                index++
                adapter.addViewHolder(badgesTitleViewHolder)
                adapter.notifyItemInserted(adapter.getPositionForViewHolder(badgesTitleViewHolder))
            }

            statsViewHolder.setStats(min, sessions, streak)
        }
    }
}
