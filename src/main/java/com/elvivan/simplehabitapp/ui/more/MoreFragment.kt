/*
 * Builds the "More" tab as a vertical list of icon-and-title rows held in a merge adapter, where
 * each row reports its integer id to click() and click() opens the matching screen. The rows and
 * the adapter are created lazily, and the adapter takes a snapshot of the subscription state at
 * its first access to pick the starting rows. prepare() subscribes to subscription results, sets
 * the toolbar title and wires the recycler view. onResume and onSelected read the reminder
 * preferences again and add or remove the reminder row. The subscription-result disposable is
 * released in onDestroyView.
 */
package com.elvivan.simplehabitapp.ui.more

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.RecyclerViewMergeAdapter
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentMoreBinding
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.ShareManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.download.ManageDownloadsActivity
import com.elvivan.simplehabitapp.ui.faq.FaqActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.reminder.ReminderActivity
import com.elvivan.simplehabitapp.ui.science.ScienceActivity
import com.elvivan.simplehabitapp.ui.settings.SettingsActivity
import com.elvivan.simplehabitapp.ui.tabs.TabInterface
import com.elvivan.simplehabitapp.viewholders.IconTitleViewHolder
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior
import io.reactivex.disposables.Disposable

class MoreFragment : CommonFragment(R.layout.fragment_more), ClickBehavior, TabInterface {

override fun inject() = Unit

    /**
     * Row ids handed to each view holder and matched in click(). They must stay distinct, because
     * click() acts on the first id that matches.
     */
    private val ReminderId = 1
    private val shareId = 2
    private val SettingsId = 0
    private val FAQId = 3
    private val ScienceId = 4

    private val allAccessId = 5
    private val manageDownloadsId = 6

    /**
     * Lazy, and it calls requireContext(), so it must not be first read before the fragment is
     * attached. The log line only prints the drawable resource id.
     */
    private val allAccessPassViewHolder: IconTitleViewHolder by lazy {
        val resId = R.drawable.ic_crownandroid
        Log.d("MoreFragment", "Drawable Resource ID: $resId")  // Check if this logs the correct ID
        IconTitleViewHolder.create(
            requireContext(), null,
            R.drawable.ic_crownandroid, getString(R.string.upgrade_to_premium), allAccessId, this
        )
    }

    private val shareViewHolder: IconTitleViewHolder by lazy {
        IconTitleViewHolder.create(
            requireContext(), null,
            R.drawable.ic_people_outline_white_24px, getString(R.string.free_two_weeks), shareId, this
        )
    }

    private val reminderViewHolder: IconTitleViewHolder by lazy {
        IconTitleViewHolder.create(
            requireContext(), null,
            R.drawable.ic_alarm_add_white, getString(R.string.set_daily_reminder_setting), ReminderId, this
        )
    }

    private val manageDownloadsViewHolder: IconTitleViewHolder by lazy {
        IconTitleViewHolder.create(
            requireContext(), null,
            android.R.drawable.stat_sys_download_done, getString(R.string.manage_downloads), manageDownloadsId, this
        )
    }

    private val scienceViewHolder: IconTitleViewHolder by lazy {
        IconTitleViewHolder.create(
            requireContext(), null,
            R.drawable.ic_lightbulb_outline_white, getString(R.string.science_of_meditation), ScienceId, this
        )
    }

    private val faqViewHolder: IconTitleViewHolder by lazy {
        IconTitleViewHolder.create(
            requireContext(), null,
            R.drawable.ic_help_outline_white_24px, getString(R.string.faq), FAQId, this
        )
    }

    private val settingsViewHolder: IconTitleViewHolder by lazy {
        IconTitleViewHolder.create(
            requireContext(), null,
            R.drawable.ic_settings_white, getString(R.string.settings), SettingsId, this
        )
    }

    /**
     * Built on first access. isSubscribed is read once here, so a later change in subscription
     * reaches the list only through the stream handled in prepareSubscriptionChange(). The upgrade
     * row gets !isSubscribed and the downloads row gets isSubscribed, so those two flags are
     * always opposite.
     */
    private val adapter: RecyclerViewMergeAdapter by lazy {
        val isSubscribed = App.appComp.subscriptionManager.isSubscribing()


        RecyclerViewMergeAdapter()
            .addViewHolder(allAccessPassViewHolder, !isSubscribed)
            .addViewHolder(shareViewHolder)
            .addViewHolder(reminderViewHolder)
            .addViewHolder(manageDownloadsViewHolder, isSubscribed)
            .addViewHolder(scienceViewHolder)
            .addViewHolder(faqViewHolder)
            .addViewHolder(settingsViewHolder)
    }

    /**
     * Returns the root of the view that the superclass inflates.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    /**
     * Both conditions must hold. For example, SAVED_HOUR 7 with REGISTERED false gives false, so
     * the reminder row stays in the list.
     */
    private fun isReminderSet(): Boolean {
        val preference =
            requireContext().getSharedPreferences("REMINDER_PREFERENCE_CREDENTIAL", Context.MODE_PRIVATE)
        val savedHour = preference.getInt("SAVED_HOUR", -1) != -1
        val reminderRegistered = preference.getBoolean("REGISTERED", false)
        return savedHour && reminderRegistered
    }

    private fun prepareRecyclerView() {
        (_layoutBinding as FragmentMoreBinding).recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        (_layoutBinding as FragmentMoreBinding).recyclerView.adapter = adapter
        (_layoutBinding as FragmentMoreBinding).recyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))

        // Subscribers get a different share title. Nothing in this class sets the title back for a
        // non-subscriber.
        if (App.appComp.subscriptionManager.isSubscribing()) {
            shareViewHolder.setTitle(getString(R.string.free_two_weeks_subscriber))
        }
    }

    /**
     * Keeps the reminder row in step with the preferences: it is removed once a reminder is set
     * and put back when none is. The contains() checks keep repeated calls from removing or
     * inserting the row twice.
     */
    private fun prepareReminderViewHolder() {
        if (isReminderSet()) {
            if (adapter.contains(reminderViewHolder)) {
                adapter.removeViewHolder(reminderViewHolder)
                adapter.notifyDataSetChanged()
            }
        } else if (!adapter.contains(reminderViewHolder)) {
            // Where the reminder row goes back in depends on subscription state: index 1 for
            // subscribers, 2 otherwise.
            val idx = if (App.appComp.subscriptionManager.isSubscribing()) 1 else 2
            adapter.addViewHolder(idx, reminderViewHolder)
            adapter.notifyDataSetChanged()
        }
    }

    private var subscriptionResultSubscription: Disposable? = null

    /**
     * Disposing the previous disposable first means repeated prepare() calls leave only one live
     * subscription.
     */
    private fun prepareSubscriptionChange() {
        subscriptionResultSubscription?.dispose()
        subscriptionResultSubscription = SubscriptionManager.subscriptionResult
            .subscribe({ access ->
                if (access == "0") {

                    // Only the value "0" changes the list, and any other emitted value is ignored.
                    adapter.removeViewHolder(allAccessPassViewHolder)
                    shareViewHolder.setTitle(getString(R.string.free_two_weeks_subscriber))

                    if (!adapter.contains(manageDownloadsViewHolder))
                        // Inserts the row ahead of the last three entries that count() reports.
                        // For example, with count() at 6 the index is 3.
                        adapter.addViewHolder(adapter.count() - 3, manageDownloadsViewHolder)

                    // One full refresh after all the row changes.
                    adapter.notifyDataSetChanged()
                }
            }, { /*error*/ })
    }

    /**
     * Disposing here stops the stream callback from touching the adapter or calling getString()
     * after the view is gone.
     */
    override fun onDestroyView() {
        subscriptionResultSubscription?.dispose()
        subscriptionResultSubscription = null
        super.onDestroyView()
    }

    /**
     * The subscription-result stream is hooked up before the recycler view is filled, and filling
     * it is the first access that creates the adapter.
     */
    override fun prepare() {
        prepareSubscriptionChange()
        prepareToolbar()
        prepareRecyclerView()
    }

    private fun prepareToolbar() {
        (_layoutBinding as FragmentMoreBinding).toolbar.title = getString(R.string.title_more)
    }

    /**
     * Dispatches on the id each view holder was created with. An id that matches none of these
     * does nothing.
     */
    override fun click(id: Int) {
        if (id == ReminderId) {
            ReminderActivity.startActivity(requireActivity(), "More")
        } else if (id == SettingsId) {
            SettingsActivity.startActivity(requireContext())
        } else if (id == shareId) {
            showShareDialog(ShareManager.Feature.MORE)
        } else if(id == FAQId) {
            FaqActivity.startActivity(requireContext())
        } else if(id == ScienceId) {
            ScienceActivity.startActivity(requireContext())
        } else if (id == allAccessId) {
            // Opens the subscription screen and then logs the upgrade click with the source
            // "More".
            startSubscriptionActivity("More Screen - Upgrade CTA")
            AnalyticsManager.upgradeClick(requireContext(), "More")
        } else if (id == manageDownloadsId) {
            ManageDownloadsActivity.startActivity(requireActivity())
        }
    }

    /**
     * Casts the binding, so it assumes the layout binding is a FragmentMoreBinding.
     */
    override fun getToolbar(): Toolbar = (_layoutBinding as FragmentMoreBinding).toolbar

    /**
     * Runs on every resume so the reminder row reflects a reminder that may have been saved in
     * ReminderActivity.
     */
    override fun onResume() {
        super.onResume()
        prepareReminderViewHolder()
    }

    /**
     * Runs the same reminder-row check when this tab is selected.
     */
    override fun onSelected() {
        prepareReminderViewHolder()
    }

}
