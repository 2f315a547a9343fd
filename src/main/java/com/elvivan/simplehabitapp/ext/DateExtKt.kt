package com.elvivan.simplehabitapp.ext

import java.util.Calendar
import java.util.Date

/**
 * The inverse of String.toDate: UTC, with a literal Z. 14:05:09.120 UTC gives
 * "2019-01-02T14:05:09.120Z".
 */
fun Date.toISOString(): String {
    return isoDateFormat().format(this)
}

/**
 * The part of the local day: Morning from 5, Afternoon from 12, Evening from 17, Night from 21.
 */
fun Date.timeOfDay(): String {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return when (calendar.get(Calendar.HOUR_OF_DAY)) {
        in 5..11 -> "Morning"
        in 12..16 -> "Afternoon"
        in 17..20 -> "Evening"
        else -> "Night"
    }
}
