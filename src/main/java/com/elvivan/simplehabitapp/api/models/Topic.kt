package com.elvivan.simplehabitapp.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A series topic with its subtopics. subtopics comes right after summary, so the short positional
 * calls (id, name, image, icon, summary, subtopics) hold; the rest keep their defaults.
 * lastListenDays maps a subtopic id to the day index last listened, when the server sends it.
 */
@Parcelize
data class Topic(
    val _id: String? = "",
    val name: String = "",
    val image: String? = null,
    val icon: String? = null,
    val summary: String? = null,
    var subtopics: ArrayList<Subtopic> = ArrayList(),
    val isFree: Boolean = false,
    val order: Int = 0,
    val show: Boolean = true,
    val placeOnTopFactor: String = "None",
    val lastListenDays: Map<String, Int>? = null
) : Parcelable
