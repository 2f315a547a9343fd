/*
 * Feeds a RecyclerView from a private list of DayHistory entries that setData replaces wholesale.
 * Each row is created by DayHistoryViewHolder.create with the shared click behavior and is bound
 * by handing the entry at its position to the holder. getHistory gives a range-checked lookup by
 * position.
 */
package com.elvivan.simplehabitapp.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.ui.history.DayHistory
import com.elvivan.simplehabitapp.viewholders.DayHistoryViewHolder
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class DayHistoryAdapter(
    private val context: Context,
    private val clickBehavior: ClickBehavior
) : RecyclerView.Adapter<DayHistoryViewHolder>() {

    private val history: MutableList<DayHistory> = mutableListOf()

    fun setData(data: List<DayHistory>) {
        history.clear()
        history.addAll(data)
    }

    /**
     * Returns null instead of throwing for a negative or past-the-end position, so with 3 entries,
     * position 3 gives null.
     */
    fun getHistory(position: Int): DayHistory? = if (position in 0 until history.size) history[position] else null

    override fun getItemCount() = history.size

    override fun onBindViewHolder(holder: DayHistoryViewHolder, position: Int) =
        holder.setData(history[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DayHistoryViewHolder.create(context, parent, clickBehavior)
}
