/*
 * Sets or clears the favorite state for the subtopic given by its id.
 */
package com.elvivan.simplehabitapp.views.behaviors

interface FavoriteBehavior {
    fun changeFavorite(favorite: Boolean, subtopicId: String)
}
