/*
 * Parcelable record of an id, a name and three optional file names. writeToParcel writes the five
 * strings in field order, and the parcel constructor reads them back in that same order, so the
 * two must change together. Equality and hash code use the id alone.
 */
package com.elvivan.simplehabitapp.models.response

import android.os.Parcel
import android.os.Parcelable

data class Subcategory(val _id: String, val fileName: String? = null, val fileNameFor10Min: String? = null, val fileNameFor20Min: String? = null,
                       val name: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subcategory> = object : Parcelable.Creator<Subcategory> {
            override fun createFromParcel(parcel: Parcel): Subcategory {
                return Subcategory(parcel)
            }

            override fun newArray(size: Int): Array<Subcategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Id and name must be non-null here or !! throws; the three file names may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(fileName)
        parcel.writeString(fileNameFor10Min)
        parcel.writeString(fileNameFor20Min)
        parcel.writeString(name)
    }

    /**
     * Two instances with the same id are equal even when their other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Subcategory) {
            return other._id == _id
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return _id.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }
}
