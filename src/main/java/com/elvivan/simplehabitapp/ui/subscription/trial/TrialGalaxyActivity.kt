/*
 * Hosts TrialGalaxyFragment in a fragment container screen, opened through the companion
 * startActivity. That call records in a companion flag whether the launch came from onboarding,
 * and the flag picks both the slide-in animation on open and the slide-out animation in finish.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import android.app.Activity
import android.content.Intent

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

import org.jetbrains.anko.internals.AnkoInternals

class TrialGalaxyActivity : FragmentContainerActivity() {

    override fun getFragment(): CommonFragment = TrialGalaxyFragment()

    companion object {
        // Shared by every instance and overwritten on each launch, so finish reads the value from
        // the most recent startActivity call.
        var fromOnboarding = false

        fun startActivity(activity: Activity, fromOnboarding: Boolean = false) {
            TrialGalaxyActivity.fromOnboarding = fromOnboarding

            val intent = AnkoInternals.createIntent(activity, TrialGalaxyActivity::class.java, arrayOf())
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)

            if (fromOnboarding) {
                activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
            }
        }
    }

    override fun finish() {
        super.finish()

        if (fromOnboarding) {
            overridePendingTransition(R.anim.stay, R.anim.slide_out_right_to_left)
        }
    }

}
