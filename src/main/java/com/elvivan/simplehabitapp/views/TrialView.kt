/*
 * Trial screen contract that receives only the yearly price, passed as a string.
 */
package com.elvivan.simplehabitapp.views

interface TrialView: LoadingMessageView {
    fun showPrice(yearlyPrice: String)
}
