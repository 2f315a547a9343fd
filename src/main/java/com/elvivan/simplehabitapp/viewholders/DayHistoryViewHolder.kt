/*
 * Binds one history row that shows a time and a text from a DayHistory, and reports taps on either
 * of its two text views to a ClickBehavior by position. create inflates the row without attaching
 * it, and setData fills it on each bind.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.databinding.LayoutDayHistoryRowBinding
import com.elvivan.simplehabitapp.ext.getAMPMTime
import com.elvivan.simplehabitapp.ui.history.DayHistory
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

import java.util.Calendar
import java.util.Date

class DayHistoryViewHolder(
    private val view: View,
    private val binding: LayoutDayHistoryRowBinding,
    clickBehavior: ClickBehavior
) : RecyclerView.ViewHolder(view) {

    /**
     * Both listeners read layoutPosition at tap time, so the reported position stays current after
     * the list changes.
     */
    init {
        binding.dayTimeView.setOnClickListener {
            clickBehavior.click(layoutPosition)
        }
        binding.dayTitleTextView.setOnClickListener {
            clickBehavior.click(layoutPosition)
        }
    }

    /**
     * Copies the date's milliseconds into a Calendar so the getAMPMTime extension can format it.
     */
    private fun getTimeString(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date.time
        return calendar.getAMPMTime()
    }

    fun getView(): View {
        return view
    }

    fun setData(data: DayHistory) {
        binding.dayTimeView.text = getTimeString(data.date)
        binding.dayTitleTextView.text = data.displayText
    }

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup?,
            clickBehavior: ClickBehavior
        ): DayHistoryViewHolder {
            val binding = LayoutDayHistoryRowBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            return DayHistoryViewHolder(binding.root, binding, clickBehavior)
        }
    }
}
