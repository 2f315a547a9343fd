/*
 * Hosts a DownloadedFragment inside the shared fragment container. Leaving it with the back button
 * finishes the activity and then ends the whole process after a short delay.
 */
package com.elvivan.simplehabitapp.ui.download

import android.content.Context
import android.content.Intent
import android.os.Handler
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class DownloadedActivity : FragmentContainerActivity() {

    override fun getFragment(): CommonFragment {
        return DownloadedFragment()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Terminates the process shortly after leaving this screen
        Handler().postDelayed({ System.exit(0) }, 500)
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, DownloadedActivity::class.java).apply {
                // CLEAR_TOP brings an existing instance forward and removes any activities stacked
                // above it, instead of pushing a second copy.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }
    }

}
