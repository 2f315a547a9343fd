/*
 * Handler that receives the topic whose further subtopics are to be shown.
 */
package com.elvivan.simplehabitapp.views.behaviors

import com.elvivan.simplehabitapp.api.models.Topic

interface MorePageBehavior {
    fun showMoreSubtopics(topic: Topic)
}
