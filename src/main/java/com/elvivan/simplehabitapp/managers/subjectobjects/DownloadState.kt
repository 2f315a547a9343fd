/*
 * Three download phases, used as the state of day and subtopic download status values.
 */
package com.elvivan.simplehabitapp.managers.subjectobjects

enum class DownloadState {
    NONE, DOWNLOADING, DOWNLOADED
}
