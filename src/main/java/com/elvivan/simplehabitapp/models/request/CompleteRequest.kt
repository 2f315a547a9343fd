/*
 * Records one listening event: two item strings, a type, seconds listened, a finished flag, the
 * date and the timezone.
 */
package com.elvivan.simplehabitapp.models.request

data class CompleteRequest(
    val item: String,
    val item2: String,
    val type: String,
    val listenSeconds: Long,
    val isFinished: Boolean,
    val listenDate: String,
    val userTimezone: String
)
