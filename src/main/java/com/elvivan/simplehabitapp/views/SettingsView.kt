/*
 * Settings screen contract that receives the subscription status, email and name to display.
 */
package com.elvivan.simplehabitapp.views

interface SettingsView: LoadingMessageView {
    fun updateSubscribingStatus(subscribing: Boolean)
    fun showEmail(email: String)
    fun showName(name: String)
}
