/*
 * Sets a bottom offset of space pixels under each item except the last, with space computed once
 * from the context when the decoration is built.
 */
package com.elvivan.simplehabitapp.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.ext.px

/**
 * A vertical list's gap: 10dp below every row but the last.
 */
class VerticalItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val space = 10.px(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION is -1 and would pass the bound check, so it is excluded first; with 5 items,
        // positions 0 to 3 get the gap and position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) outRect.bottom = space
    }
}
