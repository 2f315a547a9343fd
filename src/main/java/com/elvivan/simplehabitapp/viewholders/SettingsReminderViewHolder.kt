/*
 * Binds a settings row with a title, subtitle and switch that controls a reminder. create inflates
 * the layout and sets the fixed title; construction tints the switch track and wires the
 * listeners, which forward user actions to the ReminderBehavior, while setReminderOn and
 * setSubtitle let the owner push state back into the row.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.databinding.LayoutTitleSubtitleSwitchBinding
import com.elvivan.simplehabitapp.views.behaviors.ReminderBehavior

open class SettingsReminderViewHolder(
    val context: Context,
    view: View,
    val reminderBehavior: ReminderBehavior,
    private val binding: LayoutTitleSubtitleSwitchBinding
) : RecyclerView.ViewHolder(view) {

    init {
        prepareTheme()
        prepareListeners()
    }

    private fun prepareListeners() {
        // A click listener, unlike a checked-change listener, does not fire when setReminderOn
        // changes the switch from code, so only user taps reach reminderBehavior.
        binding.reminderSwitch.setOnClickListener {
            reminderBehavior.setReminderOn(binding.reminderSwitch.isChecked)
        }
        binding.containerButton.setOnClickListener {
            reminderBehavior.startReminder()
        }
    }

    private fun prepareTheme() {
        // Alpha 76 out of 255 leaves the theme colour at about 30 percent opacity.
        val trackTintColour = ColorUtils.setAlphaComponent(
            ViewUtils.getThemeAttrColor(
                context,
                R.attr.colorControlActivated
            ), 76
        )
        val trackTintInactive = ColorUtils.setAlphaComponent(
            ViewUtils.getThemeAttrColor(
                context,
                R.attr.colorControlNormal
            ), 76
        )
        // ColorStateList uses the first matching state set, and the empty set matches anything, so
        // checked must come first or the inactive colour would always win.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val colors = intArrayOf(trackTintColour, trackTintInactive)

        DrawableCompat.setTintList(binding.reminderSwitch.trackDrawable, ColorStateList(states, colors));
    }

    fun setReminderOn(on: Boolean) {
        binding.reminderSwitch.isChecked = on
    }

    fun setSubtitle(text: String) {
        binding.subtitleTextView.text = text
    }

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup?,
            title: String,
            reminderBehavior: ReminderBehavior
        ): SettingsReminderViewHolder {
            val binding =
                LayoutTitleSubtitleSwitchBinding.inflate(LayoutInflater.from(context), parent, false)
            binding.titleTextView.text = title
            return SettingsReminderViewHolder(context, binding.root, reminderBehavior, binding)
        }
    }

}
