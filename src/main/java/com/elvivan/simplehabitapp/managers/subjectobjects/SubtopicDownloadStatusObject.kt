/*
 * Immutable value, compared by value, pairing a subtopic id and duration with its download state.
 */
package com.elvivan.simplehabitapp.managers.subjectobjects

data class SubtopicDownloadStatusObject(val subtopicId: String, val duration: Int, val state: DownloadState)
