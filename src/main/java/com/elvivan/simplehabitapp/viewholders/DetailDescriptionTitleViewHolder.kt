/*
 * Shows a subtopic's title, a favourite toggle and a summary line, and forwards favourite and
 * share taps to the behaviours passed in. Setting subtopic redraws the row through refresh.
 * isPodcast only takes effect on the next refresh, so it must be set before subtopic. Podcast rows
 * show an episode count; other rows show the next session number plus free or premium status, day
 * count and minutes.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior
import com.elvivan.simplehabitapp.views.behaviors.FavoriteBehavior

class DetailDescriptionTitleViewHolder(private val view: View,
                                       private val favoriteBehavior: FavoriteBehavior,
                                       private val shareBehavior: ClickBehavior) : RecyclerView.ViewHolder(view) {

    /**
     * Null until bound; while null, refresh skips every update and the layout keeps its defaults.
     */
    var subtopic: Subtopic? = null
        set(value) {
            field = value
            refresh()
        }
    /**
     * Read only inside refresh; changing it alone does not redraw.
     */
    var isPodcast: Boolean = false

    init {
        initListeners()
    }


    private fun initListeners() {

        itemView.findViewById<ToggleButton>(R.id.favoriteButton).setOnClickListener(object: View.OnClickListener {
            override fun onClick(clickedView: View?) {

                // By the time onClick runs, the ToggleButton has already flipped its checked
                // state, so isChecked is the new value. The local subtopic is updated before the
                // behaviour is told. A tap requires subtopic to be set.
                subtopic!!.favorite = view.findViewById<ToggleButton>(R.id.favoriteButton).isChecked
                favoriteBehavior.changeFavorite(subtopic!!.favorite, subtopic!!._id)
            }
        })

        itemView.findViewById<ImageView>(R.id.shareImageView).setOnClickListener(object: View.OnClickListener {
            override fun onClick(clickedView: View?) {
                // Receivers get the share view's resource id rather than a custom code, so they
                // must match on that id.
                shareBehavior.click(itemView.findViewById<ImageView>(R.id.shareImageView).id)
            }
        })
    }


    companion object {
        /**
         * Inflates against parent without attaching, so RecyclerView can add the view itself.
         */
        fun create(context: Context,
                   parent: ViewGroup?,
                   favoriteBehavior: FavoriteBehavior,
                   shareBehavior: ClickBehavior) : DetailDescriptionTitleViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_detail_description, parent, false)
            return DetailDescriptionTitleViewHolder(view, favoriteBehavior, shareBehavior)
        }
    }


    fun refresh() {
        if (subtopic != null) {
            itemView.findViewById<TextView>(R.id.subtopicTitleTextView).text = subtopic!!.name
            itemView.findViewById<ToggleButton>(R.id.favoriteButton).isChecked = subtopic!!.favorite

            if (isPodcast) {
                // numberOfDays serves as both the episode label and the count; for example, 12
                // gives Ep 12 and Free · 12 episodes.
                itemView.findViewById<TextView>(R.id.currentDayTextView).text = "Ep ${subtopic!!.numberOfDays}"
                itemView.findViewById<TextView>(R.id.subInfoTextView).text = "Free · ${subtopic!!.numberOfDays} episodes"

            } else {
                // A negative index is shown as the first session.
                var currentDay = subtopic!!.getNextIndex(itemView.context)
                if (currentDay < 0) {
                    currentDay = 0
                }

                // The index is zero-based and the label one-based, so an index of 4 reads Session
                // 5.
                itemView.findViewById<TextView>(R.id.currentDayTextView).text = "Session ${currentDay + 1}"

                val amountOfEpisodes = subtopic!!.numberOfDays
                val time = subtopic!!.time

                // Four texts cover free or premium and singular or plural days. For example, a
                // free 1-day, 10-minute subtopic reads Free · 1 day · 10 min, and a premium 7-day
                // one reads For Premium · 7 days · 10 min.
                if (subtopic!!.isFree) {
                    if (amountOfEpisodes == 1) {
                        itemView.findViewById<TextView>(R.id.subInfoTextView).text =
                                "Free · $amountOfEpisodes day · $time min"
                    } else {
                        itemView.findViewById<TextView>(R.id.subInfoTextView).text =
                                "Free · $amountOfEpisodes days · $time min"
                    }
                } else {
                    if (amountOfEpisodes == 1) {
                        itemView.findViewById<TextView>(R.id.subInfoTextView).text =
                                "For Premium · $amountOfEpisodes day · $time min"
                    } else {
                        itemView.findViewById<TextView>(R.id.subInfoTextView).text =
                                "For Premium · $amountOfEpisodes days · $time min"
                    }
                }
            }
        }
    }
}
