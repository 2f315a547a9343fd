/*
 * Renders a user's badge grid inside a RecyclerView row: earned achievements are sorted and drawn
 * as full-opacity images, then upcoming challenge goals are appended as faded images. create
 * inflates the binding, and refreshWith rebuilds the grid from scratch on each call, so images
 * added by an earlier bind never carry over. Every image is sized to a fifth of the x value
 * reported by context.getSize().
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.databinding.LayoutBadgesBinding
import com.elvivan.simplehabitapp.ext.getSize
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.models.realm.Achievement
import com.elvivan.simplehabitapp.models.response.ChallengeGoal

class BadgesViewHolder(
        private val context: Context,
        private val binding: LayoutBadgesBinding,
        view: View
) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Inflates without attaching to parent, leaving RecyclerView to add the row itself.
         */
        fun create(context: Context, parent: ViewGroup?): BadgesViewHolder {
            val binding = LayoutBadgesBinding.inflate(LayoutInflater.from(context), parent, false)
            return BadgesViewHolder(context, binding, binding.root)
        }
    }

    fun refreshWith(achievements: List<Achievement>, futureAchievement: List<ChallengeGoal>) {

        // With no achievements and no future goals the grid is cleared and nothing is drawn.
        if (achievements.isEmpty() && futureAchievement.isEmpty()) {
            binding.gridContainer.removeAllViews()
            return
        }
        // Orders Streak achievements first, by value ascending, then all others by achieveDate
        // ascending with undated ones last; e.g. Streak 7, undated, Streak 3, dated becomes Streak
        // 3, Streak 7, dated, undated. Streak values are force-unwrapped, so a Streak with a null
        // value throws here.
        val sortedResult = achievements.sortedWith(Comparator<Achievement> { x, y ->
            when {
                x.achievementType.equals("Streak") && y.achievementType.equals("Streak") -> {
                    //returns 1 if streak value of first is bigger than second
                    x.value!!.compareTo(y.value!!)
                }
                x.achievementType.equals("Streak") && !y.achievementType.equals("Streak") -> {
                    -1
                }
                !x.achievementType.equals("Streak") && y.achievementType.equals("Streak") -> {
                    //y is smaller
                    1
                }
                else -> {
                    //both are not streak type
                    if (x.achieveDate == null) {
                        //x without a date sorts after a dated y
                        if (y.achieveDate == null) 0 else 1
                    } else {
                        if (y.achieveDate == null) {
                            //x is smaller
                            -1
                        } else {
                            //compare date stamps
                            x.achieveDate!!.compareTo(y.achieveDate!!)
                        }
                    }
                }
            }
        })
        binding.gridContainer.removeAllViews()
        // One row plus one per four achievements, counted before achievements without a file are
        // skipped: 9 achievements give 1 + 2 = 3 rows.
        binding.gridContainer.rowCount = 1 + sortedResult.size / 4
        val size = (context.getSize().x * 0.2).toInt()
        for (achievement in sortedResult) {
            // Achievements with no fileName get no image and take no cell.
            val url = achievement.fileName ?: continue
            val imageView = ImageView(context)
            val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 0, 10, 10)
            imageView.layoutParams = params
            imageView.load(url.imageUrl(), circle = false, fixedSize = false, width = size, height = size)
            binding.gridContainer.addView(imageView)
        }
        for (item in futureAchievement) {
            val imageView = ImageView(context)
            val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 0, 10, 10)
            imageView.layoutParams = params
            // The goal image is force-unwrapped, so a goal without one throws.
            imageView.load(item.image!!.imageUrl(), circle = false, fixedSize = false, width = size, height = size)
            // Alpha 0x26 is 38 of 255, about 15% opacity, marking goals not yet reached.
            imageView.imageAlpha = 0x26
            binding.gridContainer.addView(imageView)
        }
    }
}
