/*
 * Hosts the discount subscription screen. The companion's startActivity opens it with a
 * right-to-left slide, getFragment supplies its fragment, and purchase results coming back to
 * onActivityResult are handed to the subscription helper reached through the fragment's presenter.
 */
package com.elvivan.simplehabitapp.ui.subscription

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.intentFor

class SharkTankSubscriptionActivity : FragmentContainerActivity() {

    companion object {

        fun startActivity(activity: Activity) {
            val intent = activity.intentFor<SharkTankSubscriptionActivity>()
            // Single-top reuses an instance already on top instead of stacking a second one;
            // new-task lets the start happen from this context.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
        }

        var subscription: Disposable? = null
    }

    override fun getFragment(): CommonFragment = SharkTankSubscriptionFragment()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The safe call skips forwarding when getMHelper returns null.
        mFragment.commonPresenter.cm.subscriptionManager.getMHelper()?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish so that closing plays the same slide animation as opening.
        overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
    }
}
