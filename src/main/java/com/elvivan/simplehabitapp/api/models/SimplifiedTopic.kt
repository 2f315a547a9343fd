/*
 * Topic summary whose Parcelable code is generated by the Parcelize plugin from its constructor
 * properties.
 */
package com.elvivan.simplehabitapp.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SimplifiedTopic(
    val _id: String? = "",
    val name: String = "",
    val image: String? = null,
    val icon: String? = null,
    val summary: String? = null,
    var subtopics: ArrayList<String>,
    val placeOnTopFactor: String = "None"
): Parcelable
