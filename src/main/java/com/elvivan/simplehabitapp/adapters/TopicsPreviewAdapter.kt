/*
 * Shows topic previews as full-width tiles that are 0.3 of the device width tall. Each tile is
 * inflated from the preview layout binding and wired to morePageBehavior. setTopics replaces the
 * whole private list.
 */
package com.elvivan.simplehabitapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.databinding.LayoutTopicPreviewBinding
import com.elvivan.simplehabitapp.ext.getSize
import com.elvivan.simplehabitapp.viewholders.TopicPreviewViewHolder
import com.elvivan.simplehabitapp.views.behaviors.MorePageBehavior

class TopicsPreviewAdapter(private val context: Context, private val morePageBehavior: MorePageBehavior) : RecyclerView.Adapter<TopicPreviewViewHolder>() {

    private val topicList = ArrayList<Topic>()

    override fun getItemCount(): Int {
        return topicList.size
    }

    override fun onBindViewHolder(viewHolder: TopicPreviewViewHolder, position: Int) {
        val topic = topicList[position]
        viewHolder.setTopic(topic)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TopicPreviewViewHolder {
        val deviceWidth = context.getSize().x
        // On a 1080 px wide screen, 1080 × 0.3 gives tiles 324 px tall.
        val tileHeight = (deviceWidth * .3).toInt()

        // attachToRoot is false because RecyclerView attaches item views itself. Passing viewGroup
        // only supplies layout params during inflation.
        val binding = LayoutTopicPreviewBinding
                .inflate(LayoutInflater.from(context), viewGroup, false)

        val viewHolder = TopicPreviewViewHolder(context,binding.root,morePageBehavior)
        // Overrides the inflated params so the fixed tile height applies.
        viewHolder.itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, tileHeight)
        return viewHolder
    }

    /**
     * Copies the elements into the private list, so later changes to the caller's list have no
     * effect here. It sends no notification, so the caller must notify the adapter after calling
     * it.
     */
    fun setTopics(topics: List<Topic>) {
        topicList.clear()
        topicList.addAll(topics)
    }
}
