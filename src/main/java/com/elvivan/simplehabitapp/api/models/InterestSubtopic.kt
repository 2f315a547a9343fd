/*
 * Holds an interest string paired with a subtopic string, keyed by its _id string.
 */
package com.elvivan.simplehabitapp.api.models

data class InterestSubtopic(
    val _id: String,
    val interest: String,
    val subtopic: String
)
