/*
 * Groups receipt data, signature, token, subscription id, price and currency code; type defaults
 * to "iab" unless a caller passes another value.
 */
package com.elvivan.simplehabitapp.models.request

data class ReceiptRequest(
        val receiptSignature: String,
        val iabSubscriptionId: String,
        val price: Double,
        val currencyCode: String,
        val iabToken: String,
        val receiptData: String,
        val type : String = "iab"
)
