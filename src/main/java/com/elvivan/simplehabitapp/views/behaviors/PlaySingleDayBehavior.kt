/*
 * Plays a single day, with minutes defaulting to 5 when the caller omits it.
 */
package com.elvivan.simplehabitapp.views.behaviors

import com.elvivan.simplehabitapp.api.models.Day

interface PlaySingleDayBehavior {
    fun play(day: Day, minutes: Int = 5)
}
