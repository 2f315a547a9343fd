package com.elvivan.simplehabitapp.models.request

/**
 * The ids of the chosen interests; an empty list clears them. interestGroup is the group they
 * were listed from.
 */
data class UserInterestsRequest(
        val interests: List<String>,
        val interestGroup: Int
)
