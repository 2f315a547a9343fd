package com.elvivan.simplehabitapp.ext

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.viewholders.TitleContainerViewHolder

/**
 * Wraps this holder's item view under a title, as a new row for a merge adapter.
 */
fun RecyclerView.ViewHolder.embedInTitleView(context: Context, title: String): TitleContainerViewHolder {
    return TitleContainerViewHolder.create(context, null, title, this)
}
