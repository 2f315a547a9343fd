/*
 * Wraps a Date so Parcelize writes it through DateAdapter.DateParceler as a single millisecond
 * long.
 */
package com.elvivan.simplehabitapp.models.adapter

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

@Parcelize
data class CustomDate(val date: @WriteWith<DateAdapter.DateParceler> Date) : Parcelable
