/*
 * Carries a success flag and an optional message, compared by value.
 */
package com.elvivan.simplehabitapp.models.response

data class SuccessResult(val success: Boolean,
                         val message: String?)
