/*
 * Extends the loading and message view with a call that shows a price beside its original price.
 */
package com.elvivan.simplehabitapp.views

interface TrialDiscountView : LoadingMessageView {
    fun showPrice(price: String, originalPrice: String)
}
