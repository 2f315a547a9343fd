/*
 * Builds the Series tab as one vertical list that joins separate row holders and a topic adapter
 * through a merge adapter, and keeps a bottom bar in step with history, reminder, promotion and
 * subscription state. Setup runs in prepare: the fragment registers itself as the presenter's
 * view, builds the list, starts the presenter, then attaches the bar's click handler and the Rx
 * observers. The show methods of SeriesView insert, remove or refill one row each and then notify
 * the adapter. Subscription results and finished player sessions arrive on shared subjects, whose
 * subscriptions are held in one CompositeDisposable released in onDestroy.
 */
package com.elvivan.simplehabitapp.ui.explore.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.RecyclerViewMergeAdapter
import com.elvivan.simplehabitapp.adapters.TopicsAdapter
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentSeriesBinding
import com.elvivan.simplehabitapp.ext.dimen
import com.elvivan.simplehabitapp.ext.getSize
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.explore.Selectable
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.morepage.MoreActivity
import com.elvivan.simplehabitapp.ui.player.PlayerActivity
import com.elvivan.simplehabitapp.ui.reminder.ReminderActivity
import com.elvivan.simplehabitapp.ui.tabs.TabActivity
import com.elvivan.simplehabitapp.viewholders.PromoBannerViewHolder
import com.elvivan.simplehabitapp.viewholders.SeriesListViewHolder
import com.elvivan.simplehabitapp.viewholders.SubtopicsRowViewHolder
import com.elvivan.simplehabitapp.views.SeriesView
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SeriesFragment : CommonFragment(R.layout.fragment_series), SeriesView, Selectable, ClickBehavior {

    @Inject lateinit var presenter: SeriesPresenter

    private val compositeDisposable = CompositeDisposable()

    private var binding: FragmentSeriesBinding? = null

    /**
     * Every row holder is created lazily with requireContext, so none may be touched before the
     * fragment is attached. When present, the banner is always at position 0.
     */
    private val promoBannerViewHolder by lazy {
        PromoBannerViewHolder.create(requireContext(), null, this)
    }

    /**
     * The item height of this row is set in prepareLayout rather than by the holder.
     */
    private val nextUpViewHolder by lazy {
        SubtopicsRowViewHolder.create(
            requireContext(),
            null,
            "Next Up",
            this,
            this,
            this,
            this,
            true,
            2,
            true
        )
    }

    private val playlistViewHolder by lazy {
        SubtopicsRowViewHolder.create(
            requireContext(),
            null,
            getString(R.string.playlist_title),
            this,
            this,
            this,
            this
        )
    }

    /**
     * Merged as a whole adapter rather than a single row; showExpandedTopics refills its topicList
     * in place instead of replacing the adapter.
     */
    private val expandedTopicsViewHolder by lazy {
        TopicsAdapter(
            requireContext(),
            this,
            this,
            this,
            this
        )
    }

    private val allTopicsViewHolder by lazy {
        SeriesListViewHolder.create(requireContext(), null, this)
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    /**
     * The cast throws if the base class inflated a binding of another type. The binding is kept so
     * later calls can reach the bar and list views through null-safe access.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState)!!.also {
            binding = _layoutBinding as FragmentSeriesBinding
        }.rootView
    }

    /**
     * viewMethod is set before onPresenterStart, and the rows are built before it, so results
     * delivered during start find a view and an adapter to fill.
     */
    override fun prepare() {
        presenter.viewMethod = this
        prepareRecyclerView()
        prepareLayout()
        presenter.onPresenterStart()
        prepareListeners()
        prepareObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        val seriesPresenter = presenter
        // The presenter is stopped and the disposables released, also when a transaction has
        // already removed the fragment.
        seriesPresenter.onPresenterStop()
        // Once disposed, the composite disposes anything added to it afterwards, so
        // prepareObservers has no effect if called again on this instance.
        compositeDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The bar is recomputed on every resume because reminder and subscription state may have
        // changed on other screens.
        updateUpgradeReminderBar()
        dataManager.updateSubtopicsFavorite(nextUpViewHolder.getSubtopics())
    }

    /**
     * Only the banner's two ids are handled; any other id is ignored.
     */
    override fun click(id: Int) {
        when(id) {
            R.id.bannerContainer -> {
                startSubscriptionActivity("Meditate Screen - Series Tab - Top Bar CTA")
                AnalyticsManager.promoTopBarClick(requireContext())
            }
            R.id.closeBannerImageView -> {
                adapter.removeViewHolder(promoBannerViewHolder)
                adapter.notifyDataSetChanged()
                AnalyticsManager.promoTopBarClose(requireContext())
            }
        }
    }

    /**
     * The title and list are set even when the row is about to be removed, so it holds current
     * data if it is shown again.
     */
    override fun showNextUp(title: String, subtopics: List<Subtopic>) {
        nextUpViewHolder.setTitle(title)
        nextUpViewHolder.setSubtopics(subtopics)
        if (subtopics.isEmpty()) {
            adapter.removeViewHolder(nextUpViewHolder)
            adapter.notifyDataSetChanged()
        } else if (!adapter.contains(nextUpViewHolder)) {
            // The row goes right after the banner: index 1 with the banner present, 0 without it.
            val index = (if (adapter.contains(promoBannerViewHolder)) 1 else 0)
            adapter.addViewHolder(index, nextUpViewHolder)
            adapter.notifyDataSetChanged()
        }

        // Positions whose getNextIndex is negative and that span more than one day are refreshed
        // individually after the list is set.
        subtopics.forEachIndexed { index, subtopic ->
            if (subtopic.getNextIndex(requireContext()) < 0 && subtopic.numberOfDays > 1) {
                nextUpViewHolder.refresh(index)
            }
        }
    }

    override fun showFavorites(favorites: List<Subtopic>) {
        playlistViewHolder.setSubtopics(favorites)
        if (favorites.isEmpty()) {
            adapter.removeViewHolder(playlistViewHolder)
            adapter.notifyDataSetChanged()
        } else if (!adapter.contains(playlistViewHolder)) {
            // The playlist goes after the banner and Next Up rows: both present gives index 2, one
            // gives 1, neither gives 0.
            val index = (if (adapter.contains(promoBannerViewHolder)) 1 else 0) +
                    (if (adapter.contains(nextUpViewHolder)) 1 else 0)
            adapter.addViewHolder(index, playlistViewHolder)
            adapter.notifyDataSetChanged()
        }
    }

    override fun showAllTopics(topics: List<Topic>) {
        allTopicsViewHolder.setTopics(topics)
        adapter.notifyDataSetChanged()
        // Either topic list may hold the pending deep-link topic, so both show methods check it.
        checkDeeplinkTopic(topics)
    }

    override fun showExpandedTopics(topics: List<Topic>) {
        expandedTopicsViewHolder.topicList.clear()
        expandedTopicsViewHolder.topicList.addAll(topics)
        adapter.notifyDataSetChanged()
        checkDeeplinkTopic(topics)
    }

    override fun onSelect() {
        binding?.recyclerView?.scrollToPosition(0)
    }

    /**
     * The pending id in TabActivity.initialTopic is cleared only once a matching topic is found,
     * so a list without it leaves it for the next list. Each matching topic starts MoreActivity,
     * so duplicate ids open it more than once.
     */
    private fun checkDeeplinkTopic(topics: List<Topic>) {
        if (TabActivity.initialTopic != null) {
            var hasTopic = false
            topics.forEach {
                if (it._id == TabActivity.initialTopic) {
                    hasTopic = true
                    MoreActivity.startActivity(requireActivity(), it)
                }
            }
            if (hasTopic) {
                TabActivity.initialTopic = null
            }
        }
    }

    private fun prepareLayout() {
        val size = requireContext().getSize()
        // The cell is the screen width minus 30 converted through px, and its height is 95% of
        // that. For example, a 1080 width with 30.px giving 90 yields 990 and (990*0.95).toInt() =
        // 940, plus the title height.
        val cellWidth = size.x - 30.px(requireContext())
        val height = (cellWidth*0.95).toInt()
        val titleHeight = dimen(R.dimen.topic_title_height, requireContext())
        nextUpViewHolder.itemView.layoutParams = ViewGroup.LayoutParams(size.x, height + titleHeight)
    }

    /**
     * The action is chosen by the button's current text, which updateUpgradeReminderBar sets; that
     * method must therefore run before the text is relied on.
     */
    private fun prepareListeners() {
        binding?.barActionButton?.setOnClickListener{
            if (binding?.barActionButton?.text == getString(R.string.reminder_bar_action)) {
                ReminderActivity.startActivity(requireActivity(), "Series")
            } else {
                val status = App.appComp.subscriptionManager.detailedStatus
                // For these two statuses the button opens the store's subscription page instead of
                // the in-app subscription screen.
                if (status == "paused" || status == "on-hold") {
                    executeUrl("http://play.google.com/store/account/subscriptions")
                } else {
                    startSubscriptionActivity("Meditate Screen - Series Tab - Bottom Bar CTA")
                    // The analytics event depends on whether the holiday promotion is active.
                    if (App.isHolidayPromotionActive) {
                        AnalyticsManager.holidayPromoBottomBarClick(requireContext())
                    } else {
                        AnalyticsManager.upgradeClick(requireContext(), "Series")
                    }
                }
            }
        }
    }

    private fun prepareObservers() {
        val subscription = SubscriptionManager.subscriptionResult
            .subscribe{
                // Only the result "0" triggers the refresh; any other emitted value is ignored.
                if (it == "0") {
                    if (App.isHolidayPromotionActive) {
                        // The banner is removed only while the holiday promotion is active, since
                        // prepareRecyclerView adds it only in that case.
                        adapter.removeViewHolder(promoBannerViewHolder)
                    }
                    updateUpgradeReminderBar()
                    nextUpViewHolder.refreshAll()
                    playlistViewHolder.refreshAll()
                    expandedTopicsViewHolder.refresh()
                    adapter.notifyDataSetChanged()
                }
            }
        compositeDisposable.add(subscription)

        val playerFinishSubscription = Subjects.playerFinishSubject
            .subscribe{
                // Only complete outcomes refresh a row; any other finish status changes nothing
                // here.
                if (it.status == PlayerActivity.PlayerFinishStatus.Complete
                    || it.status == PlayerActivity.PlayerFinishStatus.CompleteAll) {
                    for ((index: Int, subtopic) in playlistViewHolder.getSubtopics().withIndex()) {
                        if (subtopic._id == it.id) {
                            playlistViewHolder.refresh(index)
                            // Only the first playlist row with a matching id is refreshed; the
                            // return ends this emission's handling.
                            return@subscribe
                        }
                    }
                }
            }
        compositeDisposable.add(playerFinishSubscription)
    }

    private fun prepareRecyclerView() {
        // The banner is added only for users who are not subscribing while the holiday promotion
        // is active, which is why the show methods offset their insert index by one when it is
        // present.
        if (!App.appComp.subscriptionManager.isSubscribing() &&
            App.isHolidayPromotionActive) {
            adapter.addViewHolder(0, promoBannerViewHolder)
        }

        nextUpViewHolder.setHidePlayImage(false)
        // The starter subtopic's row shows "Start" as its action text.
        nextUpViewHolder.setActionTextMap(hashMapOf(
            App.getStarterSubtopicId(requireContext()) to "Start"
        ))

        playlistViewHolder.setTitle(getString(R.string.playlist_title))
        binding?.recyclerView?.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        binding?.recyclerView?.adapter = adapter
    }

    /**
     * Initial order is Next Up, expanded topics, all topics; the banner is prepended and the
     * playlist inserted between them later.
     */
    private val adapter by lazy {
        RecyclerViewMergeAdapter()
            .addViewHolder(nextUpViewHolder)
            .addAdapter(expandedTopicsViewHolder)
            .addViewHolder(allTopicsViewHolder)
    }

    /**
     * Conditions are checked in priority order: no history hides the bar; otherwise the promotion
     * is shown to non-subscribers while the holiday promotion is active; then a reminder prompt;
     * then an upgrade prompt; otherwise the bar is hidden.
     */
    private fun updateUpgradeReminderBar() {
        if (dataManager.getAllHistoryCount() == 0L) {
            binding?.upgradeReminderBar?.visibility = View.GONE
            return
        }
        if (!App.appComp.subscriptionManager.isSubscribing() && App.isHolidayPromotionActive) {
            binding?.upgradeReminderBar?.visibility = View.VISIBLE
            binding?.barImageView?.setImageResource(R.drawable.ic_crownandroid)
            binding?.barTextView?.text = getString(R.string.holiday_promo_text)
            binding?.barActionButton?.text = getString(R.string.upgrade_bar_action)
            return
        }
        // A reminder counts as set only when it is both stored and registered for push; either one
        // missing shows the reminder prompt.
        val setReminder =
            App.appComp.reminderManager.isSet(requireContext()) &&
                    App.appComp.reminderManager.isPushRegistered(requireContext())
        if (!setReminder) {
            binding?.upgradeReminderBar?.visibility = View.VISIBLE
            binding?.barImageView?.setImageResource(R.drawable.ic_notifications_white_36px)
            binding?.barTextView?.text = getString(R.string.reminder_bar_text)
            binding?.barActionButton?.text = getString(R.string.reminder_bar_action)
        } else if (!App.isHolidayPromotionActive &&
            !App.appComp.subscriptionManager.isSubscribing()) {
            binding?.upgradeReminderBar?.visibility = View.VISIBLE
            binding?.barImageView?.setImageResource(R.drawable.ic_crownandroid)
            val status = App.appComp.subscriptionManager.detailedStatus
            if (status == "paused") {
                binding?.barTextView?.text = getString(R.string.subscription_paused)
                binding?.barActionButton?.text = getString(R.string.resume_subscription)
            } else if (status == "on-hold") {
                binding?.barTextView?.text = getString(R.string.subscription_on_hold)
                binding?.barActionButton?.text = getString(R.string.restore_subscription)
            } else {
                binding?.barTextView?.text = getString(R.string.upgrade_bar_text)
                binding?.barActionButton?.text = getString(R.string.upgrade_bar_action)
            }
        } else {
            binding?.upgradeReminderBar?.visibility = View.GONE
        }
    }
}
