/*
 * Full-screen host for SubtopicSubscriptionFragment that slides up from the bottom on start and
 * back down on finish. Activity results are passed to the subscription manager's helper so that it
 * can handle results coming back to this activity, such as purchase results.
 */
package com.elvivan.simplehabitapp.ui.subscription

import android.app.Activity
import android.content.Intent

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

import io.reactivex.disposables.Disposable

class SubtopicSubscriptionActivity : FragmentContainerActivity() {

  override fun finish() {
    super.finish()
    // Called after super.finish() so the exit animation replaces the default one.
    overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
  }

  override fun getFragment(): CommonFragment {
    return SubtopicSubscriptionFragment()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // If the helper is null, the result is not forwarded.
    mFragment.commonPresenter.cm.subscriptionManager.getMHelper()?.handleActivityResult(requestCode, resultCode, data)
  }

  companion object {

    var subscription: Disposable? = null


    /**
     * Puts the subtopic and path into the intent as extras and plays the matching entry animation
     * on the calling activity.
     */
    fun startActivity(activity: Activity, subtopic: Subtopic, path: String) {
      val intent = Intent(activity, SubtopicSubscriptionActivity::class.java)
      intent.putExtra("subtopic", subtopic)
      intent.putExtra("path", path)
      // SINGLE_TOP reuses an instance already on top instead of stacking a second one.
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      activity.startActivity(intent)
      activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
    }
  }

}
