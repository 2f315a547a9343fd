/*
 * Shows the app's centered, cancelable DialogPlus popups (share invitation, subtopic share and
 * premium-unlock notice) and opens the system share chooser. Each dialog's click listener checks
 * the clicked view id and dismisses the dialog before doing anything else. The share button in the
 * invitation dialog leads to share, which uses a link taken directly from the share manager.
 * shareSubtopic instead waits for the share manager to generate a URL and builds the chooser in
 * that callback. Some paths also report a screen or an event to AnalyticsManager.
 */
package com.elvivan.simplehabitapp.managers

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.load
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

class DialogManager {
    /**
     * Builds one plain-text ACTION_SEND intent per app that can handle sending text, each pinned
     * to that app's package so the chooser lists the apps explicitly.
     */
    private fun share(context: Context, feature: ShareManager.Feature) {
        // share
        val shareIntentsToSend = ArrayList<Intent>()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // The probe intent only finds candidate apps; flag 0 applies no extra match filtering.
        val allSharingApps = context.packageManager.queryIntentActivities(shareIntent, 0)

        // Stops here when no app can share, since removeAt(0) below would throw on an empty list.
        if (allSharingApps.isEmpty()) return

        for (app in allSharingApps) {
            val packageName = app.activityInfo.packageName

            val intentToSend = Intent(Intent.ACTION_SEND)
            intentToSend.type = "text/plain"
            intentToSend.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_subject))
            val link = App.appComp.shareManager.getLink(feature, ShareManager.Channel.OTHER)
            intentToSend.putExtra(Intent.EXTRA_TEXT, link)
            intentToSend.`package` = packageName

            shareIntentsToSend.add(intentToSend)
        }

        // The first pinned intent becomes the chooser's target and the remaining ones go in
        // EXTRA_INITIAL_INTENTS. With three matching apps, one is the target and two are extras.
        val firstIntent = shareIntentsToSend.removeAt(0)
        val chooserIntent = Intent.createChooser(firstIntent, context.getString(R.string.select_share_app))
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntentsToSend.toTypedArray())
        context.startActivity(chooserIntent)
    }

    /**
     * Passes the subtopic id as link data and shares the URL produced by generateURL, in the same
     * way as share.
     */
    fun shareSubtopic(context: Context, subtopic: Subtopic, url: String, feature: ShareManager.Feature) {
        val data: MutableMap<String, String> = HashMap()
        data.put("subtopicId", subtopic._id)
        App.appComp.shareManager.generateURL(context, feature.type, ShareManager.Channel.OTHER.type, data, url) { shareUrl ->
            // share
            val shareIntentsToSend = ArrayList<Intent>()
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            val allSharingApps = context.packageManager.queryIntentActivities(shareIntent, 0)

            // Leaves only the callback, so with no sharing apps nothing is started and no
            // analytics event is sent.
            if (allSharingApps.isEmpty()) return@generateURL

            for (app in allSharingApps) {
                val packageName = app.activityInfo.packageName

                val intentToSend = Intent(Intent.ACTION_SEND)
                intentToSend.type = "text/plain"
                intentToSend.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_subject))
                intentToSend.putExtra(Intent.EXTRA_TEXT, shareUrl)
                intentToSend.`package` = packageName

                shareIntentsToSend.add(intentToSend)
            }

            val firstIntent = shareIntentsToSend.removeAt(0)
            val chooserIntent = Intent.createChooser(firstIntent, context.getString(R.string.select_share_app))
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntentsToSend.toTypedArray())
            context.startActivity(chooserIntent)

            // Logged right after the chooser starts, not after the user picks an app.
            AnalyticsManager.subtopicShared(context, subtopic.name, feature.name)
        }
    }

    fun showShareDialog(context: Context, feature: ShareManager.Feature) {
        val dialog = DialogPlus.newDialog(context)
                .setContentHolder(ViewHolder(R.layout.layout_share_popup))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setContentBackgroundResource(android.R.color.transparent)
                .setOnClickListener { dialogInterface, view ->
                    if (view.id == R.id.closeButton) {
                        dialogInterface.dismiss()
                    }
                    else if (view.id == R.id.shareButton) {
                        // The dialog is dismissed before the chooser opens, so the popup is not
                        // left behind it.
                        dialogInterface.dismiss()
                        share(context, feature)
                    }
                }
                .create()

        val contentHolder: View = dialog.holderView
        val shareSubtitleTextView = contentHolder.findViewById<TextView>(R.id.shareSubtitleTextView)
        // Only subscribers get a different subtitle; otherwise the layout's own text stays.
        if (App.appComp.subscriptionManager.isSubscribing()) {
            shareSubtitleTextView.text = context.getString(R.string.share_subtitle_subscriber)
        }

        dialog.show()

        AnalyticsManager.screen(context, "Share with friends")
    }

    /**
     * Records no analytics. What happens after the share button is left to okCallback, which may
     * be null.
     */
    fun showShareSubtopicDialog(context: Context, subtopic: Subtopic, okCallback: (() -> Unit)? = null) {
        val dialog = DialogPlus.newDialog(context)
                .setContentHolder(ViewHolder(R.layout.layout_share_subtopic_popup))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setContentBackgroundResource(android.R.color.transparent)
                .setOnClickListener { dialogInterface, view ->
                    if (view.id == R.id.closeButton) {
                        dialogInterface.dismiss()
                    }
                    else if (view.id == R.id.shareButton) {
                        dialogInterface.dismiss()
                        // Runs after dismissal; if no callback was given, the button only closes
                        // the dialog.
                        if (okCallback != null) okCallback()
                    }
                }
                .create()

        val contentHolder: View = dialog.holderView
        val titleTextView = contentHolder.findViewById<TextView>(R.id.titleTextView)
        val minutesTextView = contentHolder.findViewById<TextView>(R.id.minutesTextView)
        val subtopicImageView = contentHolder.findViewById<ImageView>(R.id.subtopicImageView)

        titleTextView.text = subtopic.name
        minutesTextView.text = context.getString(R.string.subtopic_share_minutes, subtopic.time)

        // The image address is built by the imageUrl extension from the subtopic's image field and
        // loaded by the load extension.
        subtopicImageView.load(subtopic.image.imageUrl())

        dialog.show()
    }

    fun showUnlockedPremiumNotification(context: Context, expireDate: Date) {
        val now = Calendar.getInstance()
        val end = Calendar.getInstance()
        end.time = expireDate
        // toHours truncates toward zero, so 90 minutes left gives 1 hour. The remainder subtracts
        // the whole hours: 90 − 60 gives 30 minutes.
        val diffHours = TimeUnit.MILLISECONDS.toHours(end.timeInMillis - now.timeInMillis)
        val diffMinutes = TimeUnit.MILLISECONDS.toMinutes(end.timeInMillis - now.timeInMillis) - 60 * diffHours

        // Singular and plural are chosen separately for hours and minutes. For example, 25 h 1 min
        // gives "Time Left: 25 hours 1 minute", and 59 min gives "Time Left: 59 minutes". Zero or
        // negative parts add nothing, so an expired date leaves only "Time Left: ".
        var time = "Time Left: "
        if (diffHours == 1L) time += "1 hour "
        else if (diffHours > 1) time += "$diffHours hours "

        if (diffMinutes == 1L) time += "1 minute"
        else if (diffMinutes > 1) time += "$diffMinutes minutes"

        val dialog = DialogPlus.newDialog(context)
                .setContentHolder(ViewHolder(R.layout.layout_unlocked_premium_popup))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setContentBackgroundResource(android.R.color.transparent)
                .setOnClickListener { dialogInterface, view ->
                    if (view.id == R.id.okButton) {
                        dialogInterface.dismiss()
                    }
                }
                .create()

        val contentHolder: View = dialog.holderView
        // The text is computed once, when the dialog opens, and is not updated while it stays on
        // screen.
        contentHolder.findViewById<TextView>(R.id.timeLeftTextView).text = time

        dialog.show()

        AnalyticsManager.screen(context, "24-hour initial trial")
    }
}
