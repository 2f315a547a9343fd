/*
 * Contract that starts a reminder and switches reminders on or off by a flag.
 */
package com.elvivan.simplehabitapp.views.behaviors

interface ReminderBehavior {
    fun startReminder()
    fun setReminderOn(on: Boolean)
}
