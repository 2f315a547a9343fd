/*
 * Binds each Teacher in teacherList to a view holder, and taps on a holder go to the given
 * teacherClickBehavior.
 */
package com.elvivan.simplehabitapp.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.api.models.Teacher
import com.elvivan.simplehabitapp.viewholders.TeacherViewHolder
import com.elvivan.simplehabitapp.views.behaviors.TeacherClickBehavior

class TeachersAdapter(private val context: Context, private val teacherClickBehavior: TeacherClickBehavior) : RecyclerView.Adapter<TeacherViewHolder>() {

    /**
     * Filled by callers, who must notify the adapter afterwards; getItemCount and binding read it
     * directly.
     */
    val teacherList = ArrayList<Teacher>()

    override fun getItemCount(): Int {
        return teacherList.size
    }

    override fun onBindViewHolder(viewHolder: TeacherViewHolder, position: Int) {
        val teacher = teacherList[position]
        viewHolder.teacher = teacher
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TeacherViewHolder {
        // Null goes in place of viewGroup here.
        return TeacherViewHolder.create(context, null, teacherClickBehavior)
    }
}
