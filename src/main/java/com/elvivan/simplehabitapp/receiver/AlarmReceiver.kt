/*
 * Posts the reminder notification when a broadcast arrives. It builds a notification on CHANNEL_ID
 * with the reminder title and text and the default notification sound. Tapping the notification
 * opens SplashActivity and dismisses it. Any exception while building or posting is caught and
 * dropped, so a failure only means that no notification appears.
 */
package com.elvivan.simplehabitapp.receiver

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.ui.auth.splash.SplashActivity

class AlarmReceiver : BroadcastReceiver() {
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        try {
            val intentOpen = Intent(context, SplashActivity::class.java)
            // FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
            // FLAG_UPDATE_CURRENT reuses the existing PendingIntent with request code 0 instead of
            // creating another one.
            val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val pendingIntent = PendingIntent.getActivity(context, 0, intentOpen, flag)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            builder.color = ContextCompat.getColor(context, R.color.white)
            builder.priority = NotificationCompat.PRIORITY_DEFAULT
            builder.setSmallIcon(R.drawable.sh_logo)
            builder.setTicker("Simple Habit")
            builder.setSound(defaultSoundUri)
            builder.setWhen(System.currentTimeMillis())
            builder.setContentTitle(context.getString(R.string.reminder_title))
            builder.setContentText(context.getString(R.string.reminder_text))
            builder.setDefaults(Notification.DEFAULT_SOUND)
            builder.setContentIntent(pendingIntent)
            builder.setAutoCancel(true)
            val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A fixed id means each new reminder replaces the one already shown instead of
            // stacking beside it.
            mNotifyMgr.notify(623489, builder.build())
        } catch (e: java.lang.Exception) {
        }
    }

    companion object {
        /**
         * Id of the notification channel that the builder posts the reminder to.
         */
        val CHANNEL_ID = "reminder_channel"
    }
}
