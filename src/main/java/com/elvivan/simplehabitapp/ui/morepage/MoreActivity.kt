/*
 * Shows a single topic's subtopics through a MoreFragment. startActivity puts the Topic under the
 * "topic" key, the same key the fragment reads from its arguments. Opening slides the screen in
 * from the right, and finish slides it back out.
 */
package com.elvivan.simplehabitapp.ui.morepage

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class MoreActivity : FragmentContainerActivity() {

    companion object {
        fun startActivity(activity: Activity, topic: Topic) {
            val intent = Intent(activity, MoreActivity::class.java).apply {
                putExtra("topic", topic)
            }

            activity.startActivity(intent)
            // Called right after startActivity so the custom slide replaces the default animation
            // for this launch.
            activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left_20);

        }
    }

    override fun getFragment(): CommonFragment = MoreFragment()


    override fun finish() {
        super.finish()
        // Placed after super.finish so the reverse slide is used for this screen's exit.
        overridePendingTransition(R.anim.slide_in_left_to_right_20, R.anim.slide_out_left_to_right)
    }
}
