/*
 * Immutable value carrying a subtopic id together with its new favorite flag.
 */
package com.elvivan.simplehabitapp.managers.subjectobjects

data class FavoriteUpdateObject(val subtopicId: String, val favorite: Boolean)
