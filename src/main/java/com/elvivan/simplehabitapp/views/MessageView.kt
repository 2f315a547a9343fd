/*
 * Declares the message and dialog calls a view offers, restating several that CommonView already
 * declares and adding a title-less message, a Throwable-based message and an account-check prompt.
 */
package com.elvivan.simplehabitapp.views

interface MessageView : CommonView {
    override fun showMessage(title: String, message: String?, okayCallback : (() -> Unit)?)
    fun showMessage(message : String, dismissCallback : (() -> Unit)?)
    override fun showMessage(
        title : String,
        message: String?,
        positiveText: String?,
        positiveCallback: (() -> Unit)?,
        negativeText: String?,
        negativeCallback : (() -> Unit)?,
        canceledOnTouchOutside: Boolean,
    )
    override fun showMessageWithoutCancel(title : String, message : String?, okayCallback : (() -> Unit)?)
    /**
     * Unlike the other callbacks here, okayCallback is non-null, so every caller must supply one.
     */
    fun showGoogleAccountCheckMessage(okayCallback: () -> Unit)
    override fun showNetworkDisconnectionMessage(title : String)
    fun showMessage(error : Throwable)
}
