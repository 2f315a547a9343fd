/*
 * Immutable value reporting how a player session ended, with content identity, display text and
 * status; obj is typed Any, so it is non-null and readers must cast it.
 */
package com.elvivan.simplehabitapp.managers.subjectobjects

import com.elvivan.simplehabitapp.ui.player.PlayerActivity

data class PlayerFinishObject(
        val type: String,
        val id: String,
        val title: String,
        val subtitle: String,
        val status: PlayerActivity.PlayerFinishStatus,
        val obj: Any)
