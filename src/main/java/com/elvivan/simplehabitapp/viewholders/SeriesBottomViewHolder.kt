/*
 * Holds the bottom row of a series list. create inflates the topic bottom layout against the
 * parent without attaching it, and the holder keeps the context but binds no data.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivan.simplehabitapp.R

class SeriesBottomViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(context: Context, parent: ViewGroup?): SeriesBottomViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_topic_bottom, parent, false)
            return SeriesBottomViewHolder(context, view)
        }
    }
}
