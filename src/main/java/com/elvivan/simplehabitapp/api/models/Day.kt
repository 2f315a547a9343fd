/*
 * Models one day of a series with its durations and audio file names. It is built from a
 * JSONObject and saved back to one using the same keys, and it passes between Android components
 * as a Parcelable. containOption sorts the durations into search buckets, and getFilename picks
 * the audio file for a chosen length.
 */
package com.elvivan.simplehabitapp.api.models

import android.os.Parcelable
import com.elvivan.simplehabitapp.models.response.SearchOption
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

@Parcelize
data class Day(
    val _id: String,
    val duration: Double,
    val durationFor10Min: Double,
    val durationFor20Min: Double,
    val fileName: String? = null,
    val fileNameFor10Min: String? = null,
    val fileNameFor20Min: String? = null,
    val title: String,
    val lock: Boolean = false,
    var complete: Boolean = false,
    var attendanceDate: Date?
) : Parcelable {
    /**
     * This field is outside the constructor, so equals, hashCode and copy ignore it, and
     * parcelling and Java serialization drop it, leaving it false.
     */
    @Transient
    @IgnoredOnParcel
    var isCurrent: Boolean = false

    /**
     * A day can match several options. With duration 300 and durationFor10Min 600, FiveMin and
     * TenMin are both true and TenPlus is false. A zero duration never matches FiveMin.
     */
    fun containOption(option: SearchOption): Boolean {
        return when (option) {
            SearchOption.FiveMin -> (duration > 0 && duration < 480)
            SearchOption.TenMin -> {
                (duration >= 480 && duration < 660) || (durationFor10Min >= 480 && durationFor10Min < 660)
            }
            SearchOption.TenPlus -> {
                (duration >= 660 || durationFor10Min >= 660 || durationFor20Min >= 660)
            }
            SearchOption.All -> true
            else -> false
        }
    }

    /**
     * Any other length, or an empty name for 10 or 20, falls back to fileName, which must then be
     * non-null.
     */
    fun getFilename(minutes: Int): String{
        return when {
            minutes == 10 && fileNameFor10Min.isNullOrEmpty().not()-> fileNameFor10Min!!
            minutes == 20 && fileNameFor20Min.isNullOrEmpty().not() -> fileNameFor20Min!!
            else-> fileName!!
        }
    }

    companion object {

        // A non-zero time keeps only the file name for that length (falling back to the default one)
        @Throws(JSONException::class)
        fun createFromJson(jsonObject: JSONObject, time: Int = 0): Day {
            val id = jsonObject.getString("id")
            val duration = jsonObject.getDouble("duration")
            val durationFor10M = jsonObject.getDouble("durationFor10Min")
            val durationFor20M = jsonObject.getDouble("durationFor20Min")
            val fileNameM5 = jsonObject.optString("fileName")
            val fileNameMin10 = jsonObject.optString("fileNameFor10Min")
            val fileNameMin20 = jsonObject.optString("fileNameFor20Min")
            val title = jsonObject.getString("title")
            val lock = jsonObject.optBoolean("lock", false)
            // Unlike lock, complete is required, so a missing key throws JSONException.
            val complete = jsonObject.getBoolean("complete")
            val attendanceDate = if (jsonObject.has("attendanceDate")) {
                Date(jsonObject.getLong("attendanceDate"))
            } else {
                null
            }
            val fileName: String
            val fileNameFor10Min: String?
            val fileNameFor20Min: String?
            if (time != 0) {
                // For example, time 20 with an empty 20-minute name keeps the default file. Time
                // 10 with an empty 10-minute name does the same, and so does any other length such
                // as 5.
                fileName = if (time == 10 && fileNameMin10.isNullOrEmpty().not()) {
                    fileNameMin10
                } else if (time == 20) {
                    if (fileNameMin20.isNullOrEmpty().not()) {
                        fileNameMin20
                    } else {
                        fileNameM5
                    }
                } else {
                    fileNameM5
                }
                // With both cleared, getFilename returns fileName for every length on this
                // instance.
                fileNameFor10Min = null
                fileNameFor20Min = null
            } else {
                fileName = fileNameM5
                fileNameFor10Min = fileNameMin10
                fileNameFor20Min = fileNameMin20
            }
            return Day(
                id,
                duration,
                durationFor10M,
                durationFor20M,
                fileName,
                fileNameFor10Min,
                fileNameFor20Min,
                title,
                lock,
                complete,
                attendanceDate
            )
        }
    }

    /**
     * JSONObject.put removes a key whose value is null. A null attendanceDate therefore reads back
     * as null, while null file names reload as empty strings through optString.
     */
    @Throws(JSONException::class)
    fun writeToJson(jsonObject: JSONObject) {
        jsonObject.put("id", _id)
        jsonObject.put("duration", duration)
        jsonObject.put("durationFor10Min", durationFor10Min)
        jsonObject.put("durationFor20Min", durationFor20Min)
        jsonObject.put("fileName", fileName)
        jsonObject.put("fileNameFor10Min", fileNameFor10Min)
        jsonObject.put("fileNameFor20Min", fileNameFor20Min)
        jsonObject.put("title", title)
        jsonObject.put("lock", lock)
        jsonObject.put("complete", complete)
        jsonObject.put("attendanceDate", attendanceDate?.time)
    }

}
