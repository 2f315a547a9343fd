/*
 * Hosts InterestSelectionFragment as the screen's single fragment and provides a launcher that
 * passes the signup flag as an extra and animates the entry only during signup.
 */
package com.elvivan.simplehabitapp.ui.interests

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class InterestSelectionActivity : FragmentContainerActivity() {
    override fun getFragment(): CommonFragment
        = InterestSelectionFragment()

    companion object {
        fun startActivity(activity: Activity, isSignup: Boolean) {
            val intent = Intent(activity, InterestSelectionActivity::class.java)
            intent.putExtra("isSignup", isSignup)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)

            // The transition is overridden right after startActivity, so it applies to this
            // launch. Outside signup, the default animation is kept.
            if(isSignup){
                activity.overridePendingTransition(R.anim.slide_in_right_to_left,R.anim.slide_out_right_to_left)
            }
        }
    }

}
