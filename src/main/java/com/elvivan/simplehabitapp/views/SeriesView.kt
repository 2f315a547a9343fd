/*
 * Screen contract that receives favorite subtopics, a titled next-up subtopic list, and topic
 * lists through two separate methods.
 */
package com.elvivan.simplehabitapp.views

import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.api.models.Topic

interface SeriesView:LoadingMessageView {
    fun showFavorites(favorites: List<Subtopic>)
    fun showNextUp(title: String, subtopics: List<Subtopic>)
    fun showAllTopics(topics: List<Topic>)
    fun showExpandedTopics(topics: List<Topic>)
}
