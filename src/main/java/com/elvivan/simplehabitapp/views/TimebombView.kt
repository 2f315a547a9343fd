/*
 * View contract extending LoadingMessageView that shows two price strings and an account-check
 * prompt with an okay callback.
 */
package com.elvivan.simplehabitapp.views

interface TimebombView : LoadingMessageView {
    fun showPrice(price: String, originalPrice: String)
    fun showGoogleAccountCheckMessage(okayCallback: () -> Unit)
}
