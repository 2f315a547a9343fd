/*
 * Container activity for a DetailFragment that gives the fragment menu creation, menu clicks and
 * back presses, and keeps only Up navigation for itself. startActivity packs the Subtopic as a
 * Parcelable extra with a finishWithoutAnimation flag and passes any options bundle through.
 */
package com.elvivan.simplehabitapp.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.core.app.NavUtils
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class DetailActivity : FragmentContainerActivity() {

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mFragment.onCreateOptionsMenu(menu, menuInflater)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Up goes to the declared parent activity through NavUtils, and the fragment never
            // sees this item.
            item.itemId == android.R.id.home -> {
                NavUtils.navigateUpFromSameTask(this)
                true
            }
            else -> {
                // The fragment's return value is ignored, so the result always comes from the
                // activity's own handler.
                mFragment.onOptionsItemSelected(item)
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onBackPressed() {
        // The default back behaviour runs only when the fragment reports the press as not
        // consumed.
        if (!mFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun getFragment(): CommonFragment {
        return DetailFragment()
    }

    companion object {

        fun startActivity(
            context: Context,
            subtopic: Subtopic,
            bundle: Bundle? = null,
            finishWithoutAnimation: Boolean = false
        ) {
            val intent = Intent(context, DetailActivity::class.java)
            // The cast makes Kotlin choose the Parcelable overload of putExtra.
            intent.putExtra("subtopic", subtopic as Parcelable)
            intent.putExtra("finishWithoutAnimation", finishWithoutAnimation)
            context.startActivity(intent, bundle)
        }
    }
}
