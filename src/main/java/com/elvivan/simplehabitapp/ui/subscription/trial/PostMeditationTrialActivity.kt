/*
 * Hosts PostMeditationTrialFragment in a FragmentContainerActivity that slides in from the right
 * when opened through startActivity and slides out the same way on finish. Billing results
 * returned to the activity are passed on to the subscription manager's helper, which the
 * fragment's purchase flow relies on.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import io.reactivex.disposables.Disposable

class PostMeditationTrialActivity:FragmentContainerActivity(){

    companion object {
        var subscription: Disposable? = null

        fun startActivity(activity: Activity) {
            val intent = Intent(activity, PostMeditationTrialActivity::class.java)
            // SINGLE_TOP reuses an instance already on top instead of stacking a second paywall;
            // NEW_TASK is added alongside it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_right_to_left,R.anim.slide_out_right_to_left)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_right_to_left,R.anim.slide_out_right_to_left)
    }

    override fun getFragment(): CommonFragment {
        return PostMeditationTrialFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // getMHelper may return null, in which case the safe call drops the result.
        mFragment.commonPresenter.cm.subscriptionManager.getMHelper()?.handleActivityResult(
            requestCode,
            resultCode,
            data
        )
    }
}
