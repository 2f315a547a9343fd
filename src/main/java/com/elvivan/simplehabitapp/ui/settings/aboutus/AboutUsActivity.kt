/*
 * Opens an "about us" screen: a static launcher starts the activity, and getFragment supplies an
 * AboutUsFragment as its content.
 */
package com.elvivan.simplehabitapp.ui.settings.aboutus

import android.content.Context
import android.content.Intent

import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

import org.jetbrains.anko.internals.AnkoInternals

class AboutUsActivity : FragmentContainerActivity() {

    companion object {
        fun startActivity(context: Context) {
            // The empty array means the intent carries no extras.
            val intent = AnkoInternals.createIntent(context, AboutUsActivity::class.java, arrayOf())
            // If this activity already sits at the top of the task, Android reuses it instead of
            // stacking a duplicate.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    /**
     * Returns a new fragment instance on every call.
     */
    override fun getFragment(): CommonFragment {
        return AboutUsFragment()
    }
}
