/*
 * Binds a list of subtopics to tile view holders and sizes each tile from the screen width. The
 * adapter passes itself to each holder as the click and play handler. Taps therefore reach
 * clickSubtopic and playCurrentDay, which forward to the injected behaviors and then log the
 * tile's list position under source. Callers fill subtopicList and may call setActionTextMap;
 * labels missing from that map fall back to defaultActionText.
 */
package com.elvivan.simplehabitapp.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.ext.getSize
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.viewholders.SubtopicViewHolder
import com.elvivan.simplehabitapp.views.behaviors.FavoriteBehavior
import com.elvivan.simplehabitapp.views.behaviors.PlayCurrentDayBehavior
import com.elvivan.simplehabitapp.views.behaviors.SubtopicClickBehavior

class SubtopicsAdapter(
    private val context: Context,
    var source: String,
    private val subtopicClickBehavior: SubtopicClickBehavior,
    private val playCurrentDayBehavior: PlayCurrentDayBehavior,
    private val favoriteBehavior: FavoriteBehavior,
    private var padding: Int = 0,
    private var fillWidth: Boolean = false,
    private val horizontalFill: Boolean = false,
    private val lines: Int = 3,
    private val forceShowResume: Boolean = false,
    private val defaultActionText: String = "Play",
) : RecyclerView.Adapter<SubtopicViewHolder>(), SubtopicClickBehavior, PlayCurrentDayBehavior {

    val subtopicList = ArrayList<Subtopic>()
    var hidePlayAction = false
    var hidePlayImage = true
    private val actionTextMap = HashMap<String, String>()

    override fun getItemCount(): Int {
        return subtopicList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtopicViewHolder {
        // Passing this twice routes the holder's subtopic clicks and play presses back through
        // this adapter so analytics get logged; favorites go straight to favoriteBehavior.
        val subtopicViewHolder = SubtopicViewHolder.create(
            context,
            parent,
            this,
            this,
            favoriteBehavior
        )

        subtopicViewHolder.setLines(lines)
        return subtopicViewHolder
    }

    override fun onBindViewHolder(holder: SubtopicViewHolder, position: Int) {
        // Labels are looked up by subtopic id; ids absent from the map get defaultActionText.
        val actionText = actionTextMap[subtopicList[position]._id] ?: defaultActionText
        holder.setSubtopic(
            subtopicList[position],
            forceShowResume,
            actionText,
            hidePlayAction,
            hidePlayImage
        )
        updateHolderLayout(holder = holder)
    }

    private fun updateHolderLayout(holder: SubtopicViewHolder) {
        val size = context.getSize()
        // Height is 58% of the padded screen width, e.g. width 1080 and padding 16 give (1080 -
        // 32) * 0.58 = 607 after truncation.
        val imageHeight = ((size.x - padding * 2) * 0.58).toInt()

        // Cases are checked in order: fillWidth beats a single-item list, which beats the
        // two-across and near-full horizontal widths.
        val layoutWidth = when {
            fillWidth -> {
                WRAP_CONTENT
            }
            // A lone tile spans the padded width, e.g. 1080 - 32 = 1048.
            subtopicList.size == 1 -> {
                size.x - padding * 2
            }
            !horizontalFill -> {
                (size.x - (padding * 4) - 30.px(context)) / 2
            }
            else -> {
                (size.x - padding * 2) - 40.px(context)
            }
        }
        // Horizontally filled tiles take the parent's height; others use the computed image
        // height.
        val layoutHeight = if (horizontalFill) MATCH_PARENT else imageHeight

        val params = RecyclerView.LayoutParams(layoutWidth, layoutHeight)
        holder.itemView.layoutParams = params
    }

    /**
     * Replaces every earlier entry; tiles already bound keep their old labels until they are
     * rebound.
     */
    fun setActionTextMap(map: Map<String, String>) {
        actionTextMap.apply {
            clear()
            putAll(map)
        }
    }

    override fun clickSubtopic(subtopic: Subtopic, subtopicImageView: View, finishWithoutAnimation: Boolean) {
        subtopicClickBehavior.clickSubtopic(subtopic, subtopicImageView, finishWithoutAnimation)
        // indexOf returns -1 when the subtopic is no longer in the list, and the first match when
        // it appears more than once.
        AnalyticsManager.clickDetailFromTile(context, source, subtopicList.indexOf(subtopic))
    }

    override fun playCurrentDay(subtopic: Subtopic, callback: (() -> Unit)?) {
        playCurrentDayBehavior.playCurrentDay(subtopic, callback)
        AnalyticsManager.clickPlayFromTile(context, source, subtopicList.indexOf(subtopic))
    }
}
