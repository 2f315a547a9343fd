package com.elvivan.simplehabitapp.models.request

/**
 * The code is sent as entered or as taken from a link.
 */
data class RedeemRequest(
        val code: String
)
