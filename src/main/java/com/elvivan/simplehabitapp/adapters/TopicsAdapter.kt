/*
 * Renders each Topic as a series row. Each row holder gets all four caller-supplied behaviors, so
 * taps, plays, favorites and more-page requests from any row reach the caller. topicList can be
 * replaced or edited by callers, and refresh rebinds the rows at the current positions.
 */
package com.elvivan.simplehabitapp.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.viewholders.SeriesRowViewHolder
import com.elvivan.simplehabitapp.views.behaviors.FavoriteBehavior
import com.elvivan.simplehabitapp.views.behaviors.MorePageBehavior
import com.elvivan.simplehabitapp.views.behaviors.PlayCurrentDayBehavior
import com.elvivan.simplehabitapp.views.behaviors.SubtopicClickBehavior

class TopicsAdapter(private val context: Context,
                    private val subtopicClickBehavior: SubtopicClickBehavior,
                    private val playCurrentDayBehavior: PlayCurrentDayBehavior,
                    private val favoriteBehavior: FavoriteBehavior,
                    private val morePageBehavior: MorePageBehavior) : RecyclerView.Adapter<SeriesRowViewHolder>() {

    var topicList: ArrayList<Topic> = ArrayList()

    /**
     * Sends one notifyItemChanged per position. With 3 topics it sends changes for positions 0, 1
     * and 2. It reports no insertions or removals, so it only suits a list whose size has not
     * changed since the last notification.
     */
    fun refresh() {
        for (i in 0 until itemCount) {
            notifyItemChanged(i)
        }
    }

    override fun getItemCount(): Int {
        return topicList.size
    }

    override fun onBindViewHolder(viewHolder: SeriesRowViewHolder, position: Int) {
        val topic = topicList[position]
        viewHolder.setTopic(topic)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SeriesRowViewHolder {

        return SeriesRowViewHolder.create(context, viewGroup, "", subtopicClickBehavior,playCurrentDayBehavior, favoriteBehavior,morePageBehavior)
    }

}
