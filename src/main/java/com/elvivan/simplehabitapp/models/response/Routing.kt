/*
 * Wraps one URL string in a Parcelable so it can pass through Android parcels. writeToParcel
 * writes that single string, the parcel constructor reads it back, and CREATOR calls that
 * constructor to rebuild instances.
 */
package com.elvivan.simplehabitapp.models.response

import android.os.Parcel
import android.os.Parcelable

data class Routing(
    val url: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Routing> = object : Parcelable.Creator<Routing> {
            override fun createFromParcel(parcel: Parcel): Routing {
                return Routing(parcel)
            }

            override fun newArray(size: Int): Array<Routing?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null string read from the parcel makes !! throw here.
     */
    constructor(parcel: Parcel) : this(url = parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }
}
