/*
 * Base contract that most view interfaces in this package extend, covering context access, the
 * loader, and error and message dialogs.
 */
package com.elvivan.simplehabitapp.views

import android.content.Context

interface LoadingMessageView {
    /**
     * The context is nullable, so callers must handle a view that currently has none.
     */
    fun getContext(): Context?
    fun showLoader(show: Boolean, delay: Long = 0)
    fun showErrorMessage(error: Throwable)
    fun showNetworkDisconnectionMessage(title: String)
    fun showMessageWithoutCancel(title: String, message: String?, okayCallback: (() -> Unit)? = null)
    fun showMessage(title: String, message: String?, okayCallback: (() -> Unit)? = null)
    /**
     * Button texts and callbacks default to null, and canceledOnTouchOutside defaults to true.
     */
    fun showMessage(title: String, message: String?, positiveText: String? = null, positiveCallback: (()->Unit)? = null,
                    negativeText: String? = null, negativeCallback: (()->Unit)? = null, canceledOnTouchOutside: Boolean = true)
}
