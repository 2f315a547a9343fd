/*
 * Hosts TipFragment in the fragment container screen. The tip is passed as an extra under the key
 * "tip", the same key TipFragment reads from its arguments.
 */
package com.elvivan.simplehabitapp.ui.tip

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.models.response.Tip
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import org.jetbrains.anko.intentFor

class TipActivity: FragmentContainerActivity() {
    override fun getFragment(): CommonFragment = TipFragment()

    companion object {
        // SINGLE_TOP reuses an instance already on top, NEW_TASK is added, and the caller then
        // slides this screen in from the right.
        fun startActivity(activity: Activity, tip: Tip) {
            activity.startActivity(activity.intentFor<TipActivity>().putExtra("tip", tip).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
        }
    }

    /**
     * Closing plays the same animation pair that was used to open the screen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
    }
}
