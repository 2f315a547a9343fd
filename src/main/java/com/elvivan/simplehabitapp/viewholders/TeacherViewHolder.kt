/*
 * Binds one teacher row: setting teacher fills the name, a pluralised session count and the image,
 * and a tap on the row's button passes that teacher to the TeacherClickBehavior. The setter
 * rebinds only when the new value differs, so the views are not refreshed again for an equal
 * teacher.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.api.models.Teacher
import com.elvivan.simplehabitapp.databinding.LayoutTeacherRowBinding
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.views.behaviors.TeacherClickBehavior

class TeacherViewHolder(val binding: LayoutTeacherRowBinding,
                        private val teacherClickBehavior: TeacherClickBehavior)
    : RecyclerView.ViewHolder(binding.root) {

    var teacher: Teacher? = null
        set(value) {
            // Setting null stores it but leaves the previous name, count and image on screen.
            if (field != value) {
                field = value
                if (value != null) {
                    binding.teacherNameTextView.text = value.name
                    // Only counts above 1 take the plural, and %,d adds grouping: 1 gives "1
                    // session", 1200 gives "1,200 sessions", 0 gives "0 session".
                    val sessionCountTemplate = if (value.sessionCount > 1) "%,d sessions" else "%,d session"
                    binding.teacherSessionCountTextView.text = String.format(sessionCountTemplate, value.sessionCount)
                    binding.teacherImageView.load(value._id.imageUrl(), darken = true)
                }
            }
        }

    init {
        binding.button.setOnClickListener {
            // Taps before a teacher is set do nothing.
            teacher?.let {
                teacherClickBehavior.clickTeacher(it)
            }
        }
    }

    companion object {
        fun create(context: Context,
                   parent: ViewGroup?,
                   teacherClickBehavior: TeacherClickBehavior) : TeacherViewHolder {
            val inflater = LayoutInflater.from(context)
            // Inflated without attaching to parent; the RecyclerView adds the row when it lays it
            // out.
            val binding = LayoutTeacherRowBinding.inflate(inflater, parent, false)
            return TeacherViewHolder(binding, teacherClickBehavior)
        }
    }
}
