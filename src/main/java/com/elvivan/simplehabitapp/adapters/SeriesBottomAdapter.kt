/*
 * Supplies a RecyclerView with exactly one row, built by SeriesBottomViewHolder.create. Binding
 * does nothing, so the row shows the inflated layout as it is.
 */
package com.elvivan.simplehabitapp.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

import com.elvivan.simplehabitapp.viewholders.SeriesBottomViewHolder

class SeriesBottomAdapter(private val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SeriesBottomViewHolder.create(context, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { }

    override fun getItemCount(): Int {
        // The count is fixed at one, so position is always 0.
        return 1
    }


}
