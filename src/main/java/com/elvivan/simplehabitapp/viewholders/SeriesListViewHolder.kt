/*
 * Shows every topic as a titled, single-column list inside one row of an outer RecyclerView. The
 * companion create inflates the shared titled-list layout, the init block wires title, layout
 * manager, spacing and a TopicsPreviewAdapter, and setTopics later hands the topics to that
 * adapter and redraws it.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.TopicsPreviewAdapter
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.databinding.LayoutTitledRecyclerviewBinding
import com.elvivan.simplehabitapp.decorations.MarginDecoration
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.views.behaviors.MorePageBehavior

class SeriesListViewHolder(
    private val context: Context,
    private val binding: LayoutTitledRecyclerviewBinding,
    view: View,
    morePageBehavior: MorePageBehavior
) : RecyclerView.ViewHolder(view) {

    /**
     * Lazy, but first touched by initRecyclerView during construction, so it exists before
     * setTopics can run; it receives the more-page behavior passed to the holder.
     */
    private val adapter: TopicsPreviewAdapter by lazy {
        TopicsPreviewAdapter(context, morePageBehavior)
    }

    init {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.titleTextView.text = context.getString(R.string.all_topics)
        // Span count 1 gives a single column, so topics stack vertically.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 1)
        binding.recyclerView.addItemDecoration(MarginDecoration(6.px(context), 6.px(context)))
        binding.recyclerView.adapter = adapter
    }

    fun setTopics(topics: List<Topic>) {
        adapter.setTopics(topics)
        // Redraws every row, since setTopics gives no per-item change information.
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup?,
            morePageBehavior: MorePageBehavior,
        ): SeriesListViewHolder {
            val binding =
                LayoutTitledRecyclerviewBinding.inflate(LayoutInflater.from(context), parent, false)
            return SeriesListViewHolder(context, binding, binding.root, morePageBehavior)
        }
    }

}
