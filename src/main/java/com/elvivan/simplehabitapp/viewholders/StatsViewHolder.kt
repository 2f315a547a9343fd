/*
 * Shows a stats row with minutes, sessions and streak counts. create inflates the layout, and
 * setStats fills all three values and hides the tutorial container on every call. A positive
 * streak gets a lightning icon in front of the number.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.databinding.LayoutStatsBinding

class StatsViewHolder(
    private val context: Context,
    private val binding: LayoutStatsBinding,
    view: View
) : RecyclerView.ViewHolder(view) {

    companion object {

        fun create(context: Context, parent: ViewGroup?): StatsViewHolder {
            val binding = LayoutStatsBinding.inflate(LayoutInflater.from(context), parent, false)
            return StatsViewHolder(context, binding, binding.root)
        }
    }

    fun setStats(min: Long, sessions: Long, streak: Long) {
        // Besides updating the data, we also want to force hiding the tutorial container here
        binding.tutorialContainer.visibility = View.GONE
        binding.minutesTextView.text = min.toString()
        binding.sessionsTextView.text = sessions.toString()

        // A streak of zero or below is shown as the bare number with no icon.
        if (streak > 0) {
            val builder = SpannableStringBuilder()
            // A single space is added as a placeholder so the image span can cover exactly that
            // character, from length-1 to length.
            builder.append(" ")
            // The lightning drawable draws in place of the space, aligned to the text baseline.
            builder.setSpan(ImageSpan(context, R.drawable.lightning, DynamicDrawableSpan.ALIGN_BASELINE), builder.length - 1, builder.length, 0)
            // For streak 5 the text becomes the icon, then a space, then 5.
            builder.append(" $streak")
            binding.streakTextView.text = builder
        } else {
            binding.streakTextView.text = streak.toString()
        }
    }
}
