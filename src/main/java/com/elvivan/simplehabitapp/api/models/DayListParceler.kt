/*
 * Writes a Day list as its size followed by each element, and reads it back in that same order.
 */
package com.elvivan.simplehabitapp.api.models

import android.os.Parcel
import kotlinx.parcelize.Parceler

object DayListParceler : Parceler<ArrayList<Day>> {

    override fun create(parcel: Parcel): ArrayList<Day> {
        val size = parcel.readInt()
        val days = ArrayList<Day>(size)
        for (i in 0 until size) {
            // A null read is skipped, so the rebuilt list can end up shorter than the stored
            // count.
            parcel.readParcelable<Day>(Day::class.java.classLoader)?.let { days.add(it) }
        }
        return days
    }

    override fun ArrayList<Day>.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(size)
        forEach { parcel.writeParcelable(it, flags) }
    }

}
