/*
 * Converts between dp and pixels using screen density, and formats millisecond or second counts as
 * minutes:seconds text.
 */
package com.elvivan.simplehabitapp.ext

import android.content.Context

fun Int.dp(context: Context) : Int{
    val px = this * (160f / context.resources.displayMetrics.densityDpi)
    return px.toInt()
}

fun Int.px(context: Context) : Int{
    return (this * ( context.resources.displayMetrics.densityDpi / 160f)).toInt()
}

/**
 * Takes milliseconds: 125000 gives "2:05", and minutes are not capped at 60.
 */
fun Int.getTimeFormatString(): String {
    val seconds = this / 1000
    val minutes = seconds / 60

    return "${minutes}:${String.format("%02d", seconds % 60)}"
}

fun Int.getTimeFormatUsingDuration(): String {
    val duration = this
    val minutes = duration / 60

    return "${minutes}:${String.format("%02d", duration % 60)}"
}
