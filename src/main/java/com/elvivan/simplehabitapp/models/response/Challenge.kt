/*
 * Carries one challenge's fields between Android components as a Parcelable. writeToParcel writes
 * them in declaration order, and the Parcel constructor, reached through CREATOR.createFromParcel,
 * reads them back in that same order.
 */
package com.elvivan.simplehabitapp.models.response

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Challenge(
    val _id: String?,
    val image: String?,
    val title: String?,
    val dueDate: Date?,
    val numberOfJoins: Int,
    val description: String?,
    val goal: Int,
    val startDate: Date?
) : Parcelable {
    /**
     * Each read must mirror writeToParcel's order. Swapping the two readInt calls, for example,
     * would put goal into numberOfJoins.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readSerializable() as Date?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeSerializable(dueDate)
        parcel.writeInt(numberOfJoins)
        parcel.writeString(description)
        parcel.writeInt(goal)
        parcel.writeSerializable(startDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Challenge> {
        override fun createFromParcel(parcel: Parcel): Challenge {
            return Challenge(parcel)
        }

        /**
         * Gives the platform size empty slots to fill.
         */
        override fun newArray(size: Int): Array<Challenge?> {
            return arrayOfNulls(size)
        }
    }
}
