/*
 * Screen contract adding price display and an account-check prompt to loading-message views.
 */
package com.elvivan.simplehabitapp.views

interface SevenDayTrialView: LoadingMessageView {
    fun showPrice(price: String, originalPrice: String)
    fun showGoogleAccountCheckMessage(okayCallback: () -> Unit)
}
