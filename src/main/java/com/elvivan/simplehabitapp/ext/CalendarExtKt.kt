/*
 * Formats a calendar's time as a US-style 12-hour clock with AM or PM.
 */
package com.elvivan.simplehabitapp.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun Calendar.getAMPMTime() : String{
    val format = SimpleDateFormat("hh:mm aaa", Locale.US)
    return format.format(this.time)
}
