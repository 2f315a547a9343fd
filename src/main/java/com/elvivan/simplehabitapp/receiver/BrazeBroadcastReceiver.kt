/*
 * Reads a deep-link URL from the "uri" extra of an incoming broadcast and reports it to analytics.
 * It then turns the URL's query parameters into static state on App and TabActivity for later
 * screens to act on. Nothing is launched here: it only sets App.redeemCode and at most one of
 * TabActivity's initial navigation fields.
 */
package com.elvivan.simplehabitapp.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.ui.tabs.TabActivity

class BrazeBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        val url = intent.getStringExtra("uri") ?: return
        AnalyticsManager.openDeeplinkUrl(context, url)
        val uri = Uri.parse(url)
        // The redeem code is taken from the first of these query parameters that yields one
        val queryRedeemCode = uri.getQueryParameter("redeemCode")
        if (!queryRedeemCode.isNullOrEmpty()) {
            App.redeemCode = queryRedeemCode
        }
        // Only "redeemCode" overwrites an existing App.redeemCode. The two fallbacks run only
        // while the code is still null or empty, so a code kept from an earlier link survives.
        if (App.redeemCode.isNullOrEmpty()) {
            val plusAlias = uri.getQueryParameter("+alias")
            if (!plusAlias.isNullOrEmpty()) {
                App.redeemCode = plusAlias
            }
        }
        if (App.redeemCode.isNullOrEmpty()) {
            val authorizationUrl = uri.getQueryParameter("\$android_url")
            if (!authorizationUrl.isNullOrEmpty()) {
                // Everything after the first occurrence of App.REDEEM_URL becomes the code. If the
                // URL ends with REDEEM_URL, the code is set to an empty string.
                val i = authorizationUrl.indexOf(App.REDEEM_URL)
                if (i > -1) {
                    App.redeemCode = authorizationUrl.substring(i + App.REDEEM_URL.length)
                }
            }
        }
        // Priority is subtopicId, then topicId, then the subscription flag. A missing subscription
        // parameter counts as false.
        val subTopicId = uri.getQueryParameter("subtopicId")
        if (!subTopicId.isNullOrEmpty()) {
            TabActivity.initialDetail = subTopicId
        } else {
            val topicId = uri.getQueryParameter("topicId")
            if (!topicId.isNullOrEmpty()) {
                TabActivity.initialTopic = topicId
            } else {
                val subscription = uri.getBooleanQueryParameter("subscription", false)
                if (subscription) {
                    TabActivity.openSubscriptionPage = true
                }
            }
        }
    }
}
