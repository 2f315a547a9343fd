package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import androidx.annotation.AttrRes

object ViewUtils {
    /**
     * The colour the context's theme gives attr, or 0 when the theme sets none.
     */
    fun getThemeAttrColor(context: Context, @AttrRes attr: Int): Int {
        val a = context.obtainStyledAttributes(intArrayOf(attr))
        try {
            return a.getColor(0, 0)
        } finally {
            a.recycle()
        }
    }
}
