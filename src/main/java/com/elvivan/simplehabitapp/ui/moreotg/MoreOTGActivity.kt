/*
 * Hosts MoreOTGFragment in a FragmentContainerActivity and opens it through the companion
 * startActivity, which stores the topic name and id under KEY_TOPIC_NAME and KEY_TOPIC_ID. The
 * fragment reads those same keys from its arguments.
 */
package com.elvivan.simplehabitapp.ui.moreotg

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class MoreOTGActivity : FragmentContainerActivity() {

    override fun getFragment(): CommonFragment {
        return MoreOTGFragment()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so the closing screen slides down while the one below stays
        // still, mirroring the slide-up used on open.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }

    companion object {

        fun startActivity(activity: Activity, topicId: String, topicName: String) {
            val intent = Intent(activity, MoreOTGActivity::class.java)
            intent.putExtra(KEY_TOPIC_NAME, topicName)
            intent.putExtra(KEY_TOPIC_ID, topicId)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
        }

        const val KEY_TOPIC_NAME = "topicName"
        const val KEY_TOPIC_ID = "topicId"
    }
}
