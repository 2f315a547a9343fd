/*
 * Wraps one boolean, following, in a data class compared by value.
 */
package com.elvivan.simplehabitapp.models.response

data class TeacherFollow(val following: Boolean)
