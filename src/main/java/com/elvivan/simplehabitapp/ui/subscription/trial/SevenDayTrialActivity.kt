/*
 * Hosts the seven-day trial screen in the shared fragment container. The companion starter
 * launches it with single-top and new-task flags, and the hosted fragment supplies the content.
 * Leaving the screen plays a slide-down exit and disposes the app-wide subscription manager.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import android.app.Activity
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop

class SevenDayTrialActivity : FragmentContainerActivity() {

    companion object {

        fun startActivity(activity: Activity) {
            activity.startActivity(activity.intentFor<SevenDayTrialActivity>().singleTop().newTask())
        }
    }

    override fun getFragment(): CommonFragment = SevenDayTrialFragment()

    override fun onDestroy() {
        super.onDestroy()
        App.appComp.subscriptionManager.dispose()
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish(), so this animation pair replaces the default exit
        // transition for this close.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }
}
