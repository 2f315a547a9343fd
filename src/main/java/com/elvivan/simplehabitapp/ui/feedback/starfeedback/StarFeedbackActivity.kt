/*
 * Opens a screen that hosts a StarFeedbackFragment, passing a title, subtitle, type and id as
 * intent extras. onCreate copies type and id into public fields. alreadySentFeedback reads a
 * boolean preference keyed by the id string itself, so callers can check it before launching.
 */
package com.elvivan.simplehabitapp.ui.feedback.starfeedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.managers.CommonPreferenceHelper
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class StarFeedbackActivity : FragmentContainerActivity() {

    /**
     * Both fields are lateinit, so reading them before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: String
    lateinit var id: String

    companion object {

        fun startActivity(activity: Activity, title: String, subtitle: String, type: String, id: String) {
            val intent = Intent(activity, StarFeedbackActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("subtitle", subtitle)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            activity.startActivity(intent)
            // The new screen slides in from the right while the caller's screen stays in place.
            activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.stay)
        }

        fun alreadySentFeedback(context: Context, id: String): Boolean {
            return CommonPreferenceHelper.getBoolean(context, id)
        }
    }

    override fun finish() {
        super.finish()
        // This is called after super.finish() so that the exit animation replaces the default one
        // for this close.
        overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
    }

    override fun getFragment(): CommonFragment {
        return StarFeedbackFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra returns null for a missing extra, and Kotlin's toString() on null yields
        // the text "null", so a missing extra gives "null" rather than a crash.
        type = intent.getStringExtra("type").toString()
        id = intent.getStringExtra("id").toString()
    }
}
