/*
 * Full-screen activity that hosts a LottieTrialFragment and uses slide animations only when opened
 * from onboarding. startActivity sets the companion's fromOnboarding flag before launching, and
 * finish reads it again. The flag is shared by every instance until the next startActivity call.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import android.app.Activity
import android.content.Intent
import android.view.View

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

import org.jetbrains.anko.intentFor

class LottieTrialActivity : FragmentContainerActivity() {
    companion object {
        fun startActivity(activity: Activity, fromOnboarding: Boolean = false) {
            LottieTrialActivity.fromOnboarding = fromOnboarding
            val intent = activity.intentFor<LottieTrialActivity>()
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            if (fromOnboarding) {
                activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
            }
        }

        var fromOnboarding: Boolean = false
    }
    override fun getFragment(): CommonFragment {
        return LottieTrialFragment()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        val decorView = window.decorView
        // These flags hide the status and navigation bars. They are reapplied on every focus
        // change, so the bars are hidden again whenever the window regains focus.
        val uiOptions: Int = ((View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                ))
        decorView.systemUiVisibility = uiOptions
    }

    override fun finish() {
        super.finish()
        // The exit slide matches the entry slide used for onboarding launches. Other launches keep
        // the default transition.
        if (fromOnboarding) {
            overridePendingTransition(R.anim.stay, R.anim.slide_out_right_to_left)
        }
    }
}
