package com.elvivan.simplehabitapp.ui.reminder

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentReminderBinding
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.ReminderManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

import javax.inject.Inject

/**
 * Picks the time of the daily reminder. Save stores it and sets the daily alarm; skip leaves any
 * reminder as it was. Both close the screen.
 */
class ReminderFragment : CommonFragment(R.layout.fragment_reminder) {

    @Inject
    lateinit var reminderManager: ReminderManager

    private val layoutBinding: FragmentReminderBinding
        get() = _layoutBinding as FragmentReminderBinding

    /**
     * The screen that opened this one, from ReminderActivity's "source" extra, for analytics.
     */
    private val source: String
        get() = arguments?.getString("source") ?: ""

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun prepare() {
        // Starts at the saved time, or 7:00 when none is saved.
        val time = reminderManager.currentReminderTime(requireContext())
        layoutBinding.timePicker.hour = time.hour
        layoutBinding.timePicker.minute = time.min

        layoutBinding.saveButton.setOnClickListener {
            val hour = layoutBinding.timePicker.hour
            val minute = layoutBinding.timePicker.minute
            reminderManager.setReminderTime(requireContext(), hour, minute)
            reminderManager.registerPushNotification(requireContext(), hour, minute)
            AnalyticsManager.saveReminder(requireContext())
            AnalyticsManager.setReminder(requireContext(), hour, minute, source)
            finish()
        }
        layoutBinding.skipButton.setOnClickListener {
            AnalyticsManager.skipReminder(requireContext())
            finish()
        }
    }
}
