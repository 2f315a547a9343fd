/*
 * Binds a settings row with a reminder switch and a tappable container, and sends both
 * interactions to a ReminderBehavior. The init block tints the switch track from theme attributes
 * and then wires the listeners, so the inflated layout must already hold reminderSwitch and
 * containerButton. The companion create method inflates the row and sets its fixed title. Callers
 * then update the row through setEnable and setSubtitle.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.views.behaviors.ReminderBehavior
import kotlinx.android.synthetic.main.layout_title_subtitle_switch.view.*

open class SettingsTitleSubtitleSwitchViewHolder(val context: Context, view: View, val reminderBehavior: ReminderBehavior) : RecyclerView.ViewHolder(view) {

    init {
        prepareTheme()
        prepareListeners()
    }

    private fun prepareListeners() {
        // The switch has already toggled when the click fires, so isChecked holds the new value
        // that is forwarded.
        itemView.reminderSwitch.setOnClickListener {
            reminderBehavior.setReminderOn(itemView.reminderSwitch.isChecked)
        }
        itemView.containerButton.setOnClickListener {
            reminderBehavior.startReminder()
        }
    }

    // Tints the switch track with the theme colors at 30% alpha
    private fun prepareTheme() {
        // 76.5 truncates to 76 out of 255, which is about 29.8% opacity.
        val activeColor = ColorUtils.setAlphaComponent(ViewUtils.getThemeAttrColor(context, R.attr.colorControlActivated), 76.5.toInt())
        val normalColor = ColorUtils.setAlphaComponent(ViewUtils.getThemeAttrColor(context, R.attr.colorControlNormal), 76.5.toInt())
        // ColorStateList takes the first matching entry, so the checked state must come before the
        // empty catch-all set.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), IntArray(0))
        val colors = intArrayOf(activeColor, normalColor)
        DrawableCompat.setTintList(itemView.reminderSwitch.trackDrawable, ColorStateList(states, colors))
    }


    // Setting isChecked in code does not trigger the click listener, so this does not call
    // setReminderOn.
    fun setEnable(enanble: Boolean){
        itemView.reminderSwitch.isChecked = enanble
    }

    fun setSubtitle(text: String){
        itemView.subtitleTextView.text = text
    }

    companion object {
        /**
         * The title is set before construction because the holder has no setter for it.
         */
        fun create(context: Context, parent: ViewGroup?, title: String, reminderBehavior: ReminderBehavior): SettingsTitleSubtitleSwitchViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_title_subtitle_switch, parent, false)
            view.titleTextView.text = title
            return SettingsTitleSubtitleSwitchViewHolder(context, view, reminderBehavior)
        }
    }

}
