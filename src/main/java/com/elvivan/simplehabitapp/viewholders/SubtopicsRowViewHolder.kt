/*
 * Shows a titled row of subtopics by reusing SeriesRowViewHolder, passing it the binding, the root
 * view and the click, play, favorite and more-page behaviors. The subtopic data lives in the
 * inherited adapter's subtopicList: setSubtopics replaces it, getSubtopics returns a copy, and
 * showMorePage wraps the list with the title in a Topic. showMorePage reads the title and the list
 * back from the view and the adapter, so it reflects whatever was last set.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.databinding.LayoutTitledRecyclerviewBinding
import com.elvivan.simplehabitapp.views.behaviors.FavoriteBehavior
import com.elvivan.simplehabitapp.views.behaviors.MorePageBehavior
import com.elvivan.simplehabitapp.views.behaviors.PlayCurrentDayBehavior
import com.elvivan.simplehabitapp.views.behaviors.SubtopicClickBehavior

class SubtopicsRowViewHolder(
    private val binding: LayoutTitledRecyclerviewBinding,
    context: Context,
    source: String,
    subtopicClickBehavior: SubtopicClickBehavior,
    playCurrentDayBehavior: PlayCurrentDayBehavior,
    favoriteBehavior: FavoriteBehavior,
    morePageBehavior: MorePageBehavior,
    horizontalFill: Boolean,
    lines: Int,
    showAction: Boolean
) : SeriesRowViewHolder(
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
) {
    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches item views itself. Unless
         * the caller passes them, horizontalFill and showAction are false and lines is 3.
         */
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
        ) = SubtopicsRowViewHolder(
            LayoutTitledRecyclerviewBinding.inflate(LayoutInflater.from(context), parent, false),
            context,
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

    fun getSubtopics(): List<Subtopic> {
        // toList builds a new list, so callers cannot change the adapter's data through the
        // result.
        return adapter.subtopicList.toList()
    }

    fun setSubtopics(subtopics: List<Subtopic>) {
        adapter.subtopicList.clear()
        adapter.subtopicList.addAll(subtopics)
        // Clearing and then adding keeps the same list object the adapter holds.
        // notifyDataSetChanged then redraws the whole row.
        adapter.notifyDataSetChanged()
    }

    fun setTitle(title: String) {
        binding.titleTextView.text = title
    }

    override fun showMorePage() {
        // The title comes from the text view, and the adapter's own list is passed rather than a
        // copy. The other Topic arguments are empty strings or nulls.
        morePageBehavior.showMoreSubtopics(
            Topic(
                "",
                binding.titleTextView.text.toString(),
                null,
                null,
                "",
                adapter.subtopicList
            )
        )
    }
}
