/*
 * Holds an access token plus the identifier, country code and timezone strings that
 * AuthLocalRequest also holds.
 */
package com.elvivan.simplehabitapp.models.request

data class SignInFacebookRequest(
        val access_token: String,
        val IDFA: String,
        val countryCode : String,
        val appsflyer_id : String,
        val userTimezone: String
)
