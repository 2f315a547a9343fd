/*
 * Shows exactly one item built from a prebuilt view holder: creation hands back that same holder
 * and binding does nothing, so the content is whatever the holder's view already holds.
 */
package com.elvivan.simplehabitapp.adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SingleViewAdapter(
    val viewHolder: RecyclerView.ViewHolder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var view: View? = null

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Returns the constructor-supplied instance on every call instead of inflating a new one.
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // no-op
    }

    fun setView(view: View?) {
        this.view = view
    }

    fun getView(): View = viewHolder.itemView
}
