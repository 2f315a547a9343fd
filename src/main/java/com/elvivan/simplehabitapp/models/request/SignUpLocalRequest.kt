package com.elvivan.simplehabitapp.models.request

/**
 * Sent to "users": AuthLocalRequest's fields plus the name the new account is made with.
 */
data class SignUpLocalRequest(
        val email: String,
        val password: String,
        val fullName: String,
        val IDFA: String,
        val countryCode: String,
        val appsflyer_id: String,
        val userTimezone: String
)
