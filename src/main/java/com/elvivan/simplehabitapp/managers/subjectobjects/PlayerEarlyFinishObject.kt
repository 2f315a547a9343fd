package com.elvivan.simplehabitapp.managers.subjectobjects

/**
 * Sent when playback stops within the last seconds of a session: its name and its type.
 */
data class PlayerEarlyFinishObject(val name: String, val type: String)
