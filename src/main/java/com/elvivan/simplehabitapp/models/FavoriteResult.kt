/*
 * Bundles a success flag with the list of favorites it carries.
 */
package com.elvivan.simplehabitapp.models

data class FavoriteResult(val success: Boolean, val favorites: List<Favorite>)
