/*
 * Holds a login outcome: success flag, token, and whether it was a signup.
 */
package com.elvivan.simplehabitapp.models

data class LogInResult(val success: Boolean, val token: String, val isSignup: Boolean)
