/*
 * Hosts ScienceFragment inside the shared fragment container activity, with a plain launcher that
 * needs only a Context because it sets no extras or flags.
 */
package com.elvivan.simplehabitapp.ui.science

import android.content.Context
import android.content.Intent
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class ScienceActivity : FragmentContainerActivity() {

    override fun getFragment(): CommonFragment {
        return ScienceFragment()
    }

    companion object {

        fun startActivity(context: Context) {
            val intent = Intent(context, ScienceActivity::class.java)
            context.startActivity(intent)
        }
    }
}
