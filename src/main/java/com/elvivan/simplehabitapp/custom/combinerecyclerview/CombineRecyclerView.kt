/*
 * Adds nothing to RecyclerView; the two-argument constructor lets layouts inflate it from XML with
 * attributes.
 */
package com.elvivan.simplehabitapp.custom.combinerecyclerview

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.util.AttributeSet

class CombineRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

}
