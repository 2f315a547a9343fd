/*
 * Sends app events, screen views and user traits to Segment, Firebase Analytics and Braze through
 * one companion object that holds no per-instance state. Most public helpers pick a fixed event
 * name and key/value pairs, then hand them to track. track copies every pair into Segment
 * Properties, copies only String values into a Firebase Bundle, and adds subscription state and
 * time of day before sending. Player events go through trackWithSource, which first appends the
 * shared source1/source2 fields; screen appends them only when asked. identify either links a user
 * id in Segment and Braze or sets Segment traits without an id.
 */
package com.elvivan.simplehabitapp.managers

import android.content.Context
import android.os.Bundle
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.ext.timeOfDay
import java.util.Date

@Suppress("SSBasedInspection", "MagicNumber")
class AnalyticsManager {
    companion object {
        /**
         * Shared by every caller in the process: once set, a value rides along on every later
         * player event, and on every screen call with trackSource, until someone sets it back to
         * null. A null value means the key is left out entirely.
         */
        var source1: String? = null
        var source2: String? = null

        /**
         * Adds source1/source2 after the caller's own pairs, then forwards to track. A caller pair
         * with the same key is overwritten, because track assigns the pairs in order into
         * map-backed Properties and a Bundle.
         */
        private fun trackWithSource(
            context: Context,
            eventName: String,
            vararg properties: Pair<String, Any>
        ) {
            // The vararg array has a fixed size, so it is copied into a mutable list before the
            // optional source pairs are appended.
            val listOfArgs = properties.toMutableList()
            source1?.let {
                listOfArgs.add("source1" to it)
            }
            source2?.let {
                listOfArgs.add("source2" to it)
            }
            track(context, eventName, *listOfArgs.toTypedArray())
        }

        /**
         * Segment receives every pair plus two extra fields. Firebase receives only the
         * String-valued pairs, under an event name with spaces turned into underscores.
         */
        fun track(context: Context, eventName: String, vararg properties: Pair<String, Any>) {
            val props = Properties()
            val firebaseBundle = Bundle()
            properties.forEach {
                props[it.first] = it.second
                // Boolean and Int values never reach Firebase. For example, clickRecommendedTile
                // sends subtopic to both SDKs, but favorite and position go to Segment only.
                if (it.second is String) firebaseBundle.putString(it.first, it.second as String)
            }
            // Read on every call, so the flag reflects subscription state at send time. It is
            // added after the caller's pairs, so it overrides any caller key named isSubscribed;
            // Firebase does not get it.
            props["isSubscribed"] = App.appComp.subscriptionManager.isSubscribing()
            // Computed from the current Date at send time and, like isSubscribed, sent to Segment
            // only.
            props["timeOfDay"] = Date().timeOfDay()
            // Any exception from either SDK is swallowed and the event is silently dropped. If the
            // Segment call throws, the Firebase call after it is skipped as well.
            try {
                Analytics.with(context).track(eventName, props)
                // Only spaces are replaced: "Tap Detail From Tile" becomes "Tap_Detail_From_Tile",
                // while hyphens such as those in "Pop-up" stay unchanged.
                FirebaseAnalytics.getInstance(context).logEvent(eventName.replace(' ', '_'), firebaseBundle)
            } catch (e: Exception) { }
        }

        /**
         * Splits the pairs between Segment and Firebase the same way track does. Unlike track, it
         * adds no subscription or time-of-day fields and has no catch around the SDK calls.
         */
        private fun viewScreen(context: Context, screenName: String, vararg properties: Pair<String, Any>) {
            val props = Properties()
            val firebaseBundle = Bundle()
            properties.forEach {
                props[it.first] = it.second
                if (it.second is String) firebaseBundle.putString(it.first, it.second as String)
            }
            Analytics.with(context).screen(screenName, props)
            // The Firebase event name gets a "_Screen" suffix after underscoring, so "Sleep Timer"
            // is logged as "Sleep_Timer_Screen". Segment gets the plain screen name.
            FirebaseAnalytics.getInstance(context).logEvent("${screenName.replace(' ', '_')}_Screen", firebaseBundle)
        }

        /**
         * Sends an empty Traits object and null options to Segment with the id, and switches the
         * active Braze user to the same id. This is the only method in this class that touches
         * Braze.
         */
        fun identify(context: Context, userId: String) {
            Analytics.with(context).identify(userId, Traits(), null)
            Braze.getInstance(context).changeUser(userId)
        }

        /**
         * Sets Segment traits on the current user without an id, and Braze is not called. Values
         * are stored as passed, so a List or an Int stays that type.
         */
        fun identify(context: Context, vararg properties: Pair<String, Any>) {
            val traits = Traits()
            properties.forEach {
                traits[it.first] = it.second
            }
            Analytics.with(context).identify(traits)
        }

        /**
         * A null label is omitted. When trackSource is true, source1 and source2 follow the label
         * in that order, mirroring trackWithSource.
         */
        fun screen(context: Context, name: String, label: String? = null, trackSource: Boolean = false) {
            val props = mutableListOf<Pair<String, Any>>()

            label?.let { props.add("label" to label) }

            if(trackSource) {
                source1?.let {
                    props.add("source1" to it)
                }

                source2?.let {
                    props.add("source2" to it)
                }
            }
            viewScreen(context, name, *props.toTypedArray())
        }

        fun clickDetailFromTile(context: Context, source: String, position: Int) {
            track(context, "Tap Detail From Tile", "from" to source)
        }

        fun clickPlayFromTile(context: Context, source: String, position: Int) {
            track(context, "Tap Play From Tile", "from" to source)
        }

        /**
         * The type goes into the event name rather than into a property, so each type is its own
         * event. For example, "Google" gives "Log in With Google Click".
         */
        fun signInClick(context: Context, type: String) = track(context, "Log in With $type Click")

        fun signInFailed(context: Context, type: String) = track(context, "Login Failed", "type" to type)

        fun signingIn(context: Context, type: String) = track(context, "Signing in", "type" to type)

        fun signUpClick(context: Context, type: String) = track(context, "Sign Up With $type Click")

        fun signUp(context: Context, type: String) = track(context, "Sign Up", "type" to type)

        fun getStartedClick(context: Context) = track(context, "Get Started Click")

        fun signOut(context: Context) = track(context, "Sign Out")

        fun startFreeTrial(context: Context) = track(context, "Tap Free Trial Start CTA")

        fun skipFreeTrial(context: Context) = track(context, "Tap Free Trial Skip CTA")

        fun clickRecommendedCTA(context: Context) = track(context, "Tap Recommended CTA")

        fun clickRecommendedTile(context: Context, subtopic: String, favorite: Boolean, position: Int) = track(context, "Tap Recommended Screen Tile", "subtopic" to subtopic, "favorite" to favorite, "position" to position)

        fun postMeditationTrialClick(context: Context) = track(context, "Post Meditation Trial Tap CTA")
        fun postMeditationTrialSkip(context: Context) = track(context, "Post Meditation Trial Tap Skip CTA")

        fun postMeditationUpgradePromoClick(context: Context) {
            // The holiday check is made at call time, so the same tap is logged under a different
            // event name depending on whether the promotion is active. The skip variant below
            // branches the same way.
            if (App.isHolidayPromotionActive()) track(context, "Post Meditation Holiday Promotion Tap CTA")
            else track(context, "Post Meditation New User Special Tap CTA")
        }

        fun postMeditationUpgradePromoSkip(context: Context) {
            if (App.isHolidayPromotionActive()) track(context, "Post Meditation Holiday Promotion Tap Skip CTA")
            else track(context, "Post Meditation New User Special Tap Skip CTA")
        }

        fun postMeditationSubscriptionClick(context: Context) = track(context, "Post Meditation Subscription Screen Tap CTA")
        fun postMeditationSubscriptionSkip(context: Context) = track(context, "Post Meditation Subscription Screen Tap Skip CTA")

        fun postMeditationUpgradeSharkTankClick(context: Context) = track(context, "Post Meditation Shark Tank Tap CTA")
        fun postMeditationUpgradeSharkTankSkip(context: Context) = track(context, "Post Meditation Shark Tank Tap Skip CTA")

        fun clickTipUpgrade(context: Context) = track(context, "Post Meditation Tip Tap CTA")
        fun skipTipUpgrade(context: Context) = track(context, "Post Meditation Tip Tap Skip CTA")

        fun lifetimeStartFreeTrial(context: Context) = track(context, "Lifetime Timebomb Tap CTA")
        fun lifetimeSkipFreeTrial(context: Context) = track(context, "Lifetime Timebomb Tap Skip CTA")
        fun clickLifetimeEmailMe(context: Context) = track(context, "Lifetime Timebomb Tap Email Me")

        fun yearlyStartFreeTrial(context: Context) = track(context, "Yearly Timebomb Tap CTA")
        fun yearlySkipFreeTrial(context: Context) = track(context, "Yearly Timebomb Tap Skip CTA")
        fun clickEmailMe(context: Context) = track(context, "Yearly Timebomb Tap Email Me")

        fun upgradeClick(context: Context, screenName : String) = track(context, "Upgrade Click", "source" to screenName)

        /**
         * A null category is sent as the literal "Error", so the category key is always present.
         */
        fun error(context: Context, error: String, category: String?) {
            if (category == null) track(context, "Error", "category" to "Error", "label" to error)
            else track(context, "Error", "category" to category, "label" to error)
        }

        fun subscriptionPurchasing(context: Context, label: String, path: String) = track(context, "Subscription Purchasing", "category" to "Subscription", "label" to label, "path" to path)

        /**
         * Price and currency are Strings, so unlike numeric fields they also reach the Firebase
         * bundle.
         */
        fun subscriptionPurchased(context: Context, label: String, price: String, currency: String, path: String) = track(context, "Subscription Purchased", "category" to "Subscription", "label" to label, "price" to price, "currency" to currency, "path" to path)

        fun subscriptionFailed(context: Context, message: String, path: String) = track(context, "Subscription Failed", "category" to "Subscription", "message" to message, "path" to path)

        /**
         * Records the event first, then stores the whole list as a Segment trait. The list is not
         * a String, and identify bypasses Firebase anyway.
         */
        fun interestsSet(context: Context, interests: List<String>) {
            track(context, "Interests Set")
            identify(context, "Interests" to interests)
        }

        fun search(context: Context, keyword: String) = track(context, "Search", "keyword" to keyword)

        fun selectedSearchResult(context: Context, keyword: String, subtopic : String) = track(context, "Search Result", "keyword" to keyword, "subtopic" to subtopic)

        /**
         * The Boolean value reaches Segment only; in Firebase this event arrives with an empty
         * bundle.
         */
        fun backgroundSound(context: Context, enabled: Boolean) = track(context, "Background Sound Click", "value" to enabled)

        fun favorite(context: Context, enabled: Boolean, name: String) = track(context, "Bookmark Click", "value" to enabled, "label" to name)

        /**
         * The rate is an Int, so Firebase sees only the label and category.
         */
        fun lastMeditationRate(context: Context, title: String, rate: Int) = track(context, "Topic Last Meditation Rate", "label" to title, "category" to "Topic Last meditation Rate", "value" to rate)

        fun lastMeditationFeedback(context: Context, title: String, feedback: String, rate: Int) = track(context, "Topic Last Meditation Feedback", "text" to feedback, "title" to title, "value" to rate)

        fun submitFeedbackPopup(context: Context, submitted: Boolean) = track(context, "Ask for feedback Pop up", "value" to submitted)

        fun tapInterest(context: Context, name: String, checked: Boolean) = track(context, "Tap Interest", "name" to name, "checked" to checked)

        fun skipInterests(context: Context) = track(context, "Tap Interests Skip for Now")

        fun saveReminder(context: Context) = track(context, "Tap Reminder CTA")

        fun skipReminder(context: Context) = track(context, "Tap Reminder Skip CTA")

        fun setReminder(context: Context, hour: Int, minute: Int, source: String) {
            // Hour and minute are not zero-padded, so 7 and 5 give "7:5". The identify call
            // afterwards stores the reminder flag and hour as traits, so user state and the event
            // stay together.
            track(context, "Set Reminder", "category" to "Reminder", "time" to "$hour:$minute", "source" to source)
            identify(context, "Reminder" to true, "reminder hour" to hour)
        }

        fun cancelReminder(context: Context) {
            track(context, "Cancel Reminder", "category" to "Reminder")
            // Clears the reminder by overwriting the traits, with Reminder set to false and the
            // hour set to -1, rather than removing them.
            identify(context, "Reminder" to false, "reminder hour" to -1)
        }

        /**
         * Player events go through trackWithSource, so they carry the current source1/source2
         * values. The category is built from type, so "Audio" gives "Audio Player".
         */
        fun play(context: Context, type: String, title: String, subtitle: String) = trackWithSource(context, "Play", "category" to "$type Player", "title" to title, "subtitle" to subtitle)

        fun pause(context: Context, type: String, title: String, subtitle: String) = trackWithSource(context, "Pause", "category" to "$type Player", "title" to title, "subtitle" to subtitle)

        fun playerClose(context: Context, type: String, title: String, subtitle: String) = trackWithSource(context, "Player Close", "category" to "$type Player", "title" to title, "subtitle" to subtitle)

        fun meditationStarted(context: Context, type: String, title: String, subtitle: String) = trackWithSource(context, "Meditation Started", "category" to "$type Player", "title" to title, "subtitle" to subtitle)

        fun meditationFinished(context: Context, type: String, title: String, subtitle: String) = trackWithSource(context, "Meditation finished", "category" to "$type Player", "title" to title, "subtitle" to subtitle)

        fun sendContentRequest(context: Context, message: String) {
            // Only a zero-length message is dropped; a message made only of whitespace is still
            // sent.
            if (message.isEmpty()) return
            track(context, "Content Request", "label" to message, "category" to "Content Request")
        }

        fun shareSubtopicClick(context: Context, subtopic: String, source: String) = track(context, "Share Series Click", "label" to subtopic, "category" to source)

        fun subtopicShared(context: Context, subtopic: String, source: String) = track(context, "Series shared", "label" to subtopic, "category" to source)

        fun downloadToggled(context: Context, title: String, toggle: Boolean) = track(context, "Toggle Download", "title" to title, "toggle" to toggle)

        fun attemptToggleDownload(context: Context, title: String) = track(context, "Try to Toggle Download", "title" to title)

        fun noNetwork(context: Context, source: String) = track(context, "No network available", "source" to source)

        fun appReturnedToForeground(context: Context, activityName: String) = track(context, "App Returned to Foreground", "screen" to activityName)

        fun appExitedFromBackground(context: Context) = track(context, "App Exited from Background")

        fun appInBackground(context: Context, activityName: String) = track(context, "App in Background", "screen" to activityName)

        fun appStarted(context: Context) = track(context, "App started")

        fun appFeedback(context: Context, feedback: String, type: String, title: String, subtitle: String) = track(context, "Feedback", "type" to type, "title" to title, "subtitle" to subtitle, "text" to feedback)

        fun openDeeplinkUrl(context: Context, url : String) = track(context, "Open URL", "url" to url)

        fun askEnjoyingPopup(context: Context, enjoyed: Boolean) {
            // The answer selects between two event names instead of being sent as a property, so
            // each answer appears as a separate event.
            if(enjoyed) track(context, "Tap Rate App Pop-up Yes Enjoying")
            else track(context, "Tap Rate App Pop-up Not Really Enjoying")
        }

        fun submitRatingPopup(context: Context, submitted: Boolean) {
            if(submitted) track(context, "Tap Rate App Pop-up Ok Leave Review")
            else track(context, "Tap Rate App Pop-up Not Now")
        }

        fun clickRatingDoNotAsk(context: Context) { track(context, "Tap Rate App Pop-up Do Not Ask Again") }

        fun setCalendarReminder(context: Context, hour: Int, minute: Int, source: String) {
            // Same time formatting as setReminder, but no traits are updated.
            track(context, "Set Calendar", "time" to "$hour:$minute", "source" to source)
        }

        fun cancelCalendarReminder(context: Context) {
            track(context, "Cancel Calendar")
        }

        fun badgeWon(context: Context, title: String, badgeImage: String) = track(context, "Won a badge", "label" to title, "badgeImage" to badgeImage)

        fun clickBadgeCTA(context: Context) { track(context, "Tap Badge CTA") }

        fun clickPostMeditationCTA(context: Context) { track(context, "Tap Post Meditation Default Screen CTA") }

        fun clickPostMeditationFavorite(context: Context, subtopic: String) { track(context, "Tap Post Meditation Default Screen Favorite", "subtopic" to subtopic) }

        fun clickPostMeditationShare(context: Context, subtopic: String) { track(context, "Tap Post Meditation Default Screen Share", "subtopic" to subtopic) }

        fun startSubscriptionClick(context: Context, type: String) { track(context, "Tap Subscription Screen Start Premium CTA", "type" to type) }

        fun promoSaleTriggered(context: Context) { track(context, "New User Special Triggered") }

        fun promoTopBarClick(context: Context) { track(context, "New User Special Top Bar Tap Upgrade") }

        fun promoBottomBarClick(context: Context) { track(context, "New User Special Bottom Tap Upgrade") }

        fun promoTopBarClose(context: Context) { track(context, "New User Special Top Bar Tap Close") }

        fun holidaySaleTriggered(context: Context) { track(context, "Holiday Promotion Triggered") }

        fun holidayPromoTopBarClick(context: Context) { track(context, "Holiday Promotion Top Bar Tap Upgrade") }

        fun holidayPromoBottomBarClick(context: Context) { track(context, "Holiday Promotion Bottom Tap Upgrade") }

        fun holidayPromoTopBarClose(context: Context) { track(context, "Holiday Promotion Top Bar Tap Close") }

        //-- Guided Meditation --//

        fun playGuidedMeditation(context: Context, subtopic: String) {
            track(context, "Guided Meditation Screen Tap Play", "subtopic" to subtopic)
        }

        fun skipGuidedMeditation(context: Context) {
            track(context, "Guided Meditation Screen Skip")
        }

        fun otgTimeSelect(context: Context, duration: Int) {
            // The duration is an Int, so the minutes value reaches Segment only.
            track(context, "Time selected for OTG", "minutes" to duration)
        }

        fun onTheGoTopicClick(context: Context, category: String) {
            // The category argument is sent under the key label, not category.
            track(context, "OTG Topic Click", "label" to category)
        }

        //-- A/B Testing --//

        fun experimentViewed(context: Context, experimentName: String, variantName: String) {
            // The variantName argument is sent under the key variationName.
            track(context, "Experiment Viewed", "experimentName" to experimentName, "variationName" to variantName)
        }
    }
}
