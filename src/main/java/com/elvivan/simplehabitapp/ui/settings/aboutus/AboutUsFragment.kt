/*
 * Shows the about-us screen; its only setup, run from prepare, turns the layout's toolbar into the
 * host activity's action bar with a back arrow and title.
 */
package com.elvivan.simplehabitapp.ui.settings.aboutus

import androidx.appcompat.app.AppCompatActivity
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import kotlinx.android.synthetic.main.fragment_about_us.*

class AboutUsFragment : CommonFragment(R.layout.fragment_about_us) {

    override fun inject() = Unit

    override fun prepare() {
        prepareToolbar()
    }

    // The host context must be an AppCompatActivity, or each cast here throws.
    private fun prepareToolbar() {
        (context as AppCompatActivity).setSupportActionBar(toolbar)

        (context as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (context as AppCompatActivity).supportActionBar!!.setDisplayShowHomeEnabled(true)
        (context as AppCompatActivity).title = getString(R.string.title_about_us)

        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        // The navigation icon uses the activity's back handling, so it leaves the screen the same
        // way as the system back button.
        toolbar.setNavigationOnClickListener {
            (context as AppCompatActivity).onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
