/*
 * Shows the lifetime-offer fragment in a full-screen activity that slides up on entry and back
 * down on finish. The companion's startActivity is the only entry point shown: it skips the screen
 * while a purchase is in progress and, unless forced, also after a fixed date or when the stored
 * open count doesn't fit the schedule. Destroying the activity disposes the app-wide subscription
 * manager.
 */
package com.elvivan.simplehabitapp.ui.subscription.timebomb.lifetime

import android.app.Activity
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.managers.CommonPreferenceHelper
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import java.util.Calendar
import java.util.Date
import org.jetbrains.anko.internals.AnkoInternals

class LifetimeTimebombActivity : FragmentContainerActivity() {
    override fun getFragment(): CommonFragment = LifetimeTimebombFragment()

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }

    override fun onDestroy() {
        super.onDestroy()
        App.appComp.subscriptionManager.dispose()
    }

    companion object {
        val OPEN_COUNT = "OPEN_COUNT";

        /**
         * force skips the date and open-count checks, but never the check for a purchase in
         * progress.
         */
        fun startActivity(activity: Activity, force: Boolean = false) {
            if (App.appComp.subscriptionManager.isSubscribing()) return

            if (!force) {
                // The offer is no longer shown after the cut-off date
                val expireCal = Calendar.getInstance();
                expireCal.set(2017, Calendar.JANUARY, 7)
                val currentDate = Date()
                if (currentDate.time > expireCal.time.time) {
                    return
                }


                // The count is only read here, not incremented. For example, counts 3, 5 and 10
                // fall through to launch, 4 and 6 return, and 0 also launches because 0 % 5 == 0.
                val openCount = CommonPreferenceHelper.getCount(activity, OPEN_COUNT)

                // Shown only on the third open and on every fifth open
                if (openCount == 3 || openCount % 5 == 0)
                {

                }
                else {
                    return
                }
            }

            var intent = AnkoInternals.createIntent(activity, LifetimeTimebombActivity::class.java, arrayOf())
            // SINGLE_TOP reuses the screen if it is already on top, and NEW_TASK lets the launch
            // work from any activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            // Pairs with the finish() override: the screen enters sliding up and leaves sliding
            // down, while the caller stays in place.
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
        }
    }
}
