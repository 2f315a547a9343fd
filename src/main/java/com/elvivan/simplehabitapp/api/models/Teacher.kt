/*
 * Holds one teacher record and converts it to and from an Android Parcel and a JSON object. Both
 * paths carry the same seven fields. The Parcel path must read back in the order writeToParcel
 * wrote, and Android reaches it through the static CREATOR field. On the JSON path id and name are
 * required, and every other field falls back to the constructor defaults.
 */
package com.elvivan.simplehabitapp.api.models

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

data class Teacher(
    val _id: String = "",
    val name: String = "",
    val description: String? = null,
    val order: Int = 0,
    val enable: Boolean = true,
    val sessionCount: Int = 0,
    val numberOfListens: Int = 0
) : Parcelable {

    /**
     * Write order must match the read order in Creator.createFromParcel. Booleans go as 1/0 ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(order)
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeInt(sessionCount)
        parcel.writeInt(numberOfListens)
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun writeToJson(jsonObject: JSONObject) {
        // The JSON key is "id", not "_id". createFromJson reads the same key, so both must change
        // together.
        jsonObject.put("id", _id)
        jsonObject.put("name", name)
        jsonObject.put("description", description)
        jsonObject.put("order", order)
        jsonObject.put("enable", enable)
        jsonObject.put("sessionCount", sessionCount)
        jsonObject.put("numberOfListens", numberOfListens)
    }

    class Creator : Parcelable.Creator<Teacher> {
        override fun createFromParcel(parcel: Parcel): Teacher {
            return Teacher(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Teacher?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Teacher> = Creator()

        /**
         * getString throws JSONException when id or name is absent. A missing order or count reads
         * as 0 and a missing enable reads as true, the same as the defaults.
         */
        @Throws(JSONException::class)
        fun createFromJson(jsonObject: JSONObject): Teacher {
            // writeToJson drops a null description, so an absent key reads back as null.
            return Teacher(
                jsonObject.getString("id"),
                jsonObject.getString("name"),
                if (jsonObject.has("description")) jsonObject.getString("description") else null,
                jsonObject.optInt("order", 0),
                jsonObject.optBoolean("enable", true),
                jsonObject.optInt("sessionCount", 0),
                jsonObject.optInt("numberOfListens", 0)
            )
        }
    }
}
