/*
 * Subtopic is a course made of days plus display details, passed between Android components as a
 * Parcel and saved and restored as JSON. A per-subtopic "next day" index lives in private
 * SharedPreferences under KEY_ID plus _id. start and finished write that index, and getNextDay
 * reads it, resetting an out-of-range value to 0. writeToParcel and Creator.createFromParcel must
 * keep the same field order. createFromJson can replace the stored time with a chosen one and
 * passes that choice on to each day's parsing.
 */
package com.elvivan.simplehabitapp.api.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.elvivan.simplehabitapp.models.response.SearchOption
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class Subtopic(
    val _id: String = "",
    val name: String = "",
    val description: String = "",
    val image: String,
    val imageResId: Int = 0,
    val numberOfDays: Int = 0,
    val isFree: Boolean = false,
    val mode: String = "normal",
    val show: Boolean = true,
    val time: Int = 5,
    val tags: String? = null,
    var attendanceDate: Date? = null,
    var teacherInfo: Teacher? = null,
    var favorite: Boolean = false,
    var days: ArrayList<Day>,
    var searchPriority: Int = 100 // not contained in json constructor
) : Parcelable {
    /**
     * Recomputed on every read. It is true only when numberOfDays is 0 and mode is not "timer": 0
     * days with "normal" gives true, and 0 days with "timer" gives false.
     */
    @Transient
    var isDisabled: Boolean = false
        get() {
            return numberOfDays == 0 && mode != "timer"
        }

    /**
     * Stops at the first day that reports the option; an empty day list gives false.
     */
    fun containOption(option: SearchOption): Boolean {
        for (day in days) {
            if (day.containOption(option)) {
                return true
            }
        }
        return false
    }

    /**
     * With no stored index (-1), it returns the first day and stores nothing. A stored index past
     * the end, such as 5 with 3 days, is first reset to 0. The preference is then read again, so
     * the returned day matches the stored index.
     */
    fun getNextDay(context: Context): Day? {
        if (days.isEmpty()) {
            return null
        }
        val index = getNextIndex(context)
        if (index < 0) {
            return days[0]
        }

        if(days.size <= index){
            setNextIndex(context, 0)
        }
        return days[getNextIndex(context)]
    }

    /**
     * A day not in the list gives indexOf -1, which is stored and returned; getNextDay then falls
     * back to the first day.
     */
    fun start(context: Context, day: Day): Int {
        if (days.isEmpty()) {
            return 0
        }
        val index = days.indexOf(day)
        setNextIndex(context, index)
        return index
    }

    fun finished(context: Context, day: Day) {
        if(days.isEmpty()) {
            return
        }

        // Moves to the day after the finished one and wraps at the end: with 3 days, finishing
        // index 2 stores 0. A day not in the list gives -1 + 1 = 0.
        var index = days.indexOf(day) + 1
        if (days.size <= index) {
            index = 0
        }

        setNextIndex(context, index)
    }

    /**
     * True when any day has lock equal to false; an empty list gives false.
     */
    fun hasFreeDays(): Boolean {
        for (day in days) {
            if (day.lock == false) {
                return true
            }
        }
        return false
    }

    /**
     * Adding _id to the key lets every subtopic keep its own index in one shared file; -1 means
     * nothing stored yet.
     */
    fun getNextIndex(context: Context): Int {
        return context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE)
            .getInt(KEY_ID + _id, -1)
    }

    fun setNextIndex(context: Context, value: Int) {
        context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE).edit()
            .putInt(KEY_ID + _id, value).apply()
    }


    /**
     * Booleans are written as 1/0 ints. teacherInfo is preceded by a 0/1 presence flag that
     * Creator reads before deciding whether to parse a Teacher.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(image)
        parcel.writeInt(imageResId)
        parcel.writeInt(numberOfDays)
        parcel.writeInt(if(isFree) 1 else 0)
        parcel.writeString(mode)
        parcel.writeInt(if(show) 1 else 0)
        parcel.writeInt(time)
        parcel.writeString(tags)
        // Dates and the day list are handled by DateParceler and DayListParceler; Creator calls
        // their create at the same positions.
        with(DateParceler) { attendanceDate.write(parcel, flags) }
        if(teacherInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            teacherInfo?.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if(favorite) 1 else 0)
        with(DayListParceler) { days.write(parcel, flags) }
        parcel.writeInt(searchPriority)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the keys that createFromJson reads, but not searchPriority, so after a round trip it
     * returns to its default of 100. With org.json, putting a null tags or attendanceDate leaves
     * that key out, which is why the reader checks has() for them.
     */
    fun writeToJson(jsonObject: JSONObject) {
        jsonObject.put("id", this._id)
        jsonObject.put("name", this.name)
        jsonObject.put("description", this.description)
        jsonObject.put("image", this.image)
        jsonObject.put("imageResId", this.imageResId)
        jsonObject.put("numberOfDays", this.numberOfDays)
        jsonObject.put("isFree", this.isFree)
        jsonObject.put("mode", this.mode)
        jsonObject.put("show", this.show)
        jsonObject.put("time", this.time)
        jsonObject.put("tags", this.tags)
        jsonObject.put("attendanceDate", this.attendanceDate?.time)
        jsonObject.put("favorite", this.favorite)
        // The teacherInfo key is omitted entirely when there is no teacher; the reader uses
        // optJSONObject to treat that as null.
        if (this.teacherInfo != null) {
            val teacherJson = JSONObject()
            this.teacherInfo!!.writeToJson(teacherJson)
            jsonObject.put("teacherInfo", teacherJson)
        }

        val dayArrayJson = JSONArray()
        for (day in this.days) {
            val dayJson = JSONObject()
            day.writeToJson(dayJson)
            dayArrayJson.put(dayJson)
        }
        jsonObject.put("days", dayArrayJson)
    }

    class Creator : Parcelable.Creator<Subtopic> {
        override fun createFromParcel(parcel: Parcel): Subtopic {
            // The !! on the strings assumes writeToParcel wrote non-null values; only tags is read
            // as nullable.
            return Subtopic(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                DateParceler.create(parcel),
                if(parcel.readInt() == 0) null else Teacher.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                DayListParceler.create(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Subtopic?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subtopic> = Creator()

        /**
         * Clears the whole preference file, which drops the stored next-day index of every
         * subtopic, not just one.
         */
        fun clear(context: Context) {
            context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE).edit()
                .clear().apply()
        }

        /**
         * getString, getInt, getBoolean and getJSONArray throw JSONException when their key is
         * missing, so only tags, attendanceDate and teacherInfo are optional.
         */
        @Throws(JSONException::class)
        fun createFromJson(jsonObject: JSONObject, chosenTime: Int = 0): Subtopic{
            val id = jsonObject.getString("id")
            val name = jsonObject.getString("name")
            val description = jsonObject.getString("description")
            val image = jsonObject.getString("image")
            val imageResId = jsonObject.getInt("imageResId")
            val numberOfDays = jsonObject.getInt("numberOfDays")
            val isFree = jsonObject.getBoolean("isFree")
            val mode = jsonObject.getString("mode")
            val show = jsonObject.getBoolean("show")
            val jsonTime = jsonObject.getInt("time")
            // A chosenTime of 0 keeps the time from the JSON; chosenTime 10 with a JSON time of 5
            // gives 10.
            val time = if (chosenTime != 0) chosenTime else jsonTime

            val tags = if (jsonObject.has("tags")) {
                jsonObject.getString("tags")
            }else {
                null
            }

            val attendanceDate: Date? = if (jsonObject.has("attendanceDate")) {
                val attendanceDateMillis = jsonObject.getLong("attendanceDate")
                Date(attendanceDateMillis)
            }else {
                null
            }
            val favorite = jsonObject.getBoolean("favorite")
            val teacherInfoJsonObject = jsonObject.optJSONObject("teacherInfo")
            val teacherInfo: Teacher? = if (teacherInfoJsonObject != null) {
                Teacher.createFromJson(teacherInfoJsonObject)
            } else {
                 null
            }

            val days = arrayListOf<Day>()
            val dayArrayJsonObject = jsonObject.getJSONArray("days")
            for (i in 0 until dayArrayJsonObject.length()) {
                val dayJsonObject = dayArrayJsonObject.getJSONObject(i)
                val day = Day.createFromJson(dayJsonObject, chosenTime)
                days.add(day)
            }

            // searchPriority is not passed, so it always takes its default of 100.
            return Subtopic(
                id,
                name,
                description,
                image,
                imageResId,
                numberOfDays,
                isFree,
                mode,
                show,
                time,
                tags,
                attendanceDate,
                teacherInfo,
                favorite,
                days
            )
        }

        /**
         * Both the preference file name and the key prefix are shared by every Subtopic instance.
         */
        const val KEY_ID = "SUBTOPIC_ID"
        const val PREFERENCE_CREDENTIAL = "SUBTOPIC_PREFERENCE_CREDENTIAL"
    }
}
