/*
 * Screen contract that receives a list of teachers to show, with loading and messages.
 */
package com.elvivan.simplehabitapp.views

import com.elvivan.simplehabitapp.api.models.Teacher

interface TeachersView: LoadingMessageView {
    fun showTeachers(teachers: List<Teacher>)
}
