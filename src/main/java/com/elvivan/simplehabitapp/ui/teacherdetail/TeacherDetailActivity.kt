/*
 * Hosts a TeacherDetailFragment and offers a launcher that packs the chosen Teacher into the
 * intent.
 */
package com.elvivan.simplehabitapp.ui.teacherdetail

import android.content.Context
import android.content.Intent
import com.elvivan.simplehabitapp.api.models.Teacher
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class TeacherDetailActivity : FragmentContainerActivity() {
    override fun getFragment(): CommonFragment = TeacherDetailFragment()

    companion object{
        fun startActivity(context: Context, teacher: Teacher) {
            val intent = Intent(context, TeacherDetailActivity::class.java)
            // The fragment reads this parcelable back from its arguments under the same "teacher"
            // key.
            intent.putExtra("teacher", teacher)
            // With CLEAR_TOP, an existing instance in the task has the activities above it
            // cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
