/*
 * Builds short deep links through the Branch SDK for each sharing feature and channel, and caches
 * them in memory keyed by that pair. initReferralLinks clears the cache and requests a link for
 * every Feature/Channel combination. Each request completes asynchronously, so getLink returns
 * null for a pair until its callback has stored a URL. Every link carries the user's personal
 * redeem code, so ValueContainer.userInfo must be set before any call.
 */
package com.elvivan.simplehabitapp.managers

import android.content.Context
import com.elvivan.simplehabitapp.app.App
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

class ShareManager() {
    /**
     * Keys come from getKey; for example, HOME with EMAIL gives "Home Tab:email". A later success
     * for the same key overwrites the earlier URL.
     */
    private val referralLinkMap = hashMapOf<String, String>()

    /**
     * Each type string is passed to Branch as the link feature and also forms part of the cache
     * key.
     */
    enum class Feature(val type: String) {
        MEDITATE("Meditate Tab"),
        HOME("Home Tab"),
        MORE("More Tab"),
        MEDITATION_FINISHED("Meditation Finished"),
        SERIES_DETAIL("Series Detail Screen")
    }

    enum class Channel(val type: String) {
        TEXT ( "text" ),
        FACEBOOK ("facebook"),
        EMAIL ("email"),
        OTHER ( "other" )
    }

    fun generateURL(context: Context,
                    feature: String,
                    channel: String,
                    parameters: Map<String, String>? = null,
                    defaultUrl: String? = null,
                    callback: ((String) -> Unit)? = null) {
        val buo = BranchUniversalObject()
            .setCanonicalIdentifier("$feature/$channel")

        // userInfo is force-unwrapped, so a null value throws NullPointerException here.
        buo.addContentMetadata("redeemCode", ValueContainer.userInfo!!.personalRedeem)

        parameters?.keys?.forEach { key ->
            buo.addContentMetadata(key, parameters[key])
        }
        val lp = LinkProperties()
            .setChannel(channel)
            .setFeature(feature)

        // Without a custom URL, both the desktop and fallback targets become App.REDEEM_URL
        // followed by the redeem code.
        if (defaultUrl == null) {
            val url = App.REDEEM_URL + ValueContainer.userInfo!!.personalRedeem
            lp.addControlParameter("\$desktop_url", url)
                .addControlParameter("\$fallback_url", url)
        } else {
            // custom parameters
            lp.addControlParameter("\$desktop_url", defaultUrl)
                .addControlParameter("\$fallback_url", defaultUrl)
        }

        buo.generateShortUrl(context, lp) { url, error ->
            if (error == null) {
                referralLinkMap[getKey(feature, channel)] = url
                callback?.let {
                    it(url)
                }
            }
        }
    }

    private fun getKey(feature: String, channel: String) = "$feature:$channel"

    fun getLink(feature: Feature, channel: Channel): String? {
        val key = getKey(feature.type, channel.type)
        return referralLinkMap[key]
    }

    fun initReferralLinks(context: Context) {
        referralLinkMap.clear()
        // 4 channels × 5 features gives 20 requests, none with a callback; their results only land
        // in referralLinkMap.
        for (channel in Channel.values()) {
            for (feature in Feature.values()) {
                generateURL(context, feature.type, channel.type)
            }
        }
    }
}
