/*
 * Hosts NewSubscriptionFragment in a FragmentContainerActivity. The companion's startActivity
 * opens it and stores a path string under the "path" extra. Activity results are forwarded to the
 * subscription helper so that purchase flows started from this screen can complete.
 */
package com.elvivan.simplehabitapp.ui.subscription

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import io.reactivex.disposables.Disposable

class NewSubscriptionActivity : FragmentContainerActivity() {

    companion object {
        fun startActivity(activity: Activity, path: String) {
            val intent = Intent(activity, NewSubscriptionActivity::class.java)
            intent.putExtra("path", path)
            // SINGLE_TOP reuses an instance that is already on top of the stack instead of
            // stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
        }
        var subscription:Disposable? = null

    }

    override fun getFragment(): CommonFragment = NewSubscriptionFragment()

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The safe call skips forwarding when getMHelper returns null.
        mFragment.commonPresenter.cm.subscriptionManager.getMHelper()?.handleActivityResult(requestCode, resultCode, data)
    }

}
