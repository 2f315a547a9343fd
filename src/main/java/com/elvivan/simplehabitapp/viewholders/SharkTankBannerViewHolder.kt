/*
 * Builds and fills a tappable, dismissible banner row for a RecyclerView. create inflates the
 * layout and builds the holder, whose init sends taps to the shared ClickBehavior. The setters
 * then fill the title, subtitle and action text, and each one looks its view up by id on every
 * call.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class SharkTankBannerViewHolder(view: View, clickBehavior: ClickBehavior): RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * Inflates with attachToRoot false so the RecyclerView adds the row itself; parent may be
         * null.
         */
        fun create(context: Context, parent: ViewGroup?, clickBehavior: ClickBehavior): SharkTankBannerViewHolder {
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.layout_sharktank_banner, parent, false)
            return SharkTankBannerViewHolder(view, clickBehavior)
        }
    }

    init {
        // A tap anywhere on the container reports subscribeTextView's id and the close icon
        // reports dismissListItemImageView's id, so the receiver tells the two actions apart by
        // these ids.
        itemView.findViewById<RelativeLayout>(R.id.bannerContainer).setOnClickListener {
            clickBehavior.click(R.id.subscribeTextView)
        }
        itemView.findViewById<ImageView>(R.id.closeBannerImageView).setOnClickListener {
            clickBehavior.click(R.id.dismissListItemImageView)
        }
    }

    fun setTitleText(text: String) {
        itemView.findViewById<TextView>(R.id.titleTextView).text = text
    }

    fun setSubtitleText(text: String) {
        itemView.findViewById<TextView>(R.id.subtitleTextView).text = text
    }

    /**
     * GONE, not INVISIBLE, so a hidden subtitle takes no layout space.
     */
    fun setSubtitleVisible(visible: Boolean) {
        if (visible) {
            itemView.findViewById<TextView>(R.id.subtitleTextView).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.subtitleTextView).visibility = View.GONE
        }
    }

    fun setUpgradeActionText(text: String) {
        itemView.findViewById<TextView>(R.id.upgradeTextView).text = text
    }
}
