/*
 * Hosts TrialDiscountFragment in the shared fragment container screen, opening with a slide-in
 * animation and closing with a slide-out one.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import org.jetbrains.anko.intentFor

class TrialDiscountActivity: FragmentContainerActivity() {
    override fun getFragment(): CommonFragment = TrialDiscountFragment()

    companion object {
        // SINGLE_TOP reuses an instance already on top of the task instead of stacking a new one,
        // and NEW_TASK is also added. The caller's transition is overridden right after the start
        // call.
        fun startActivity(activity: Activity) {
            activity.startActivity(activity.intentFor<TrialDiscountActivity>().apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })

            activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right_to_left)
    }
}
