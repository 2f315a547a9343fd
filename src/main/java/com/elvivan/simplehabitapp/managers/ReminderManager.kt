/*
 * Schedules a daily habit reminder in two independent ways: a repeating AlarmManager broadcast to
 * AlarmReceiver, and a daily-recurring event handed to the device calendar app. It records the
 * chosen time and each registration state in one private SharedPreferences file. Each register
 * method first cancels its own earlier registration, so calling it again replaces the reminder
 * rather than adding a second one. The saved hour doubles as the "time chosen" flag: -1 means
 * unset, and currentReminderTime then falls back to 07:00. registerWithCurrentTime feeds that
 * saved time to the push path only.
 */
package com.elvivan.simplehabitapp.managers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.receiver.AlarmReceiver
import java.util.Calendar

class ReminderManager {

    companion object {
        /**
         * Name of the SharedPreferences file that holds every key below, which is why clear wipes
         * the saved time and both registration flags at once.
         */
        const val PREFERENCE_CREDENTIAL = "REMINDER_PREFERENCE_CREDENTIAL"
        const val CALENDAR_REGISTERED = "CALENDAR_REGISTERED"
        const val SAVED_HOUR = "SAVED_HOUR"
        const val SAVED_MIN = "SAVED_MIN"
        const val REGISTERED = "REGISTERED"
    }

    /**
     * Hour/minute pair returned by currentReminderTime; the hour is later applied as
     * Calendar.HOUR_OF_DAY.
     */
    class Time(var hour: Int, var min: Int)

    /**
     * Scans every row of the calendar events table and returns the _ID of the first row whose
     * title equals the calendar_title string. Returns null when no row matches, the cursor is null
     * or empty, the ID is not numeric, or calendar permission is missing (SecurityException).
     */
    private fun getCalendarEventID(context: Context): Long? {
        var eventID: Long? = null
        try {
            val cur = context.contentResolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, null)
            cur?.let { cursor ->
                if (cursor.moveToFirst()) {
                    val columnID = cursor.getColumnIndex(CalendarContract.Events.TITLE)
                    val columnIdID = cursor.getColumnIndex(CalendarContract.Events._ID)
                    do {
                        val columnName = cursor.getString(columnID)
                        if (context.getString(R.string.calendar_title) == columnName) {
                            val id = cursor.getString(columnIdID)
                            eventID = id.toLongOrNull()
                            break
                        }
                    } while (cursor.moveToNext())
                }

                cursor.close()
            }
        }catch (e: SecurityException) {
            // Calendar permission not granted
        }
        return eventID
    }

    fun cancelCalendarNotification(context: Context) {
        // The event is deleted only when a matching row is found; the preference flag below is
        // cleared either way.
        getCalendarEventID(context)?.let {eventId ->
            val deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
            context.contentResolver.delete(deleteUri, null, null)
        }

        val preference = context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE)
        preference.edit().putBoolean(CALENDAR_REGISTERED, false).apply()
    }

    fun cancelPushNotification(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Built with the same receiver and request code 0 as in registerPushNotification, so it
        // matches the registered PendingIntent and cancel removes that alarm.
        val alarmIntent = Intent(context, AlarmReceiver::class.java).let { intent ->
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }
        try {
            alarmManager.cancel(alarmIntent)
        }catch (ex: Exception){
            // Nothing to do
        }

        val preference = context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE)
        preference.edit().putBoolean(REGISTERED, false).apply()
    }

    fun clear(context: Context) {
        val preference = context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE)
        preference.edit().clear().apply()
    }

    fun currentReminderTime(context: Context) : Time {
        val preference = context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE)
        val hour = preference.getInt(SAVED_HOUR, -1)
        // Defaults to 07:00 when no hour was ever saved; setReminderTime writes SAVED_HOUR and
        // SAVED_MIN together.
        return if (hour == -1) Time(7, 0) else {
            val min = preference.getInt(SAVED_MIN, -1)
            Time(hour, min)
        }
    }

    fun isCalendarRegistered(context: Context): Boolean {
        return context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE).getBoolean(CALENDAR_REGISTERED, false)
    }

    fun isPushRegistered(context: Context) : Boolean {
        return context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE).getBoolean(REGISTERED, false)
    }
    /**
     * True once setReminderTime has stored any hour; this relies on -1 never being a stored hour.
     */
    fun isSet(context: Context): Boolean {
        val preference = context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE)
        val hour = preference.getInt(SAVED_HOUR, -1)
        return hour != -1
    }

    fun registerCalendarNotification(context: Context, hour: Int, min: Int) {
        // Cancel first
        cancelCalendarNotification(context)

        // Time
        val beginTime = Calendar.getInstance()
        // Set time
        beginTime.set(Calendar.HOUR_OF_DAY, hour)
        beginTime.set(Calendar.MINUTE, min)
        val endTime = Calendar.getInstance()
        endTime.timeInMillis = beginTime.timeInMillis
        // The event lasts five minutes; for example, a begin time of 07:00 gives an end time of
        // 07:05.
        endTime.add(Calendar.MINUTE, 5)
        // Create intent
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.timeInMillis)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.timeInMillis)
            .putExtra(CalendarContract.Events.TITLE, context.getString(R.string.calendar_title))
            .putExtra(CalendarContract.Events.DESCRIPTION, context.getString(R.string.calendar_description))
            .putExtra(CalendarContract.Events.RRULE, "FREQ=DAILY")
        // Opens the calendar app's insert screen prefilled with these values; the event is created
        // only if the user saves it in that screen.
        context.startActivity(intent)

        val preference = context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE)
        preference.edit().putBoolean(CALENDAR_REGISTERED, true).apply()
    }

    fun registerPushNotification(context: Context, hour: Int, min: Int) {
        // Cancel first
        cancelPushNotification(context)

        // Time
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, min)
        // Zeroing seconds and milliseconds makes the trigger fall exactly on the chosen minute.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Check if time is passed
        if (calendar < Calendar.getInstance()) { //  set to next day
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(context, AlarmReceiver::class.java).let { intent ->
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }
        val repeatInterval: Long = AlarmManager.INTERVAL_DAY
        // RTC uses wall-clock time and does not wake a sleeping device; the alarm then repeats
        // every INTERVAL_DAY (24 hours) after the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC,
            calendar.timeInMillis,
            repeatInterval,
            alarmIntent)

        val preference = context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE)
        preference.edit().putBoolean(REGISTERED, true).apply()
    }

    fun registerWithCurrentTime(context: Context) {
        val time = currentReminderTime(context)
        // Only the push alarm is re-registered here; the calendar event is left as it is.
        registerPushNotification(context, time.hour, time.min)
    }

    fun setReminderTime(context: Context, hour: Int, minute: Int) {
        val preference = context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE)
        // Stores the time only; no reminder is rescheduled until one of the register methods is
        // called.
        preference.edit().putInt(SAVED_HOUR, hour).putInt(SAVED_MIN, minute).apply()
    }

}
