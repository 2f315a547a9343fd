/*
 * Hosts the subscription fragment in a container activity, sliding it in from the bottom and back
 * out on finish. Billing results returned here go to the subscription manager's helper, and the
 * manager is disposed when the activity is destroyed.
 */
package com.elvivan.simplehabitapp.ui.subscription

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import org.jetbrains.anko.intentFor
import io.reactivex.disposables.Disposable

class SubscriptionActivity : FragmentContainerActivity() {

    override fun getFragment(): CommonFragment {
        return SubscriptionFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        App.appComp.subscriptionManager.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super is not called, so results reach only the helper; if getMHelper returns null
        // nothing happens.
        val mHelper = mFragment.commonPresenter.cm.subscriptionManager.getMHelper()
        mHelper?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }

    companion object {
        var subscription: Disposable? = null

        fun startActivity(activity: Activity, fragment: CommonFragment) {
            val intent = activity.intentFor<SubscriptionActivity>()
            // SINGLE_TOP reuses an instance already at the top of the stack instead of stacking a
            // second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
        }
    }
}
