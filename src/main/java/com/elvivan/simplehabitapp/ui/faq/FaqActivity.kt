/*
 * Supplies a new FaqFragment through getFragment and offers a static helper that launches this
 * screen.
 */
package com.elvivan.simplehabitapp.ui.faq

import android.content.Context
import android.content.Intent

import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class FaqActivity : FragmentContainerActivity() {

    override fun getFragment(): CommonFragment = FaqFragment()

    companion object {
        // Uses an explicit Intent naming this class, so no intent filter is involved.
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, FaqActivity::class.java))
        }
    }
}
