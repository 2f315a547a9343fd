/*
 * A series-session entry whose label gives the day's 1-based position in `subtopic.days`, so the
 * third day reads "Session 3"; a day missing from the list yields index 0.
 */
package com.elvivan.simplehabitapp.ui.history

import com.elvivan.simplehabitapp.api.models.Day
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.models.realm.History

import java.util.Date

class SubtopicDayHistory(
        val subtopic: Subtopic,
        val day: Day,
        date: Date) : DayHistory(History.DAY, date) {

    override fun getDisplayText(): String {
        val index = subtopic.days.indexOf(day)+1
        return "${subtopic.name} - Session $index"
    }
}
