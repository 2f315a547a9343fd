/*
 * Screen contract that receives a list of subtopics to show, with loading and messages.
 */
package com.elvivan.simplehabitapp.views

import com.elvivan.simplehabitapp.api.models.Subtopic

interface MoreOTGView: LoadingMessageView {
    fun showSubtopics(subtopics: List<Subtopic>)
}
