/*
 * Pairs a teacher id with a boolean giving the wanted follow state.
 */
package com.elvivan.simplehabitapp.models.request

data class FollowTeacherRequest(
    val teacherId: String,
    val follow : Boolean
)
