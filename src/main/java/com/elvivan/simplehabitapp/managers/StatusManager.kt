/*
 * Keeps a user's practice totals in a private SharedPreferences file: accumulated seconds, current
 * day streak, max streak, session count and last attendance time. After prepare subscribes to
 * timeUpdateSubject, each emitted TimeUpdateObject adds its seconds, and a finished one also
 * advances or resets the streak and stamps the last day. Setters overwrite single keys, clear
 * wipes the file, and getters read values back, consulting dataManager's history for sessions and
 * for a missing last date. Day gaps come from getDiffDays.
 */
package com.elvivan.simplehabitapp.managers

import android.content.Context
import android.content.SharedPreferences
import com.elvivan.simplehabitapp.api.ElviVanNoCacheApi
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class StatusManager(
    val api: ElviVanNoCacheApi,
    val dataManager: DataManager) {

    fun prepare(context: Context) {
        // Each call adds a separate subscription, so every extra call makes each emitted time be
        // added once more.
        Subjects.timeUpdateSubject.subscribe({ timeUpdateObject ->
            addSeconds(context, timeUpdateObject.time, timeUpdateObject.isFinished)
        }, { _ -> })
    }

    private fun addSeconds(context: Context, seconds: Long, isFinished: Boolean) {
        val pref = getSharedPreferences(context)
        val edit = pref.edit()
        // All changes below go through this one editor and are written together by apply at the
        // end.
        val time = pref.getLong(KEY_TIME, 0)
        edit.putLong(KEY_TIME, time + seconds)

        if (isFinished) {
            // Must run before KEY_LAST_DAY is overwritten below, or the gap would always be zero.
            val days = getDaysSinceLastAttendance(context)

            // A missing or zero streak restarts at 1. With a streak of 4: a gap of 1 day gives 5,
            // a gap of 3 gives 1, and a gap of 0 (another session the same day) leaves 4.
            if (pref.contains(KEY_DAY_STREAK) && getDayStreak(context) != 0L) {
                when {
                    days == 1L -> edit.putLong(KEY_DAY_STREAK, pref.getLong(
                        KEY_DAY_STREAK, 0) + 1)
                    days > 1 -> edit.putLong(
                        KEY_DAY_STREAK,
                        1
                    )
                }
            } else {
                edit.putLong(KEY_DAY_STREAK, 1)
            }

            edit.putLong(KEY_LAST_DAY, Date().time)
        }

        edit.apply()
    }

    /**
     * Removes every key, so later getters return 0, except getSessions, which can still return the
     * history count.
     */
    fun clear(context: Context) {
        val pref = getSharedPreferences(context)
        val edit = pref.edit()
        edit.clear()
        edit.apply()
    }

    /**
     * Replaces the accumulated total rather than adding to it.
     */
    fun setSeconds(context: Context, seconds: Long) {
        val pref = getSharedPreferences(context)
        val edit = pref.edit()
        edit.putLong(KEY_TIME, seconds)
        edit.apply()
    }

    fun setDayStreak(context: Context, number: Long) {
        val pref = getSharedPreferences(context)
        val edit = pref.edit()
        edit.putLong(KEY_DAY_STREAK, number)
        edit.apply()
    }

    fun setMaxStreak(context: Context, number: Long) {
        val pref = getSharedPreferences(context)
        val edit = pref.edit()
        edit.putLong(KEY_MAX_STREAK, number)
        edit.apply()
    }

    fun setSessions(context: Context, number: Long){
        val pref = getSharedPreferences(context)
        val edit = pref.edit()
        edit.putLong(KEY_SESSIONS, number)
        edit.apply()
    }

    fun setLastAttendanceDate(context: Context, millis: Long) {
        val pref = getSharedPreferences(context)
        val edit = pref.edit()
        edit.putLong(KEY_LAST_DAY, millis)
        edit.apply()
    }

    fun getSessions(context: Context): Long {
        val sessions = getSharedPreferences(context).getLong(KEY_SESSIONS, 0)

        // Returns the larger count; stored 3 and 7 history rows gives 7.
        return Math.max(sessions, dataManager.getAllHistoryCount())
    }

    fun getDaysSinceLastAttendance(context: Context): Long {
        var lastAttendaceTimeInMilis = getLastAttendanceDate(context)

        // 0 is the default when no date was stored; then the entry at index count minus one of the
        // history supplies the date. With no history it stays 0, so days are counted from the
        // epoch.
        if (lastAttendaceTimeInMilis == 0L) {
            val historyCount = dataManager.getAllHistoryCount()
            if (historyCount.toInt() > 0) {
                val lastAttendanceDate = dataManager.getAllHistories()[historyCount.toInt() - 1].attendanceDate
                lastAttendaceTimeInMilis = lastAttendanceDate!!.time
            }
        }

        return getDiffDays(Date(), Date(lastAttendaceTimeInMilis))
    }

    fun getDiffDays(date1: Date, date2: Date): Long {
        val c1 = Calendar.getInstance()
        c1.timeInMillis = date1.time
        // Shifting back two hours before truncating to midnight makes a day run from 02:00 to
        // 02:00 local time: 01:30 on the 10th counts as the 9th. Rounding absorbs 23 or 25 hour
        // days around daylight saving changes. Positive when date1 is later.
        c1.add(Calendar.HOUR_OF_DAY, -2)
        c1[Calendar.HOUR_OF_DAY] = 0
        c1[Calendar.MINUTE] = 0
        c1[Calendar.SECOND] = 0
        c1[Calendar.MILLISECOND] = 0
        val c2 = Calendar.getInstance()
        c2.timeInMillis = date2.time
        c2.add(Calendar.HOUR_OF_DAY, -2)
        c2[Calendar.HOUR_OF_DAY] = 0
        c2[Calendar.MINUTE] = 0
        c2[Calendar.SECOND] = 0
        c2[Calendar.MILLISECOND] = 0
        val diff = c1.timeInMillis - c2.timeInMillis
        return Math.round(diff.toDouble() / TimeUnit.DAYS.toMillis(1))
    }

    /**
     * Integer division drops leftover seconds: 119 seconds gives 1.
     */
    fun getCurrentMinutes(context: Context): Long = getSharedPreferences(context).getLong(KEY_TIME, 0) / 60

    fun getDayStreak(context: Context): Long = getSharedPreferences(context).getLong(KEY_DAY_STREAK, 0)

    fun getLastAttendanceDate(context: Context): Long = getSharedPreferences(context).getLong(KEY_LAST_DAY, 0)

    private fun getSharedPreferences(context: Context): SharedPreferences = context.getSharedPreferences(STATUS_PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE)

    companion object {
        const val STATUS_PREFERENCE_CREDENTIAL = "STATUS_PREFERENCE_CREDENTIAL"
        const val KEY_TIME = "KEY_TIME"
        const val KEY_DAY_STREAK = "KEY_DAY_STREAK"
        const val KEY_MAX_STREAK = "KEY_MAX_STREAK"
        const val KEY_LAST_DAY = "KEY_LAST_DAY"
        const val KEY_SESSIONS = "KEY_SESSIONS"
    }

}
