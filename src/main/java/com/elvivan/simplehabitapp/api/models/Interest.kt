/*
 * Hand-written Parcelable for an interest: writeToParcel writes the five fields in declaration
 * order, and CREATOR reads them back in that same order to rebuild the object.
 */
package com.elvivan.simplehabitapp.api.models

import android.os.Parcel
import android.os.Parcelable

data class Interest(
    val _id: String,
    val name: String,
    val image: String,
    val subtopic: String? = null,
    var checked: Boolean = false
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(subtopic)
        // Stored as 1 or 0, and any nonzero int is read back as true.
        parcel.writeInt(if (checked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Interest> {
        override fun createFromParcel(parcel: Parcel): Interest {
            // Reads must follow the write order, and the first three strings are asserted
            // non-null, so the read fails if any is null.
            return Interest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Interest?> {
            return arrayOfNulls(size)
        }
    }
}
