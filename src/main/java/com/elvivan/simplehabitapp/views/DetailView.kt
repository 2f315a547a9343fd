/*
 * Detail screen contract that shows a subtopic with or without its list of days, and starts
 * playback of one day.
 */
package com.elvivan.simplehabitapp.views

import com.elvivan.simplehabitapp.api.models.Day
import com.elvivan.simplehabitapp.api.models.Subtopic

interface DetailView : LoadingMessageView{
    fun showSubtopic(subtopic: Subtopic, days: List<Day>)
    fun showSubtopic(subtopic: Subtopic)
    fun play(day: Day, subtopic: Subtopic)
}
