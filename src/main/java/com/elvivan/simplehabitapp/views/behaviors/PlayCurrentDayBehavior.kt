/*
 * Plays a subtopic's current day, with an optional callback that defaults to null.
 */
package com.elvivan.simplehabitapp.views.behaviors

import com.elvivan.simplehabitapp.api.models.Subtopic

interface PlayCurrentDayBehavior {
    fun playCurrentDay(subtopic: Subtopic, callback: (() -> Unit)? = null)
}
