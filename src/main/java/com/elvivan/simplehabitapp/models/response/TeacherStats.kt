/*
 * Holds two Long totals, listens and follows, compared by value.
 */
package com.elvivan.simplehabitapp.models.response

data class TeacherStats(val listens: Long, val follows: Long)
