/*
 * Hosts PostMeditationSubscriptionFragment as a full screen that slides in from right to left.
 * Like the other subscription container, it passes activity results on to the subscription helper.
 */
package com.elvivan.simplehabitapp.ui.subscription

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import io.reactivex.disposables.Disposable

class PostMeditationSubscriptionActivity : FragmentContainerActivity() {

    companion object {
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, PostMeditationSubscriptionActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // This must run right after startActivity so that the transition applies to this
            // launch.
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
        }
        var subscription: Disposable? = null

    }

    override fun getFragment(): CommonFragment = PostMeditationSubscriptionFragment()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
            // Results reach the helper only when getMHelper returns non-null; otherwise handling
            // stops after the base call.
            mFragment.commonPresenter.cm.subscriptionManager.getMHelper()?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        super.finish()
        // Closing plays the same pair of slide animations that was used when the screen opened.
        overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
    }

}
