/*
 * Carries a user's profile and attendance statistics between Android components through a Parcel.
 * writeToParcel and the Parcel constructor must agree field by field: five strings, four longs, a
 * serialized date, the profile URL, then two optional string maps. Each map is framed as a
 * presence flag (0 for null, 1 otherwise), an entry count, and alternating key and value strings.
 */
package com.elvivan.simplehabitapp.models.response

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class UserInfo(
    val _id:String,
    val userId: String,
    val fullName: String,
    val email: String,
    val personalRedeem: String,
    val totalSession: Long,
    val totalSeconds: Long,
    val consecutiveDays: Long,
    val maximumConsecutiveDays: Long,
    val lastAttendanceDate: Date?,
    val profileUrl: String?,
    val abTests: Map<String, String>?,
    val promotion: Map<String, String>?
): Parcelable {
    /**
     * Any change to the field order here must be mirrored in writeToParcel, or every later field
     * is read from the wrong position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readSerializable() as Date?,
        parcel.readString(),

        if (parcel.readInt() != 0){
            // A LinkedHashMap keeps entries in the order they were written, so iteration order
            // survives the round trip.
            val data = LinkedHashMap<String?, String?>()
            val size = parcel.readInt()
            repeat(size){
                val key = parcel.readString()
                val value = parcel.readString()
                data[key] = value
            }
            @Suppress("UNCHECKED_CAST")
            (data as Map<String, String>)
        } else {
            null
        },

        if (parcel.readInt() != 0) {
            val d = LinkedHashMap<String?, String?>()
            val s = parcel.readInt()
            repeat(s) {
                val k = parcel.readString()
                val v = parcel.readString()
                d[k] = v
            }
            @Suppress("UNCHECKED_CAST")
            (d as Map<String, String>)
        } else {
            null
        },
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(userId)
        parcel.writeString(fullName)
        parcel.writeString(email)
        parcel.writeString(personalRedeem)
        parcel.writeLong(totalSession)
        parcel.writeLong(totalSeconds)
        parcel.writeLong(consecutiveDays)
        parcel.writeLong(maximumConsecutiveDays)
        // A null attendance date is accepted here and comes back as null from readSerializable.
        parcel.writeSerializable(lastAttendanceDate)
        parcel.writeString(profileUrl)

        // Example: a two-entry map writes 1, 2, key, value, key, value; a null map writes only 0,
        // matching the flag check on read.
        if (abTests == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(abTests.size)
            abTests.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }

        if (promotion == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(promotion.size)
            promotion.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild single instances and typed arrays when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
