/*
 * Holds four string fields for one listen record, compared by value.
 */
package com.elvivan.simplehabitapp.models.response

data class Listen(val listenDate: String, val item: String, val item2: String, val type: String)
