/*
 * Holds a Parceler that stores a Date as one long, so create must read back exactly the single
 * value that write puts into the parcel.
 */
package com.elvivan.simplehabitapp.models.adapter

import android.os.Parcel
import java.util.Date
import kotlinx.parcelize.Parceler

object DateAdapter {

    /*
        Parcels a Date as its time in milliseconds
     */
    object DateParceler : Parceler<Date> {
        override fun create(parcel: Parcel) = Date(parcel.readLong())

        override fun Date.write(parcel: Parcel, flags: Int) {
            parcel.writeLong(time)
        }
    }
}
