/*
 * An unguided timer session entry of type TIMER that holds only its date and a fixed label.
 */
package com.elvivan.simplehabitapp.ui.history

import com.elvivan.simplehabitapp.models.realm.History

import java.util.Date

class TimerHistory(date: Date) : DayHistory(History.TIMER, date)  {
    override fun getDisplayText(): String {
        return "Unguided Meditation"
    }

}
