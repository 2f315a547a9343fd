/*
 * Builds the settings screen as one vertical list of row view holders in a merge adapter, and ties
 * each row to an account, subscription, reminder, link, feedback or logout action. prepare runs
 * the setup in order: it fills the adapter, attaches it to the list, sets up the toolbar, listens
 * for subscription changes, hands itself to the presenter and starts it, then sets the click
 * handlers. The presenter sends data back through the SettingsView callbacks, the reminder row
 * reports its switch through setReminderOn, and the subscription row reports taps through click.
 * The subscription listener and the presenter are released in onDestroy, and the reminder text is
 * refreshed on every resume.
 */
package com.elvivan.simplehabitapp.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.login.LoginManager
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.RecyclerViewMergeAdapter
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentSettingsBinding
import com.elvivan.simplehabitapp.ext.capitalizeFirstLetter
import com.elvivan.simplehabitapp.ext.getAMPMTime
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.managers.ValueContainer
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.reminder.ReminderActivity
import com.elvivan.simplehabitapp.viewholders.SettingsReminderViewHolder
import com.elvivan.simplehabitapp.viewholders.SettingsSubscriptionViewHolder
import com.elvivan.simplehabitapp.viewholders.SettingsTitleSubtitleViewHolder
import com.elvivan.simplehabitapp.viewholders.SettingsTitleViewHolder
import com.elvivan.simplehabitapp.viewholders.SimpleButtonViewHolder
import com.elvivan.simplehabitapp.views.SettingsView
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior
import com.elvivan.simplehabitapp.views.behaviors.ReminderBehavior

import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

import java.util.Calendar

import javax.inject.Inject

class SettingsFragment :
    CommonFragment(R.layout.fragment_settings), SettingsView, ReminderBehavior, ClickBehavior {

    /**
     * Filled by inject() through the app component; every presenter.cm access below depends on
     * this having run first.
     */
    @Inject
    lateinit var presenter: SettingsPresenter

    /**
     * Rows appear in the order they are added to the merge adapter, so prepareAdapter alone sets
     * the screen layout.
     */
    private val adapter by lazy { RecyclerViewMergeAdapter() }
    /**
     * Handle to the SubscriptionManager.subject listener; it is replaced in
     * prepareForSubscriptionResponse and released in onDestroy.
     */
    private var subscription: Disposable? = null

    /**
     * Each row is built lazily on first access, which needs an attached context. Keeping it in a
     * field lets the later callbacks update the same instance the adapter shows.
     */
    private val nameViewHolder by lazy {
        SettingsTitleSubtitleViewHolder.create(
            requireContext(),
            null,
            getString(R.string.account_name)
        )
    }
    private val emailViewHolder by lazy {
        SettingsTitleSubtitleViewHolder.create(
            requireContext(),
            null,
            getString(R.string.account_email)
        )
    }
    private val subscriptionViewHolder by lazy {
        SettingsSubscriptionViewHolder.create(
            requireContext(),
            null,
            getString(R.string.premium_subscription),
            this,
            this
        )
    }
    /**
     * This row is only shown to non-subscribers; it is skipped in prepareAdapter and removed once
     * a subscription arrives.
     */
    private val redeemingViewHolder by lazy {
       SimpleButtonViewHolder.create(
            requireContext(),
            null,
            getString(R.string.redeem_subscription)
        )
    }
    private val reminderViewHolder by lazy {
        SettingsReminderViewHolder.create(
            requireContext(),
            null,
            getString(R.string.set_daily_reminder_setting),
            this
        )
    }
    private val privacyPolicyButtonViewHolder by lazy {
        SimpleButtonViewHolder.create(requireContext(), null, getString(R.string.privacy_policy))
    }
    private val termsAndConditionsButtonViewHolder by lazy {
        SimpleButtonViewHolder.create(
            requireContext(),
            null,
            getString(R.string.terms_and_conditions)
        )
    }

    private val feedbackButtonViewHolder by lazy {
        SimpleButtonViewHolder.create(requireContext(), null, getString(R.string.send_feedback))
    }

    private val logoutButtonViewHolder by lazy {
        SimpleButtonViewHolder.create(requireContext(), null, getString(R.string.logout))
    }

    /**
     * Sections in display order are Account, Subscription, Reminder and About. Only the title rows
     * are created inline, because nothing updates them later.
     */
    private fun prepareAdapter() {
        adapter.addViewHolder(
            SettingsTitleViewHolder.create(
                requireActivity(),
                null,
                getString(R.string.account)
            )
        )
        adapter.addViewHolder(nameViewHolder)
        adapter.addViewHolder(emailViewHolder)

        adapter.addViewHolder(
            SettingsTitleViewHolder.create(
                requireActivity(),
                null,
                getString(R.string.subscription)
            )
        )
        adapter.addViewHolder(subscriptionViewHolder)

        // A user who is already subscribing never gets the redeem row.
        if (!presenter.cm.subscriptionManager.isSubscribing()) {
            adapter.addViewHolder(redeemingViewHolder)
        }

        adapter.addViewHolder(
            SettingsTitleViewHolder.create(
                requireActivity(),
                null,
                getString(R.string.reminder)
            )
        )
        adapter.addViewHolder(reminderViewHolder)

        val manager = requireActivity().packageManager
        // Flags 0 asks only for basic package info. A name of 1.2 with code 34 gives an About
        // header subtitle of "v1.2 (34)".
        val info = manager.getPackageInfo(requireActivity().packageName, 0)
        val version = info.versionName
        val versionCode = info.versionCode

        adapter.addViewHolder(
            SettingsTitleViewHolder.create(
                requireActivity(),
                null,
                getString(R.string.about),
                "v$version ($versionCode)"
            )
        )

        adapter.addViewHolder(privacyPolicyButtonViewHolder)
        adapter.addViewHolder(termsAndConditionsButtonViewHolder)
        adapter.addViewHolder(feedbackButtonViewHolder)
        adapter.addViewHolder(logoutButtonViewHolder)
    }

    private fun prepareFeedBackButton() {
        feedbackButtonViewHolder.setOnClickListener {
            // ACTION_SENDTO with a mailto URI limits the chooser to email apps. If none is
            // installed, the catch below shows a toast instead of crashing.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.fromParts("mailto", "feedback@app.example", null)
            intent.putExtra(Intent.EXTRA_SUBJECT, "Sample App Android Feedback version 6.0.12")
            try {
                startActivity(
                    Intent.createChooser(
                        intent,
                        getString(R.string.email_client_chooser)
                    )
                )
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(activity, getString(R.string.error_no_email_clients), Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun prepareForSubscriptionResponse() {
        // Drops any earlier listener so that running this again does not stack duplicate handlers.
        subscription?.dispose()
        subscription = SubscriptionManager.subject.subscribe({

            val isSubscribing = it

            // The detailed status is read from the manager when the event arrives; the event
            // itself only carries the boolean.
            val status = presenter.cm.subscriptionManager.detailedStatus

            subscriptionViewHolder.setSubscriptionStatus(isSubscribing, status)

            // Updates only go one way: if the flag later turns false, the redeem row is not added
            // back.
            if (isSubscribing) {
               adapter.removeViewHolder(redeemingViewHolder)
               // The removed row's position is not used, so the whole list is refreshed.
               adapter.notifyDataSetChanged()
            }

        }, {
            // errors are ignored
        })
    }

    private fun prepareLogOutButton() {
        logoutButtonViewHolder.setOnClickListener {
            showMessage(
                getString(R.string.logout_dialog_title),
                getString(R.string.logout_dialog_message)
            ) {
                // Runs only after the user confirms the dialog, and wipes each manager's stored
                // state before the session ends.
                presenter.cm.authManager.clear(requireContext())
                presenter.cm.subscriptionManager.clear(requireContext())
                presenter.cm.reminderManager.clear(requireContext())
                presenter.cm.statusManager.clear(requireContext())
                Subtopic.clear(requireContext())
                ValueContainer.clear(requireContext())
                // The data manager is cleared 2000 ms later on the current thread's looper, which
                // is the main one inside a click listener.
                Handler(Looper.myLooper()!!).postDelayed({ dataManager.clear() }, 2000)

                LoginManager.getInstance().logOut()

                // Clearing stored credentials is a suspend call, so it runs in a coroutine on the
                // fragment's lifecycle scope.
                lifecycleScope.launch {
                    CredentialManager.create(requireContext()).clearCredentialState(
                        ClearCredentialStateRequest()
                    )
                }

                // Tells other listeners that the user logged out before the screen closes.
                Subjects.logoutSubject.onNext(Unit)
                AnalyticsManager.signOut(requireContext())
                finish()
            }
        }
    }

    private fun preparePrivacyPolicyButton() {
        privacyPolicyButtonViewHolder.setOnClickListener {
            executeUrl("https://www.app.example/privacy")
        }
    }

    private fun prepareRecyclerView() {
        // Assumes the base fragment has already inflated a FragmentSettingsBinding.
        with(_layoutBinding as FragmentSettingsBinding) {
            recyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
        }
    }

    private fun prepareRedeemButton() {
        redeemingViewHolder.setOnClickListener {
            // Shows a one-line text prompt. Empty input closes the dialog without action; any
            // other text goes to presenter.redeem.
            MaterialDialog.Builder(requireActivity())
                .title(getString(R.string.redeem_dialog_title))
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", "") { _, charSequence ->
                    if (charSequence.isEmpty()) {
                        return@input
                    }
                    presenter.redeem(charSequence.toString())
                }
                .show()
        }
    }

    private fun prepareTermsAndConditionsButton() {
        termsAndConditionsButtonViewHolder.setOnClickListener {
            executeUrl("https://www.app.example/tos")
        }
    }

    /**
     * The host must be an AppCompatActivity, because the toolbar becomes its action bar and the
     * back arrow calls its onBackPressed.
     */
    private fun prepareToolbar() {
        (context as AppCompatActivity).setSupportActionBar((_layoutBinding as FragmentSettingsBinding).toolbar)
        (context as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (context as AppCompatActivity).supportActionBar!!.setDisplayShowHomeEnabled(true)
        (context as AppCompatActivity).title = getString(R.string.title_settings)
        (_layoutBinding as FragmentSettingsBinding).toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        (_layoutBinding as FragmentSettingsBinding).toolbar.setNavigationOnClickListener {
            (context as AppCompatActivity).onBackPressed()
        }
    }

    /**
     * The subtitle shows a time only when a push is registered and a time is stored. The switch,
     * however, follows the registration alone.
     */
    private fun setCurrentTime() {
        if (presenter.cm.reminderManager.isPushRegistered(requireContext())
            && presenter.cm.reminderManager.isSet(requireContext())
        ) {
            val currentReminderTime = presenter.cm.reminderManager.currentReminderTime(requireContext())
            // Takes today's calendar and swaps in the stored hour and minute. For example, 19 and
            // 5 become 19:05, which getAMPMTime formats for display.
            val pendingTime = Calendar.getInstance()
            pendingTime.set(Calendar.HOUR_OF_DAY, currentReminderTime.hour)
            pendingTime.set(Calendar.MINUTE, currentReminderTime.min)
            reminderViewHolder.setSubtitle(pendingTime.getAMPMTime())
        } else {
            reminderViewHolder.setSubtitle(getString(R.string.reminder_not_set))
        }
        reminderViewHolder.setReminderOn(presenter.cm.reminderManager.isPushRegistered(requireContext()))
    }

    /**
     * The subscribe button is the only id handled; any other id is ignored.
     */
    override fun click(id: Int) {
        when (id) {
            R.id.subscribeButton -> {
                startSubscriptionActivity("Settings Page - Upgrade CTA")
                AnalyticsManager.upgradeClick(requireContext(), "Settings")
            }
        }
    }

    override fun inject() {
        App.getAppComp().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the root of whatever view the base class inflated.
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    /**
     * Cleanup runs in onDestroy rather than onDestroyView, so the listener can outlive the view
     * while the fragment is kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
        subscription = null
        presenter.onPresenterStop()
    }

    /**
     * Refreshing here shows any reminder change made in ReminderActivity once the user returns.
     */
    override fun onResume() {
        super.onResume()
        setCurrentTime()
        AnalyticsManager.screen(requireContext(), "Settings")
    }

    override fun prepare() {
        prepareAdapter()
        prepareRecyclerView()
        prepareToolbar()
        prepareLogOutButton()
        prepareForSubscriptionResponse()
        // The view is attached before onPresenterStart, so callbacks such as showName have a
        // target.
        presenter.viewMethod = this
        presenter.onPresenterStart()
        preparePrivacyPolicyButton()
        prepareTermsAndConditionsButton()
        prepareFeedBackButton()
        prepareRedeemButton()
    }

    /**
     * Turning on reuses a stored time when one exists: it re-registers the push, refreshes the row
     * and logs the time. With no stored time it opens ReminderActivity. Turning off cancels the
     * push and resets the subtitle.
     */
    override fun setReminderOn(on: Boolean) {
        if (on) {
            if (presenter.cm.reminderManager.isSet(requireContext())) {
                presenter.cm.reminderManager.registerWithCurrentTime(requireContext())
                setCurrentTime()
                val reminderTime = presenter.cm.reminderManager.currentReminderTime(requireContext())
                AnalyticsManager.setCalendarReminder(
                    requireContext(),
                    reminderTime.hour,
                    reminderTime.min,
                    "Settings"
                )
            } else {
                ReminderActivity.startActivity(requireActivity(), "Settings")
            }
        } else {
            presenter.cm.reminderManager.cancelPushNotification(requireContext())
            AnalyticsManager.cancelReminder(requireContext())
            reminderViewHolder.setSubtitle(getString(R.string.reminder_not_set))
        }
    }

    override fun showEmail(email: String) {
        emailViewHolder.setSubtitle(email)
    }

    override fun showName(name: String) {
        // Only the first letter of the name is capitalised.
        nameViewHolder.setSubtitle(name.capitalizeFirstLetter())
    }

    /**
     * Lets the presenter open the reminder picker, with Settings recorded as the source.
     */
    override fun startReminder() {
        ReminderActivity.startActivity(requireActivity(), "Settings")
    }

    /**
     * Mirrors the subject handler, but leaves the redeem row as it is.
     */
    override fun updateSubscribingStatus(subscribing: Boolean) {
        val status = presenter.cm.subscriptionManager.detailedStatus
        subscriptionViewHolder.setSubscriptionStatus(subscribing, status)
    }
}
