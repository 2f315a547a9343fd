package com.elvivan.simplehabitapp.ext

import android.net.Uri
import com.elvivan.simplehabitapp.app.App
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Simple string extension for capitalizing
 * The first letter of the word
 */
fun String.capitalizeFirstLetter(): String {
    // An empty string is returned as is. Only the first character is changed.
    if (this.isNotEmpty()) {
        return this.substring(0, 1).uppercase(Locale.ROOT) + this.substring(1)
    }
    return this
}

/**
 * Extension for turning url into image url
 */
fun String.imageUrl(): String {
    val imageBaseUrl = App.baseImageUrl
    // Uri.encode also escapes "/", so this must be a bare name rather than a path. "a b.png"
    // becomes "a%20b.png".
    val imageUrl = imageBaseUrl + Uri.encode(this)

    return imageUrl
}

/**
 * The backend's date format. Z is a literal here, so input must end in Z, and strings with an
 * offset fail. The literal Z carries no zone, so UTC is set explicitly to read the fields as UTC.
 */
internal fun isoDateFormat(): DateFormat {
    val iso: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    iso.timeZone = TimeZone.getTimeZone("UTC")
    return iso
}

fun String.toDate() : Date{
    // A mismatch throws ParseException.
    return isoDateFormat().parse(this)
}
