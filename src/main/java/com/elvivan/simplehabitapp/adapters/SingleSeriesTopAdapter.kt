/*
 * Supplies a RecyclerView with exactly one row, built by SeriesTopViewHolder.create using the
 * context given at construction.
 */
package com.elvivan.simplehabitapp.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

import com.elvivan.simplehabitapp.viewholders.SeriesTopViewHolder

class SingleSeriesTopAdapter(private val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Left empty because the single row takes no per-position data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SeriesTopViewHolder.create(context, parent)
    }

}
