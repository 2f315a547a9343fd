/*
 * Turns a deep-link URI, passed in the intent's "uri" extra, into app-wide navigation state held
 * in static fields. The receiver first logs the link through AnalyticsManager. It then fills
 * App.redeemCode from up to three query sources, in priority order. Last, it sets at most one
 * TabActivity field, chosen from subtopicId, topicId or the subscription flag.
 */
package com.elvivan.simplehabitapp.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.ui.tabs.TabActivity

class AppboyBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        if (context != null && intent != null) {
            // If the "uri" extra is absent, the receiver returns before logging or parsing
            // anything.
            val uriString = intent.getStringExtra("uri") ?: return
            AnalyticsManager.openDeeplinkUrl(context, uriString)

            val uri = Uri.parse(uriString)

            val redeemParameter = uri.getQueryParameter("redeemCode")
            if (!redeemParameter.isNullOrEmpty()) {
                App.redeemCode = redeemParameter
            }

            // The alias is tried only while redeemCode is still empty, and that includes a code
            // left from an earlier broadcast, since nothing here clears the field.
            if (App.redeemCode.isNullOrEmpty()) {
                val aliasParameter = uri.getQueryParameter("+alias")

                if (!aliasParameter.isNullOrEmpty()) {
                    App.redeemCode = aliasParameter
                }
            }

            if (App.redeemCode.isNullOrEmpty()) {
                val androidUrlParameter = uri.getQueryParameter("\$android_url")

                if (!androidUrlParameter.isNullOrEmpty()) {
                    // Takes the text after the first App.REDEEM_URL match. For example, a match at
                    // index 10 with a length of 5 gives substring(15).
                    var startIndex = androidUrlParameter.indexOf(App.REDEEM_URL)
                    if (startIndex > -1) {
                        startIndex += App.REDEEM_URL.length
                        App.redeemCode = androidUrlParameter.substring(startIndex)
                    }
                }
            }

            val detailParameter = uri.getQueryParameter("subtopicId")

            // Only one target is set: subtopicId wins over topicId, and topicId wins over
            // subscription=true.
            if (!detailParameter.isNullOrEmpty()) {
                TabActivity.initialDetail = detailParameter
            } else {
                val topicParameter = uri.getQueryParameter("topicId")

                if (!topicParameter.isNullOrEmpty()) {
                    TabActivity.initialTopic = topicParameter
                } else {
                    val subscriptionParameter = uri.getBooleanQueryParameter("subscription", false)
                    if (subscriptionParameter) {
                        TabActivity.openSubscriptionPage = true
                    }
                }
            }
        }
    }
}
