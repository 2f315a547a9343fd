/*
 * Shows one topic as a title over a horizontal strip of its subtopics, for use as a row in an
 * outer RecyclerView. create inflates the titled-list layout and forwards every setting;
 * construction builds the SubtopicsAdapter and wires the list and the title click. setTopic then
 * loads the topic's subtopics into the adapter and remembers the topic, which the title click
 * later passes to the more-page behavior; refresh, refreshAll and the setters only adjust or
 * redraw the existing adapter. Subclasses can change what the title click does by overriding
 * showMorePage.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.adapters.SubtopicsAdapter
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.databinding.LayoutTitledRecyclerviewBinding
import com.elvivan.simplehabitapp.decorations.MarginDecoration
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.views.behaviors.FavoriteBehavior
import com.elvivan.simplehabitapp.views.behaviors.MorePageBehavior
import com.elvivan.simplehabitapp.views.behaviors.PlayCurrentDayBehavior
import com.elvivan.simplehabitapp.views.behaviors.SubtopicClickBehavior

open class SeriesRowViewHolder(
    private val binding: LayoutTitledRecyclerviewBinding,
    context: Context,
    view: View,
    private val source: String,
    private val subtopicClickBehavior: SubtopicClickBehavior,
    private val playCurrentDayBehavior: PlayCurrentDayBehavior,
    private val favoriteBehavior: FavoriteBehavior,
    protected val morePageBehavior: MorePageBehavior,
    private val horizontalFill: Boolean,
    private val lines: Int,
    private val showAction: Boolean
) : RecyclerView.ViewHolder(view) {

    protected val context: Context = context

    protected val view: View = view

    private var currentTopic: Topic? = null

    /**
     * Lazy, but first touched in initRecyclerView during construction; horizontalFill, lines and
     * showAction are passed straight through, with showAction becoming forceShowResume.
     */
    protected val adapter: SubtopicsAdapter by lazy {
        SubtopicsAdapter(
            context,
            source,
            subtopicClickBehavior,
            playCurrentDayBehavior,
            favoriteBehavior,
            8.px(context),
            horizontalFill = horizontalFill,
            lines = lines,
            forceShowResume = showAction
        )
    }

    /**
     * Must stay below the context and view fields: property initializers and init blocks run in
     * source order, so moving it up would run initRecyclerView before context is assigned.
     */
    init {
        initRecyclerView()
        initListeners()
    }

    private fun initListeners() {
        binding.titleTextView.setOnClickListener { showMorePage() }
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(
            MarginDecoration(
                6.px(context),
                3.px(context)
            )
        )
        binding.recyclerView.adapter = adapter
    }

    /**
     * position is an index into the adapter's subtopic list; only that one item rebinds.
     */
    fun refresh(position: Int) {
        adapter.notifyItemChanged(position)
    }

    fun refreshAll() {
        // Notifies each item one at a time; with an empty subtopic list nothing is redrawn.
        for (i in 0 until adapter.subtopicList.size) {
            refresh(i)
        }
    }

    fun setActionTextMap(map: Map<String, String>) {
        adapter.setActionTextMap(map)
    }

    fun setHidePlayImage(hide: Boolean) {
        adapter.hidePlayImage = hide
    }

    fun setTopic(topic: Topic) {
        this.currentTopic = topic
        binding.titleTextView.text = topic.name
        // Overwrites the source given at construction with the topic name.
        adapter.source = topic.name
        // Clears and refills the adapter's own list in place, then redraws all of it.
        adapter.subtopicList.clear()
        adapter.subtopicList.addAll(topic.subtopics)
        adapter.notifyDataSetChanged()
    }

    /**
     * Does nothing before the first setTopic, because currentTopic is still null.
     */
    protected open fun showMorePage() {
        currentTopic?.let {
            morePageBehavior.showMoreSubtopics(it)
        }
    }

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup?,
            source: String,
            subtopicClickBehavior: SubtopicClickBehavior,
            playCurrentDayBehavior: PlayCurrentDayBehavior,
            favoriteBehavior: FavoriteBehavior,
            morePageBehavior: MorePageBehavior,
            horizontalFill: Boolean = false,
            lines: Int = 3,
            showAction: Boolean = false
        ): SeriesRowViewHolder {
            val binding =
                LayoutTitledRecyclerviewBinding.inflate(LayoutInflater.from(context), parent, false)
            return SeriesRowViewHolder(
                binding,
                context,
                binding.root,
                source,
                subtopicClickBehavior,
                playCurrentDayBehavior,
                favoriteBehavior,
                morePageBehavior,
                horizontalFill,
                lines,
                showAction
            )
        }
    }
}
