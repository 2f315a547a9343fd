/*
 * Hosts PromoSubscriptionFragment in a fragment container screen that slides in from the right and
 * slides out again on close. The companion launcher starts it with single-top and new-task flags.
 * onCreate registers a result callback that passes purchase-flow results to the subscription
 * manager's helper, which it reaches through the hosted fragment's presenter.
 */
package com.elvivan.simplehabitapp.ui.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import io.reactivex.disposables.Disposable

class PromoSubscriptionActivity : FragmentContainerActivity() {
    private lateinit var startActivityForResult: ActivityResultLauncher<Intent>

    companion object {
        var subscription: Disposable? = null

        fun startActivity(activity: Activity) {
            val intent = Intent(activity, PromoSubscriptionActivity::class.java)
            // SINGLE_TOP reuses an instance already on top instead of stacking a second one, and
            // each flag is OR'ed in so neither clears the other.
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)

            activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
        }
    }

    override fun getFragment() = PromoSubscriptionFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, before the activity is started; if getMHelper() returns null,
        // the result is dropped.
        startActivityForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // There are no request codes
            val data = result.data
            mFragment.commonPresenter.cm.subscriptionManager.getMHelper()?.handleActivityResult(
                result.resultCode,
                Activity.RESULT_OK,
                data
            )
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left)
    }
}
