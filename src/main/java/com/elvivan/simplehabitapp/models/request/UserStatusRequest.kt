/*
 * Bundles three Long counters (total seconds, consecutive days, total sessions) into one immutable
 * value.
 */
package com.elvivan.simplehabitapp.models.request

data class UserStatusRequest(
    val totalSeconds:Long,
    val consecutiveDays:Long,
    val totalSession:Long,
)
