/*
 * Hosts ReminderFragment, and offers a launcher that records the caller's source in the intent.
 */
package com.elvivan.simplehabitapp.ui.reminder

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class ReminderActivity : FragmentContainerActivity() {

    companion object {
        fun startActivity(activity: Activity, source: String) {
            val intent = Intent(activity, ReminderActivity::class.java)
            intent.putExtra("source", source)
            // SINGLE_TOP reuses a ReminderActivity that is already at the top of the stack instead
            // of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)

            // The slide animation applies only to the Signup and Player sources, and
            // overridePendingTransition must follow startActivity to take effect.
            if (source == "Signup" || source == "Player") {
                activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
            }
        }
    }

    override fun getFragment(): CommonFragment {
        return ReminderFragment()
    }
}
