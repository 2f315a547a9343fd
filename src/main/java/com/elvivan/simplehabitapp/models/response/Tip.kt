package com.elvivan.simplehabitapp.models.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A post-meditation tip: a title, the tip itself and a longer description.
 */
@Parcelize
data class Tip(
    val title: String,
    val tip: String,
    val description: String
) : Parcelable
