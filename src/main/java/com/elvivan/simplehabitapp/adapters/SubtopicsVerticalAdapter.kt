/*
 * Shows subtopics as full-width tiles whose height is half the device width. Each view holder gets
 * the adapter itself as its click and play handler, so a tap runs clickSubtopic or playCurrentDay
 * here; these forward to the injected behaviors first and then log analytics with the source and
 * the subtopic's index in subtopicList. Callers fill subtopicList directly, and the adapter sends
 * no change notifications of its own.
 */
package com.elvivan.simplehabitapp.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.ext.getSize
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.viewholders.SubtopicViewHolder
import com.elvivan.simplehabitapp.views.behaviors.FavoriteBehavior
import com.elvivan.simplehabitapp.views.behaviors.PlayCurrentDayBehavior
import com.elvivan.simplehabitapp.views.behaviors.SubtopicClickBehavior

class
SubtopicsVerticalAdapter(private val context: Context,
                         private val source:String,
                         private val subtopicClickBehavior: SubtopicClickBehavior,
                         private val playCurrentDayBehavior: PlayCurrentDayBehavior,
                         private val favoriteBehavior: FavoriteBehavior) : RecyclerView.Adapter<SubtopicViewHolder>(),SubtopicClickBehavior, PlayCurrentDayBehavior {

    // Public and mutable: callers must notify the adapter after editing it, because getItemCount
    // and onBindViewHolder read it directly.
    val subtopicList = ArrayList<Subtopic>()

    override fun getItemCount(): Int {
        return subtopicList.size
    }

    override fun onBindViewHolder(viewHolder: SubtopicViewHolder, position: Int) {
        val subtopic = subtopicList[position]
        viewHolder.setSubtopic(subtopic)
    }

    override fun clickSubtopic(subtopic: Subtopic, subtopicImageView: View, finishWithoutAnimation:Boolean) {
        subtopicClickBehavior.clickSubtopic(subtopic, subtopicImageView,finishWithoutAnimation)
        // indexOf matches by equals and gives -1 when the subtopic is not in the list.
        AnalyticsManager.clickDetailFromTile(context, source, subtopicList.indexOf(subtopic))
    }

    override fun playCurrentDay(subtopic: Subtopic, callback: (() -> Unit)?) {
        playCurrentDayBehavior.playCurrentDay(subtopic,callback)
        AnalyticsManager.clickPlayFromTile(context, source, subtopicList.indexOf(subtopic))

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SubtopicViewHolder {
        val deviceWidth = context.getSize().x
        // Half the screen width: on a 1080 px wide screen each tile is 540 px tall.
        val tileHeight = (deviceWidth * .5).toInt()


        // The adapter is passed twice, as the click handler and as the play handler, so both kinds
        // of tap pass through the overrides above and get logged.
        val viewHolder = SubtopicViewHolder.create(context, viewGroup, this, this, favoriteBehavior)
        viewHolder.setLines(2)
        // Replaces whatever layout params the holder came with, so every tile fills the width at
        // the computed height.
        viewHolder.itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, tileHeight)
        return viewHolder
    }

}
