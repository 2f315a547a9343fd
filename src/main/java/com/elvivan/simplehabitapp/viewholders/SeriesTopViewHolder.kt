/*
 * Holds the inflated topic-top layout as a single list row, with no per-item binding of its own.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elvivan.simplehabitapp.R

class SeriesTopViewHolder(context: Context, view: View): RecyclerView.ViewHolder(view) {

    companion object {
        fun create(context: Context, parent: ViewGroup?): SeriesTopViewHolder {
            // Inflates against parent without attaching, leaving RecyclerView to add the view.
            val view = LayoutInflater.from(context).inflate(R.layout.layout_topic_top, parent, false)
            return SeriesTopViewHolder(context, view)
        }
    }

}
