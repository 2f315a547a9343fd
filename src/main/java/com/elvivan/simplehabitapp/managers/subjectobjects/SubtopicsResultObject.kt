/*
 * Wraps a list of API Subtopic models so it travels as one result value.
 */
package com.elvivan.simplehabitapp.managers.subjectobjects

import com.elvivan.simplehabitapp.api.models.Subtopic

data class SubtopicsResultObject (
        val subtopics: List<Subtopic>)
