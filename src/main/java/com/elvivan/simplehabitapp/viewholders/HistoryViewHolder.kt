/*
 * Shows attendance history as highlighted days on a month calendar. refreshWith turns each History
 * date into a calendar day, selects that day and records it in historyList. A decorator installed
 * in the constructor paints a background on every day found in that list. Because the decorator
 * reads historyList on each check, the list must be filled before the decorators are invalidated.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.databinding.LayoutHistoryBinding
import com.elvivan.simplehabitapp.models.realm.History
import java.util.Calendar
import java.util.Date

class HistoryViewHolder(context: Context, view: View, private val binding: LayoutHistoryBinding) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(context: Context, parent: ViewGroup?): HistoryViewHolder {

            val binding = LayoutHistoryBinding.inflate(LayoutInflater.from(context), parent, false)

            return HistoryViewHolder(context, binding.root, binding)
        }
    }

    private val  historyList = mutableListOf<CalendarDay>()

    init {
        binding.calendarView.selectionMode = MaterialCalendarView.SELECTION_MODE_MULTIPLE
        binding.calendarView.addDecorator(object : DayViewDecorator {
            override fun shouldDecorate(day: CalendarDay): Boolean {
                return historyList.contains(day)
            }

            override fun decorate(view: DayViewFacade) {
                // If the drawable cannot be resolved, the day keeps its default look.
                ContextCompat.getDrawable(context, R.drawable.shape_calendar_background)?.let { view.setBackgroundDrawable(it) }
            }
        })
    }

    fun refreshWith(histories: List<History>) {

        // With no history, only the upper bound is set to now, and the method returns early.
        if(histories.isEmpty()) {

            binding.calendarView.state().edit().setMaximumDate(Calendar.getInstance()).commit()
            return
        }

        historyList.clear()

        // The first element, in the order given, sets the lower bound, and a null date leaves the
        // minimum unset. The two-hour shift moves an entry at 01:30 on the 5th to 23:30 on the
        // 4th, so it counts for the 4th.
        val firstDate = histories.first().attendanceDate.addHoursToDate(-2)

        if(firstDate != null) {

            binding.calendarView.state().edit().setMinimumDate(firstDate).setMaximumDate(Calendar.getInstance()).commit()
        } else {

            binding.calendarView.state().edit().setMaximumDate(Calendar.getInstance()).commit()
        }

        histories.forEach { history ->

            val date = history.attendanceDate.addHoursToDate(-2)

            if(date != null) {

                val day = CalendarDay.from(date)
                binding.calendarView.setDateSelected(day, true)
                historyList.add(day)
            }
        }

        // Makes shouldDecorate run again against the refilled list.
        binding.calendarView.invalidateDecorators()
    }

    private fun Date?.addHoursToDate(hour: Int): Date? {

        // A null receiver returns null, and callers skip that date.
        this ?: return this

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this.time
        // add carries over day boundaries, so a negative hour can move the date back to the
        // previous day.
        calendar.add(Calendar.HOUR_OF_DAY, hour)

        return calendar.time
    }
}
