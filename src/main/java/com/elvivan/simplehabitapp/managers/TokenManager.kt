package com.elvivan.simplehabitapp.managers

/**
 * Holds the access token the backend returns at sign-in (AuthFragment sets it). ApiModule's
 * TokenInterceptor sends it as the x-access-token header while one is held. It lives in memory
 * only: each start signs in again from the saved credentials.
 */
class TokenManager {

    var token: String? = null

    fun hasToken(): Boolean = !token.isNullOrEmpty()
}
