package com.elvivan.simplehabitapp.models.request

/**
 * Carries the Google ID token in place of the email and password sent by AuthLocalRequest.
 */
data class SignInGoogleRequest(
        val idToken: String,
        val IDFA: String,
        val countryCode : String,
        val appsflyer_id : String,
        val userTimezone: String
)
