/*
 * Hosts OnboardingRecommendationFragment with slide animations on entry and exit. Its starter
 * passes the subtopic id to the screen as an intent extra.
 */
package com.elvivan.simplehabitapp.ui.recommendation

import android.app.Activity
import android.content.Intent

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class OnboardingRecommendationActivity : FragmentContainerActivity() {

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right_to_left)
    }

    override fun getFragment(): CommonFragment {
        return OnboardingRecommendationFragment()
    }

    companion object {
        /**
         * With the default empty subtopicId, the fragment shows the starter subtopic instead.
         * SINGLE_TOP reuses this activity if it is already on top.
         */
        fun startActivity(activity : Activity, subtopicId : String = "") {
            val intent = Intent(activity, OnboardingRecommendationActivity::class.java)
            intent.putExtra("subtopic", subtopicId)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
        }
    }
}
