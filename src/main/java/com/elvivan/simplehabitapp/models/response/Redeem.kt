/*
 * Carries a success flag, a message and a cost-type string, compared by value.
 */
package com.elvivan.simplehabitapp.models.response

data class Redeem(val success: Boolean, val message: String, val redeemCostType: String)
