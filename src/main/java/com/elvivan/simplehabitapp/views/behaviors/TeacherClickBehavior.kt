/*
 * Click handler that receives the teacher item that the user selected.
 */
package com.elvivan.simplehabitapp.views.behaviors

import com.elvivan.simplehabitapp.api.models.Teacher

interface TeacherClickBehavior {
    fun clickTeacher(teacher: Teacher)
}
