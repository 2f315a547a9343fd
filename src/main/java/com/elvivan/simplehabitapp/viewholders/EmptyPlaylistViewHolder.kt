/*
 * Builds a list row for an empty playlist. Its browse button reports its own id through the given
 * ClickBehavior, and the row is sized from the device screen width.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ext.getSize
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class EmptyPlaylistViewHolder(private val context: Context, view: View, private val clickBehavior: ClickBehavior): RecyclerView.ViewHolder(view) {
    init {
        prepareView()
        prepareListeners()
    }

    private fun prepareListeners() {
        itemView.findViewById<ImageView>(R.id.browseButton).setOnClickListener {
            clickBehavior.click(R.id.browseButton)
        }
    }

    private fun prepareView() {
        val size = context.getSize()
        // The width fills the screen, and the height is 53% of that width plus 40 converted by px.
        // A 1080-wide screen, for example, gives 572 plus that converted 40.
        itemView.layoutParams = ViewGroup.LayoutParams(size.x, (size.x * 0.53).toInt() + 40.px(context))
    }

    companion object {
        fun create(context: Context, parent: ViewGroup?, clickBehavior: ClickBehavior): EmptyPlaylistViewHolder {
            // The row is inflated without being attached to the parent, because RecyclerView
            // attaches rows itself.
            return EmptyPlaylistViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_empty_playlist, parent, false), clickBehavior)
        }
    }
}
