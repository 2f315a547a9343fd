/*
 * Screen contract that receives monthly and yearly prices together with their original prices, all
 * as strings.
 */
package com.elvivan.simplehabitapp.views

interface SubscriptionView: LoadingMessageView {
    fun showPrices(monthlyPrice: String, monthlyOriginalPrice: String, yearlyPrice: String, yearlyOriginalPrice: String)
}
