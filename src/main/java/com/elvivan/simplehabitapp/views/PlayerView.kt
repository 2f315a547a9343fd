/*
 * Player screen contract that receives preparation, progress, buffering and lifecycle callbacks
 * and exposes an outro resource id, a type and a name.
 */
package com.elvivan.simplehabitapp.views

import java.util.Date

interface PlayerView: LoadingMessageView {
    fun prepared()
    fun updateProgress(progress: Float, duration: Int, current: Int)
    fun bufferingStarted()
    fun bufferingFinished()
    fun setAsFinished(listenDate: Date, close: Boolean = false)
    fun onPlayerStart()
    fun onPlayerPlay()
    fun onPlayerPause()
    fun onPlayerClose()
    val outroResId: Int

    val type: String

    val name: String
}
