package com.elvivan.simplehabitapp.models.response

/**
 * Subscription state of the user: active while success is true and hasExpired false. status is
 * the detailed state (such as "on-hold" or "paused") and may be null.
 */
data class SubscriptionResult(
    val success: Boolean,
    val hasExpired: Boolean,
    val status: String?
)
