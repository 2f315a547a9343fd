package com.elvivan.simplehabitapp.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ViewAdapter(var viewList: List<View>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return this.viewList.size
    }

    /**
     * The views are prebuilt, so there is nothing to bind.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Because viewType equals position, each view in viewList is wrapped for its own position
        // only.
        val view = viewList[viewType]
        return object : RecyclerView.ViewHolder(view){}
    }

    // Each position is its own view type, so onCreateViewHolder can pick the view by index
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
