/*
 * Pairs a name, empty by default, with subtopics and an optional string-to-int map that defaults
 * to null.
 */
package com.elvivan.simplehabitapp.models.response

import com.elvivan.simplehabitapp.api.models.Subtopic

data class NextUpTopic(val name: String = "",
                       val subtopics: List<Subtopic>,
                       val lastListenDays: Map<String, Int>? = null)
