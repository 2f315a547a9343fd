package com.elvivan.simplehabitapp.custom.combinerecyclerview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

/**
 * Plain RecyclerView subclass that adds nothing beyond the constructor used for XML inflation.
 */
class CombineRecyclerView(context: Context?, attrs: AttributeSet?) : RecyclerView(context, attrs) {

}
