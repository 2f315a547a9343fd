/*
 * Hosts the yearly timed offer screen by giving FragmentContainerActivity a
 * YearlyTimebombFragment, opens it only when no purchase is underway, and disposes the shared
 * subscription manager when the screen is destroyed.
 */
package com.elvivan.simplehabitapp.ui.subscription.timebomb.yearly

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class YearlyTimebombActivity : FragmentContainerActivity() {

    override fun getFragment(): CommonFragment {
        return YearlyTimebombFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        App.appComp.subscriptionManager.dispose()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so the closing animation slides this screen down while the
        // one beneath stays in place.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }

    companion object {

        /**
         * Does nothing while subscriptionManager reports a purchase in progress; SINGLE_TOP reuses
         * an instance already on top, and NEW_TASK is added to the launch made through the given
         * activity.
         */
        fun startActivity(activity: Activity) {
            if (!App.appComp.subscriptionManager.isSubscribing()) {
                with(activity) {
                   startActivity(
                               Intent(activity,YearlyTimebombActivity::class.java).apply {
                                   addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                   addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                               })
                }
            }
        }
    }
}
