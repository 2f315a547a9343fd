/*
 * Opens the post-meditation screen in one of two ways: from a Subtopic, or from a plain title and
 * subtitle pair. Each way packs its values as intent extras under keys the fragment later reads
 * from its arguments. It also picks the slide animation based on whether this is the first launch.
 * The screen's content is the fragment returned by getFragment.
 */
package com.elvivan.simplehabitapp.ui.postmed

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class PostMeditationActivity : FragmentContainerActivity() {
    companion object {
        /**
         * Subtopic variant: when isFirst is true no transition is overridden, so the default
         * animation plays.
         */
        fun startActivity(
            activity: Activity,
            userName: String,
            subtopic: Subtopic,
            isFirst: Boolean
        ) {
            val intent = Intent(activity, PostMeditationActivity::class.java)
            intent.putExtra("userName", userName)
            intent.putExtra("subtopic", subtopic)
            // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
            // second copy; NEW_TASK is added alongside it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            if (!isFirst) {
                activity.overridePendingTransition(
                    R.anim.slide_in_right_to_left,
                    R.anim.slide_out_right_to_left_20
                )
            }
        }

        fun startActivity(
            activity: Activity,
            userName: String,
            title: String,
            subtitle: String,
            isFirst: Boolean
        ) {
            val intent = Intent(activity, PostMeditationActivity::class.java)
            intent.putExtra("userName", userName)
            intent.putExtra("title", title)
            intent.putExtra("subtitle", subtitle)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            // On the first launch the caller stays still while this screen slides in; on later
            // launches the caller slides out too.
            if (isFirst) {
                activity.overridePendingTransition(
                    R.anim.slide_in_right_to_left,
                    R.anim.stay
                )
            } else {
                activity.overridePendingTransition(
                    R.anim.slide_in_right_to_left,
                    R.anim.slide_out_right_to_left
                )
            }
        }
    }

    /**
     * The transition is overridden right after super.finish() so that it applies to this closing.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left
        )
    }

    override fun getFragment(): CommonFragment {
        return PostMeditationFragment()
    }
}
