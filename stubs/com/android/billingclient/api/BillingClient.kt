/*
 * Stand-in for the Google Play Billing Library client (com.android.billingclient.api): only what
 * SubscriptionManager calls. It connects (startConnection reports OK) and never reports a purchase
 * by itself.
 */
package com.android.billingclient.api

import android.content.Context

class BillingResult internal constructor(val responseCode: Int) {
    override fun toString() = "BillingResult(responseCode=$responseCode)"
}

// Never made: this client reports no purchase.
class Purchase private constructor()

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingServiceDisconnected()
    fun onBillingSetupFinished(billingResult: BillingResult)
}

class PendingPurchasesParams private constructor() {
    class Builder internal constructor() {
        fun enableOneTimeProducts() = this
        fun build() = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingClient private constructor() {
    object BillingResponseCode {
        const val OK = 0
    }

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    // The listener would hear of purchases made outside the app; this client has none to report.
    class Builder internal constructor() {
        fun setListener(listener: PurchasesUpdatedListener) = this
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        fun build() = BillingClient()
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}
