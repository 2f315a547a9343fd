/*
 * Plays one day of a series in the shared player, supplying its session text, titles, teacher
 * image and audio path from the day and subtopic passed in the arguments. prepare must run first:
 * it reads the day, subtopic and option, and only when both day and subtopic are present does it
 * set the presenter id, compute the session index, hand the presenter to the lifecycle listener,
 * run the base preparation and subscribe to time updates. Each time update is sent to the server
 * or saved as an offline listen. The subscription is released in onDestroy, and a back press
 * publishes a finish status for the subtopic after a short delay.
 */
package com.elvivan.simplehabitapp.ui.player

import android.os.Handler
import android.os.Looper
import com.elvivan.simplehabitapp.api.models.Day
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.app.lifecycleListener
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.toISOString
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.NetworkManager
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerFinishObject
import com.elvivan.simplehabitapp.models.request.CompleteRequest
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.TimeZone

open class SeriesPlayerFragment : PlayerFragment() {

    var day: Day? = null
    var subtopic: Subtopic? = null
    private var subscription: Disposable? = null
    override val name: String
        get() = title
    /**
     * Zero-based position returned by subtopic.start; sessionsText adds one, so index 0 reads
     * "Session 1 - " followed by the day title.
     */
    protected var dayIndex = 0

    override val sessionsText: String
        get() = if (subtopic != null && day != null) "Session ${dayIndex + 1} - ${day?.title}" else ""
    override val teacherImageUrl: String
        get() {
            val subtopic = subtopic ?: return ""
            if (subtopic.teacherInfo != null) {
                val teacherId = subtopic.teacherInfo!!._id
                val downloadManager = App.appComp.downloadManager

                // For a subtopic counted as offline, the image comes from the downloaded file
                // keyed by the teacher id; otherwise the id is turned into a remote URL with
                // imageUrl.
                return if (downloadManager.isOffline(requireContext(), subtopic)) {
                    downloadManager.getDownloadedFilePath(requireContext(), teacherId)
                } else {
                    teacherId.imageUrl()
                }
            }
            return ""
        }
    override val subtitle: String
        get() = if (subtopic?.teacherInfo != null) "By ${subtopic?.teacherInfo?.name}" else ""
    override val title: String
        get() {
            val subtopic = subtopic ?: return ""
            return "${subtopic.name}"
        }
    override val type: String
        get() = "Series"
    override val fileName: String
        get() {
            if (subtopic != null && day != null) {
                // Takes the day's file for the current option and swaps it for the downloaded copy
                // when the subtopic is offline.
                var file = day!!.getFilename(option)
                val downloadManager = App.appComp.downloadManager

                file = if (downloadManager.isOffline(requireContext(), subtopic!!)) {
                    downloadManager.getDownloadedFilePath(requireContext(), file)
                } else {
                    file
                }
                return file
            }
            return ""
        }

    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        // The status is published 200 ms after the base back handling, on the calling thread's
        // looper, which must exist because of the non-null assertion.
        Handler(Looper.myLooper()!!).postDelayed({
            subtopic?.let { subtopic ->
                if (isFinished) {
                    // A finished session on the subtopic's last day reports CompleteAll, any other
                    // finished day reports Complete, and an unfinished one reports Quit; with no
                    // subtopic nothing is published.
                    if (subtopic.days.last()._id == this.day?._id) {
                        Subjects.playerFinishSubject.onNext(PlayerFinishObject(this.type, presenter.id, title, subtitle, PlayerActivity.PlayerFinishStatus.CompleteAll, subtopic))
                    } else {
                        Subjects.playerFinishSubject.onNext(PlayerFinishObject(type, presenter.id, title, subtitle, PlayerActivity.PlayerFinishStatus.Complete, subtopic))
                    }
                } else {
                    Subjects.playerFinishSubject.onNext(PlayerFinishObject(type, presenter.id, title, subtitle, PlayerActivity.PlayerFinishStatus.Quit, subtopic))
                }
            }
        }, 200)
        // Returns true whatever the base handler returned.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the presenter and the time-update subscription here stops further server calls
        // for this fragment.
        lifecycleListener.disposePresenter()
        subscription?.dispose()
        subscription = null
    }

    override fun onPlayerClose() {
        // These player callbacks force-unwrap subtopic and day, so they depend on prepare having
        // loaded both.
        AnalyticsManager.playerClose(requireContext(), type, subtopic!!.name, day!!.title)
    }

    override fun onPlayerPause() {
        AnalyticsManager.pause(requireContext(), type, subtopic!!.name, day!!.title)
    }

    override fun onPlayerPlay() {
        super.onPlayerPlay()
        AnalyticsManager.play(requireContext(), type, subtopic!!.name, day!!.title)
    }

    override fun onPlayerStart() {
        AnalyticsManager.meditationStarted(requireContext(), type, subtopic!!.name, day!!.title)
    }

    override fun prepare() {
        // Without arguments nothing is loaded, and if day or subtopic is missing, the base prepare
        // and the timer subscription are both skipped.
        if (arguments == null) return
        day = requireArguments().getParcelable("day")
        subtopic = requireArguments().getParcelable("subtopic")
        option = requireArguments().getInt("option")
        if (day != null && subtopic != null) {
            presenter.id = subtopic!!._id
            dayIndex = subtopic!!.start(requireContext(), day!!)
            lifecycleListener.presenter = presenter
            super.prepare()
            prepareTimerUpdater()
        }
    }

    override fun setAsFinished(listenDate: Date, close: Boolean) {
        if (subtopic != null && day != null) {
            // Completion is recorded on the subtopic and in dataManager with the listen date
            // before the base class finishes; without a day or subtopic only the base step runs.
            subtopic?.finished(requireContext(), day!!)
            dataManager.finishedDay(day!!._id, listenDate)
            AnalyticsManager.meditationFinished(requireContext(), type, subtopic!!.name, day!!.title)
            super.setAsFinished(listenDate, close)
        } else {
            super.setAsFinished(listenDate, close)
        }
    }

    // Reports listen progress to the server, or stores it locally while offline
    private fun prepareTimerUpdater() {
        // Disposing any earlier subscription keeps a repeated prepare from reporting each update
        // twice.
        subscription?.dispose()
        subscription = Subjects.timeUpdateSubject
                .subscribe(
                        { timeUpdate ->
                            if (NetworkManager.isNetworkAvailable(requireContext())) {
                                // A failed request falls back to the same offline store with
                                // identical fields, so the update is kept either way; errors from
                                // the subject itself are ignored.
                                presenter.cm.noCacheApi
                                        .completeListen(CompleteRequest(day!!._id, subtopic!!._id, "Day", timeUpdate.time, timeUpdate.isFinished, timeUpdate.date.toISOString(), TimeZone.getDefault().id))
                                        .subscribe({

                                        }, {
                                            dataManager.addOfflineListen(day!!._id, subtopic!!._id, "Day", timeUpdate.time, timeUpdate.isFinished, timeUpdate.date)
                                        })
                            } else {
                                dataManager.addOfflineListen(day!!._id, subtopic!!._id, "Day", timeUpdate.time, timeUpdate.isFinished, timeUpdate.date)
                            }
                        },
                        {

                        }
                )
    }
}
