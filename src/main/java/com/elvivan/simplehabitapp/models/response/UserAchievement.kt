/*
 * Carries one achievement record between Android components by flattening it into a Parcel and
 * rebuilding it from the same sequence of fields.
 */
package com.elvivan.simplehabitapp.models.response

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class UserAchievement(
    var challenge: Challenge,
    var achieveDate: Date,
    var badgeImage: String,
    var value: Int,
    var achievementType: String
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, starting with the nested
     * challenge; a missing string fails the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        Challenge.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as Date,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The challenge is written inline with no type marker, so reading must go through
        // Challenge.CREATOR directly.
        challenge.writeToParcel(parcel, flags)
        parcel.writeSerializable(achieveDate)
        parcel.writeString(badgeImage)
        parcel.writeInt(value)
        parcel.writeString(achievementType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAchievement> {
        override fun createFromParcel(parcel: Parcel): UserAchievement {
            return UserAchievement(parcel)
        }

        override fun newArray(size: Int): Array<UserAchievement?> {
            return arrayOfNulls(size)
        }
    }
}
