/*
 * Holds an email and password plus identifier, country code and timezone strings in one immutable
 * data-class value.
 */
package com.elvivan.simplehabitapp.models.request

data class AuthLocalRequest(
        val email: String,
        val password: String,
        val IDFA: String,
        val countryCode: String,
        val appsflyer_id: String,
        val userTimezone: String
        )
