/*
 * Parcelable id, image and goal, with the Parcel code generated by @Parcelize.
 */
package com.elvivan.simplehabitapp.models.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChallengeGoal(
    val _id: String?,
    val image: String?,
    val goal: Int
) : Parcelable
