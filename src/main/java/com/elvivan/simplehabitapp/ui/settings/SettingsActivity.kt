/*
 * Opens the settings screen, supplying a SettingsFragment through the getFragment override; the
 * companion's startActivity launches it from any Context.
 */
package com.elvivan.simplehabitapp.ui.settings

import android.content.Context
import android.content.Intent

import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class SettingsActivity : FragmentContainerActivity() {

    override fun getFragment(): CommonFragment {
        return SettingsFragment()
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            // SINGLE_TOP reuses an instance already on top; NEW_TASK lets non-Activity contexts
            // start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
