/*
 * Shows Day items in a RecyclerView along with two adapter-wide values, a subtopic-free flag and a
 * minute count that defaults to 5, and applies both to every row at bind time. setDays replaces
 * the list and the flag together, while setMinutes changes only the count. Either change reaches a
 * row only when that row is next bound.
 */
package com.elvivan.simplehabitapp.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.api.models.Day
import com.elvivan.simplehabitapp.viewholders.DayViewHolder
import com.elvivan.simplehabitapp.views.behaviors.PlaySingleDayBehavior

class DaysAdapter(private val context: Context, private val playDayBehavior: PlaySingleDayBehavior) :
    RecyclerView.Adapter<DayViewHolder>() {

    private val days: MutableList<Day> = mutableListOf()
    private var isSubtopicFree = false
    private var minutes = 5

    fun setDays(days: List<Day>, isSubtopicFree: Boolean) {
        this.days.clear()
        this.days.addAll(days)
        this.isSubtopicFree = isSubtopicFree
    }

    fun setMinutes(minutes: Int) {
        this.minutes = minutes
    }

    override fun getItemCount() = days.size

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        // Day numbers are one-based, so position 0 is shown as day 1.
        holder.setDay(days[position], position + 1, isSubtopicFree)
        holder.setMinutes(minutes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DayViewHolder.create(context, parent, playDayBehavior)
}
