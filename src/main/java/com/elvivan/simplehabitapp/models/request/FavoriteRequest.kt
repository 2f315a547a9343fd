/*
 * Pairs a subtopic id with the favorite state to set for it.
 */
package com.elvivan.simplehabitapp.models.request

data class FavoriteRequest(
        val subtopicId: String,
        val favorite: Boolean
)
