/*
 * Pairs a subtopic with the date it was favorited, parcelable through Parcelize.
 */
package com.elvivan.simplehabitapp.models

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class Favorite(val subtopic: String, val favoriteDate: Date) : Parcelable
