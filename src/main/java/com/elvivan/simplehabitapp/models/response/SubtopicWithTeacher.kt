/*
 * Links a string id to a teacher that may be null.
 */
package com.elvivan.simplehabitapp.models.response

import com.elvivan.simplehabitapp.api.models.Teacher

data class SubtopicWithTeacher(val _id: String,
                               val teacher: Teacher?)
