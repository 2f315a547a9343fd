/*
 * Ties system audio focus to the player's play status. prepare subscribes to a shared status
 * stream, requests music-stream focus on OnStart and abandons it on OnStop. Every other status
 * leaves focus unchanged, and so do stream errors.
 */
package com.elvivan.simplehabitapp.managers

import android.content.Context
import android.media.AudioManager

import com.elvivan.simplehabitapp.ui.player.PlayerPresenter

class MyAudioManager {

    private fun releaseAudioFocusForMyApp(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Passing null matches the null listener used when focus was requested below.
        audioManager.abandonAudioFocus(null)
    }

    private fun requestAudioFocusForMyApp(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val result = audioManager.requestAudioFocus(
            null,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        // This is true only when the system grants focus at once, but the OnStart branch does not
        // use the result.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun prepare(context: Context) {

        // The subscription holds the given context and uses it for every later status event.
        Subjects.playerStatusPublishSubject.subscribe(
            {
                val status = it.status
                when (status) {
                    PlayerPresenter.PlayStatus.OnStart -> {
                        requestAudioFocusForMyApp(context)
                    }
                    PlayerPresenter.PlayStatus.OnStop -> {
                        releaseAudioFocusForMyApp(context)
                    }
                    else -> {}
                }
            },
            {
                // errors from the status stream are ignored
            }
        )
    }
}
