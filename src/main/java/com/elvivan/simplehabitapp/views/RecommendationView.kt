/*
 * Screen contract that receives recommended subtopics to list, with loading and messages.
 */
package com.elvivan.simplehabitapp.views

import com.elvivan.simplehabitapp.api.models.Subtopic

interface RecommendationView: LoadingMessageView {
    fun showRecommendationList(subtopics: List<Subtopic>)
}
