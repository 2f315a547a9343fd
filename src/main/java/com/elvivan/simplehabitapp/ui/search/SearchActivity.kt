/*
 * Hosts a SearchFragment in the shared fragment-container activity and forwards the options menu
 * to it so the fragment builds its own search bar. Launching slides the screen in from the right,
 * and finishing slides it back out.
 */
package com.elvivan.simplehabitapp.ui.search

import android.app.Activity
import android.content.Intent
import android.view.Menu
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class SearchActivity : FragmentContainerActivity() {
    override fun getFragment(): CommonFragment
        = SearchFragment()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mFragment.onCreateOptionsMenu(menu, menuInflater)
        return true
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_left_to_right)
    }

    companion object {
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, SearchActivity::class.java)
            // SINGLE_TOP reuses a SearchActivity already at the top of the task instead of
            // stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.stay)
        }
    }

}
