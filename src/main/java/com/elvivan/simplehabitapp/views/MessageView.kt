package com.elvivan.simplehabitapp.views

interface MessageView : CommonView {
    fun showMessage(title: String, message: String?, okayCallback : (() -> Unit)? = null)
    fun showMessage(message : String, dismissCallback : (() -> Unit)?)
    /**
     * Every argument after message is optional; canceledOnTouchOutside defaults to true, so pass
     * false to keep the dialog open when tapped outside.
     */
    fun showMessage(
        title : String,
        message: String?,
        positiveText: String? = null,
        positiveCallback: (() -> Unit)? = null,
        negativeText: String? = null,
        negativeCallback : (() -> Unit)? = null,
        canceledOnTouchOutside: Boolean = true,
    )
    fun showMessageWithoutCancel(title : String, message : String?, okayCallback : (() -> Unit)? = null)
    fun showGoogleAccountCheckMessage(okayCallback: () -> Unit)
    fun showNetworkDisconnectionMessage(title : String)
    fun showMessage(error : Throwable)
}
