/*
 * Hosts a ManageDownloadsFragment in the shared container and pairs a right-to-left slide on entry
 * with the matching left-to-right slide on exit.
 */
package com.elvivan.simplehabitapp.ui.download

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class ManageDownloadsActivity : FragmentContainerActivity() {

    override fun getFragment(): CommonFragment {
        return ManageDownloadsFragment()
    }

    companion object {
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, ManageDownloadsActivity::class.java).apply {
                // SINGLE_TOP reuses the instance when it is already at the top of the stack rather
                // than stacking another copy.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left_20)
        }
    }

    override fun finish() {
        super.finish()
        // Set right after super.finish so that it replaces the default closing animation,
        // reversing the transition used in startActivity.
        overridePendingTransition(R.anim.slide_in_left_to_right_20, R.anim.slide_out_left_to_right)
    }

}
