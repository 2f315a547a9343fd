/*
 * A calendar view that opens the day history screen for a date when a click leaves that date
 * unselected.
 */
package com.elvivan.simplehabitapp.views

import android.content.Context
import android.util.AttributeSet
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.elvivan.simplehabitapp.ui.history.DayHistoryActivity

class CustomCalendarView : MaterialCalendarView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Overrides the click handler without calling super, so the parent's handling of the click is
     * not run here.
     */
    override fun onDateClicked(date: CalendarDay, nowSelected: Boolean) {
        // The history screen opens only when nowSelected is false; a click that selects the date
        // does nothing.
        if (!nowSelected) {
            DayHistoryActivity.startActivity(context, date.date)
        }
    }
}
