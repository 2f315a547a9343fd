/*
 * Immutable value reporting one playback status change for an item identified by id, name and
 * type; date defaults to null when callers omit it.
 */
package com.elvivan.simplehabitapp.managers.subjectobjects

import com.elvivan.simplehabitapp.ui.player.PlayerPresenter

import java.util.Date

data class PlayerStatusObject(
        val id: String,
        val name: String,
        val type: String,
        val status: PlayerPresenter.PlayStatus,
        val date: Date? = null)
