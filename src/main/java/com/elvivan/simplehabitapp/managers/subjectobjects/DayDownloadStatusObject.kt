/*
 * Immutable value, compared by value, pairing a day id and duration with its download state.
 */
package com.elvivan.simplehabitapp.managers.subjectobjects

data class DayDownloadStatusObject(val dayId: String, val duration: Int, val state: DownloadState)
