/*
 * Restores the user's local habit progress from the server and returns a PublishSubject that
 * finishes when the download ends. When no sessions are stored locally, recover fetches user info,
 * listens, favorites and achievements together and routes each result by its runtime type into
 * StatusManager, DataManager and AchievementManager. Otherwise, recoverIfNeeded uploads listens
 * stored offline, then recoverListens downloads the listens since the last attendance date, adds
 * only the new ones and updates the streak. DATE_FORMATTER is shared by every parse and format,
 * and ValueContainer.userInfo set during the full restore is read later when fixing the streak.
 */
package com.elvivan.simplehabitapp.managers

import android.content.Context
import com.elvivan.simplehabitapp.api.ElviVanNoCacheApi
import com.elvivan.simplehabitapp.ext.toISOString
import com.elvivan.simplehabitapp.models.FavoriteResult
import com.elvivan.simplehabitapp.models.request.CompleteRequest
import com.elvivan.simplehabitapp.models.response.Listen
import com.elvivan.simplehabitapp.models.response.UserAchievement
import com.elvivan.simplehabitapp.models.response.UserInfoResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

class RecoveryManager(val api : ElviVanNoCacheApi, val statusManager : StatusManager,
                      val dataManager: DataManager, val achievementManager: AchievementManager) {

    /**
     * The pattern has a literal 'Z', so it yields correct instants only while its zone is UTC;
     * recoverIfNeeded sets that zone before either download path parses or formats anything.
     */
    private val DATE_FORMATTER = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

    /**
     * Merged emissions can arrive in any order, so each branch updates its own state
     * independently; the first error goes to the publisher, and completion happens only after all
     * four requests complete.
     */
    private fun recover(context: Context, publisher : PublishSubject<Boolean>) {

        var apis = arrayListOf(
                api.getUserInfo(),
                api.getListens(),
                api.getFavorites(),
                api.getAchievements())

        Observable.merge(apis)
                .subscribe({
                    if (it is UserInfoResult) {
                        ValueContainer.userInfo = it.userInfo

                        statusManager.setSeconds(context, it.userInfo.totalSeconds)
                        statusManager.setSessions(context, it.userInfo.totalSession)

                        statusManager.setMaxStreak(context, it.userInfo.maximumConsecutiveDays)

                        // The server streak is zeroed when getDiffDays reports more than one day
                        // since the last attendance; a result of exactly 1 keeps it.
                        var streak = it.userInfo.consecutiveDays
                        var lastAttendanceDate = it.userInfo.lastAttendanceDate
                        if (lastAttendanceDate != null) {
                            statusManager.setLastAttendanceDate(context, lastAttendanceDate.time)

                            if (statusManager.getDiffDays(Date(), lastAttendanceDate) > 1){
                                streak = 0
                            }
                        }
                        statusManager.setDayStreak(context, streak)
                    } else if (it is List<*>) {
                        // An empty list can't be told to be listens or achievements, and only the
                        // first element is checked to pick the branch.
                        if (it.isEmpty()) {
                            return@subscribe
                        }

                        if (it.get(0) is Listen) {
                            it as List<Listen>
                            for (completedItem in it) {
                                var date = DATE_FORMATTER.parse(completedItem.listenDate)
                                // Listen types other than these four are ignored.
                                if (completedItem.type == "Day") {
                                    dataManager.finishedDay(completedItem.item, date)
                                } else if (completedItem.type == "Subcategory") {
                                    dataManager.finishedSubcategory(completedItem.item, date)
                                } else if (completedItem.type == "Timer") {
                                    dataManager.finishedTimer(date)
                                } else if (completedItem.type == "Manual") {
                                    dataManager.recordManualListen(date)
                                }
                            }
                        } else if (it.get(0) is UserAchievement) {
                            achievementManager.addAchievements(it as List<UserAchievement>)
                        }

                    } else if (it is FavoriteResult) {
                        // A failed favorites result is skipped without signalling the publisher;
                        // the merge still completes through the other requests.
                        if (!it.success)
                            return@subscribe

                        for (subTopic in it.favorites) {
                            dataManager.setFavorite(true, subTopic.subtopic, subTopic.favoriteDate)
                        }
                    }

                },
                        {
                            publisher.onError(it)
                        }, {
                    publisher.onComplete()
                })
    }

    /**
     * A null context returns true at once with no network work.
     */
    fun recoverIfNeeded(context: Context?) : Observable<Boolean> {
        if (context == null) {
            return Observable.just(true)
        }

        // This must run before recover or recoverListens, since both parse dates with this
        // formatter.
        DATE_FORMATTER.timeZone = TimeZone.getTimeZone("UTC")
        var publisher = PublishSubject.create<Boolean>()

        // Zero stored sessions is treated as empty local data, so only the full restore runs and
        // the upload and incremental steps are skipped.
        if (statusManager.getSessions(context) == 0L) {
            recover(context, publisher)
            return publisher
        }

        // Upload listens that were recorded while offline
        try {
            val offlineListens = dataManager.getAllOfflineListens()
            // The offline store is cleared only after every upload has succeeded.
            val pendingUploads = AtomicInteger(offlineListens.size)
            for (offline in offlineListens) {
                // Each upload is subscribed on its own and its errors are ignored; the download
                // below doesn't wait for it. A null item, item2 or type throws here, lands in the
                // catch and stops the loop for the remaining listens.
                api.completeListen(CompleteRequest(offline.item!!,
                        offline.item2!!,
                        offline.type!!,
                        offline.seconds, offline.isFinished,
                        offline.listenDate.toISOString(),
                        TimeZone.getDefault().id))
                        .subscribe({
                            // With 3 offline listens the counter starts at 3 and the third success
                            // brings it to 0; a failed upload never decrements, so the store is
                            // kept.
                            if (pendingUploads.decrementAndGet() == 0) {
                                dataManager.deleteAllOfflineListens()
                            }
                        }, {})
            }


        } catch (ex: Exception) {
            // The error is logged only when it carries a message.
            if (ex.message != null) {
                AnalyticsManager.error(context!!, ex.message!!, "Offline listens")
            }
        }

        var lastAttendanceDate = statusManager.getLastAttendanceDate(
                context)

        // The stored last-attendance millis become the UTC timestamp the server uses as the start
        // of the range.
        var dateAsString = DATE_FORMATTER.format(Date(lastAttendanceDate))

        recoverListens(context, dateAsString, publisher)

        return publisher;
    }

    private fun recoverListens(context: Context, dateAsString: String,
                               publisher: PublishSubject<Boolean>){
        api.getListens(dateAsString).subscribe({ listens ->
            var latestDate : Long = 0

            for ( completedItem in listens)  {
                val date = DATE_FORMATTER.parse(completedItem.listenDate);

                // Listens already stored are skipped, and the continue also stops them from
                // advancing latestDate.
                if (dataManager.containsListen(completedItem.item, date)){
                    continue
                }else if (completedItem.type == "Day") {
                    dataManager.finishedDay(completedItem.item, date)
                } else if (completedItem.type == "Subcategory") {
                    dataManager.finishedSubcategory(completedItem.item, date)
                } else if (completedItem.type == "Timer") {
                    dataManager.finishedTimer(date)
                } else if (completedItem.type == "Manual") {
                    dataManager.recordManualListen(date);
                }

                if (date.time > latestDate){
                    latestDate = date.time
                }
            }

            // The last attendance date only moves forward; latestDate stays 0 for an empty or
            // fully duplicate response, so nothing changes.
            if (latestDate > statusManager.getLastAttendanceDate(
                            context)){
                statusManager.setLastAttendanceDate(context,
                        latestDate)
            }
        },{
            publisher.onError(it)
        },{
            // The local streak resets after more than a day's gap; otherwise a zero local streak
            // is restored from the cached server value, which is only set here by the full restore
            // path.
            if (statusManager.getDaysSinceLastAttendance(
                            context) > 1) {
                statusManager.setDayStreak(context,0)
            }
            else if (statusManager.getDayStreak(context) == 0L &&
                    ValueContainer.userInfo != null &&
                    ValueContainer.userInfo!!.consecutiveDays > 0){
                statusManager.setDayStreak(context,
                        ValueContainer.userInfo!!.consecutiveDays)
            }

            publisher.onComplete()
        })
    }
}
