/*
 * Hosts UnguidedFragment in the shared fragment container activity and gives callers a static way
 * to open it.
 */
package com.elvivan.simplehabitapp.ui.unguided

import android.content.Context
import android.content.Intent

import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class UnguidedActivity : FragmentContainerActivity() {

    override fun getFragment(): CommonFragment {
        return UnguidedFragment()
    }

    companion object {

        fun startActivity(context: Context) {
            val intent = Intent(context, UnguidedActivity::class.java)
            // SINGLE_TOP reuses an instance already on top; NEW_TASK lets a non-Activity Context
            // start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
