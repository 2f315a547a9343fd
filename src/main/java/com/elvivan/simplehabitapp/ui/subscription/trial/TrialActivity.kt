/*
 * Hosts TrialFragment and picks its transitions from how it was opened. startActivity records
 * fromOnboarding in the companion before launching, and finish reads it back. The flag is
 * therefore shared by every instance and holds whatever the last launch set.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class TrialActivity:FragmentContainerActivity(){

    companion object {
        var fromOnboarding = false

        fun startActivity(activity: Activity, fromOnboarding: Boolean = false) {
            this.fromOnboarding = fromOnboarding
            val intent = Intent(activity, TrialActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            // Outside onboarding, the default entry animation is kept.
            if (fromOnboarding) {
                activity.overridePendingTransition(R.anim.slide_in_right_to_left,R.anim.slide_out_right_to_left)
            }
        }
    }

    override fun getFragment(): CommonFragment {
        return TrialFragment()
    }

    override fun finish() {
        super.finish()
        if (fromOnboarding)
            // For launches from onboarding, the stay animation keeps the screen beneath in place
            // while this one slides out.
            overridePendingTransition(R.anim.stay,R.anim.slide_out_right_to_left)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The store's purchase answer goes to the billing helper, as on the other paywalls.
        mFragment.commonPresenter.cm.subscriptionManager.getMHelper()?.handleActivityResult(requestCode, resultCode, data)
    }
}
