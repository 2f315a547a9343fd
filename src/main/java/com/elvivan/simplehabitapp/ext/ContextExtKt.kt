package com.elvivan.simplehabitapp.ext

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/**
 * The display size in pixels: x is the width, y the height.
 */
fun Context.getSize(): Point {
    val size = Point()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)
    return size
}

/**
 * The full display size in pixels, system bars included: x is the width, y the height.
 */
fun Context.getRealSize(): Point {
    val size = Point()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(size)
    return size
}

/**
 * A dimension resource in whole pixels.
 */
fun dimen(resId: Int, context: Context): Int {
    return context.resources.getDimensionPixelSize(resId)
}
