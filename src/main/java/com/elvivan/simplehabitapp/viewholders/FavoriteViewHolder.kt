/*
 * Binds the home screen's favorites row: a full-width card that holds a horizontal list of
 * subtopics, with a title that opens a more page listing them. Construction sets up the list's
 * layout manager, margin decoration and lazily built adapter, then sizes the card and sets the
 * title listener. setSubtopics replaces the adapter's list, and refresh redraws a single item. The
 * adapter hides its favorite button, and the title click passes the adapter's current subtopic
 * list into the Topic it builds.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.SubtopicsAdapter
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.decorations.MarginDecoration
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.ext.size
import com.elvivan.simplehabitapp.views.behaviors.FavoriteBehavior
import com.elvivan.simplehabitapp.views.behaviors.MorePageBehavior
import com.elvivan.simplehabitapp.views.behaviors.PlayCurrentDayBehavior
import com.elvivan.simplehabitapp.views.behaviors.SubtopicClickBehavior

class FavoriteViewHolder(private val context: Context,
                         private val view: View,
                         private val subtopicClickBehavior: SubtopicClickBehavior,
                         private val playCurrentDayBehavior: PlayCurrentDayBehavior,
                         private val favoriteBehavior: FavoriteBehavior,
                         private val morePageBehavior: MorePageBehavior) : RecyclerView.ViewHolder(view) {

    /**
     * Built on first use, which is the initRecyclerView call during init; 8.px() is its horizontal
     * padding.
     */
    private val adapter by lazy {
        SubtopicsAdapter(context, subtopicClickBehavior, playCurrentDayBehavior, favoriteBehavior, hpadding = 8.px(), hideFavBtn = true)
    }

    init {
        initRecyclerView()
        prepareListeners()
    }

    private fun initRecyclerView() {
        view.findViewById<RecyclerView>(R.id.subtopicRecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.subtopicRecyclerView).addItemDecoration(MarginDecoration(context))
        view.findViewById<RecyclerView>(R.id.subtopicRecyclerView).adapter = adapter

        layoutView()
    }

    private fun layoutView() {
        val width: Int = context.size.x
        // Height scales with screen width: on a 1080 px wide screen, 1080 * 0.55 gives 594, and
        // the value of 40.px() is added to that.
        view.layoutParams = ViewGroup.LayoutParams(width, (width * 0.55).toInt() + 40.px())
    }

    companion object {
        fun create(context: Context,
                   parent: ViewGroup?,
                   subtopicClickBehavior: SubtopicClickBehavior,
                   playCurrentDayBehavior: PlayCurrentDayBehavior,
                   favoriteBehavior: FavoriteBehavior,
                   morePageBehavior: MorePageBehavior): FavoriteViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_home_favorites, parent, false)
            return FavoriteViewHolder(context, view, subtopicClickBehavior, playCurrentDayBehavior, favoriteBehavior, morePageBehavior)
        }
    }

    fun prepareListeners() {
        view.findViewById<TextView>(R.id.series_title).setOnClickListener {
            morePageBehavior.showMorepage(Topic("", "My meditations", false, adapter.subtopicList, 0, true))
        }
    }

    fun refresh(position: Int) {
        adapter.notifyItemChanged(position)
    }

    fun setSubtopics(subtopics: ArrayList<Subtopic>) {
        // A single subtopic uses one line; any other count, including zero, uses two.
        if (subtopics.size == 1) {
            adapter.setLines(1)
        } else {
            adapter.setLines(2)
        }

        adapter.apply {
            // Clears and refills the same list in place rather than replacing it, then redraws
            // every item.
            subtopicList.clear()
            subtopicList.addAll(subtopics)
            notifyDataSetChanged()
        }
    }

}
