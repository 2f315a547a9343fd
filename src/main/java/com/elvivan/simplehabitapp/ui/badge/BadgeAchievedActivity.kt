/*
 * Hosts BadgeAchievedFragment in a container activity that is opened with a badge image URL and
 * slides right to left both on entry and on finish.
 */
package com.elvivan.simplehabitapp.ui.badge

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class BadgeAchievedActivity : FragmentContainerActivity() {

    override fun getFragment(): CommonFragment = BadgeAchievedFragment()

    companion object {
        fun startActivity(activity: Activity, imageUrl: String) {
            val intent = Intent(activity, BadgeAchievedActivity::class.java)
            // BadgeAchievedFragment reads this same "imageUrl" key from its arguments.
            intent.putExtra("imageUrl", imageUrl)
            // SINGLE_TOP stops a second copy from being launched when one is already on top of the
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
    }
}
