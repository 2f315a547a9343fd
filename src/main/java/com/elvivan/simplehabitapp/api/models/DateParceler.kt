/*
 * Parcels a nullable Date as an int marker, -1 for null and 0 otherwise. The epoch milliseconds
 * follow only when a date is present.
 */
package com.elvivan.simplehabitapp.api.models

import android.os.Parcel
import kotlinx.parcelize.Parceler
import java.util.Date

object DateParceler : Parceler<Date?> {

    override fun create(parcel: Parcel): Date? {
        // Reads must mirror write: the marker comes first, and the long is read only when the
        // marker is not -1.
        return if (parcel.readInt() == -1) {
            null
        } else {
            Date(parcel.readLong())
        }
    }

    override fun Date?.write(parcel: Parcel, flags: Int) {
        if (this == null) {
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(0)
            parcel.writeLong(this.time)
        }
    }

}
