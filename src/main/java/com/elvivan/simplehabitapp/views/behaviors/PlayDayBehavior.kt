/*
 * Lets an implementer receive a request to play one Day together with its Subtopic.
 */
package com.elvivan.simplehabitapp.views.behaviors

import com.elvivan.simplehabitapp.api.models.Day
import com.elvivan.simplehabitapp.api.models.Subtopic

interface PlayDayBehavior {
    fun play(day: Day, subtopic: Subtopic)
}
