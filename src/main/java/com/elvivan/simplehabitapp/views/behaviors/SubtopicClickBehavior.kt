/*
 * Click handler that receives the subtopic and its image view, and finishWithoutAnimation defaults
 * to false.
 */
package com.elvivan.simplehabitapp.views.behaviors

import android.view.View
import com.elvivan.simplehabitapp.api.models.Subtopic

interface SubtopicClickBehavior {
    fun clickSubtopic(subtopic: Subtopic, subtopicImageView: View, finishWithoutAnimation: Boolean = false)
}
