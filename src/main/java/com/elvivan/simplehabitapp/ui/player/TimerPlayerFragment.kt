/*
 * Plays an unguided timer meditation on top of PlayerFragment, with fixed metadata and a length
 * taken from the "option" argument in minutes. prepare sets the presenter's id and duration, hands
 * the presenter to lifecycleListener, runs the base preparation and then subscribes to time
 * updates. Each time update is uploaded when the network is available, and is stored as an offline
 * listen when it is not or when the upload fails. Player events go to AnalyticsManager, and
 * onDestroy releases the presenter and the subscription.
 */
package com.elvivan.simplehabitapp.ui.player

import android.os.Handler
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.lifecycleListener
import com.elvivan.simplehabitapp.ext.toISOString
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.NetworkManager
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerFinishObject
import com.elvivan.simplehabitapp.managers.subjectobjects.TimeUpdateObject
import com.elvivan.simplehabitapp.models.request.CompleteRequest
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.TimeZone

class TimerPlayerFragment : PlayerFragment() {

    /**
     * Time-update subscription, replaced in prepareTimerUpdater and disposed in onDestroy.
     */
    private var subscription: Disposable? = null

    /**
     * abstract properties should be implemented by the subclass that extends PlayerFragment
     */
    override val type: String
        get() = "Timer"
    override val teacherImageUrl: String
        get() = ""
    override val sessionsText: String
        get() = ""
    override val name: String
        get() = title
    override val title: String
        get() = "Unguided Meditation"
    override val subtitle: String
        get() = ""
    override val outroResId: Int
        get() = R.raw.intro_outro_unguided
    override val fileName: String
        get() = ""

    /**
     * abstract methods should be implemented by the base subclass that extends PlayerFragment
     */
    override fun prepare() {

        // Without arguments, nothing is set up: no duration, no base preparation and no
        // time-update subscription.
        if (arguments == null) {
            return
        }

        val args = requireArguments()

        // timer length in minutes
        option = args.getInt("option")
        presenter.id = type
        // Converts minutes to milliseconds, e.g. option 10 gives 10 * 60 * 1000 = 600000.
        presenter.setContentDuration(option * 60 * 1000)

        lifecycleListener.setPresenter(presenter)

        // The base preparation runs only after the presenter's id and duration are set.
        super.prepare()

        // subscribe to time updates
        prepareTimerUpdater()
    }

    override fun onBackPressed(): Boolean {
        // should be called first
        super.onBackPressed()

        // After 200 ms, publishes Complete if isFinished is set, otherwise Quit, with option as
        // the timer length in minutes.
        Handler().postDelayed({
            if (isFinished) {
                // finished
                Subjects.playerFinishSubject.onNext(PlayerFinishObject(type, presenter.id, title, subtitle, PlayerActivity.PlayerFinishStatus.Complete, option))
            } else {
                // quit
                Subjects.playerFinishSubject.onNext(PlayerFinishObject(type, presenter.id, title, subtitle, PlayerActivity.PlayerFinishStatus.Quit, option))
            }
        }, 200)


        // The back press is always reported as handled.
        return true
    }

    override fun onPlayerStart() {
        // type fills both of the first two analytics arguments, and the minutes are sent as a
        // string.
        AnalyticsManager.meditationStarted(requireContext(), type, type, option.toString())
    }

    override fun onPlayerPause() {
        AnalyticsManager.pause(requireContext(), type, type, option.toString())
    }

    override fun onPlayerPlay() {
        super.onPlayerPlay()
        AnalyticsManager.play(requireContext(), type, type, option.toString())
    }


    override fun onPlayerClose() {
        AnalyticsManager.playerClose(requireContext(), type, type, option.toString())
    }

    /**
     * The finished timer is recorded and reported before the base setAsFinished runs.
     */
    override fun setAsFinished(listenDate: Date, close: Boolean) {
        // tracker
        dataManager.finishedTimer(listenDate)
        AnalyticsManager.meditationFinished(requireContext(), type, type, option.toString())
        // should be called last
        super.setAsFinished(listenDate, close)
    }

    /**
     * local methods
     */
    private fun prepareTimerUpdater() {

        // dispose the last subscription
        subscription?.dispose()

        // subscribe to the subject
        subscription = Subjects.timeUpdateSubject.subscribe({ timeUpdate: TimeUpdateObject ->
            // insert to the cloud if the network is available
            if (NetworkManager.isNetworkAvailable(requireContext())) {
                // A failed upload is stored as an offline listen.
                presenter.cm.noCacheApi.completeListen(CompleteRequest(type, type, type, timeUpdate.time, timeUpdate.isFinished, timeUpdate.date.toISOString(), TimeZone.getDefault().id))
                        .subscribe({}, {
                            // An upload error falls back to the same offline storage as the
                            // no-network branch. A successful upload needs no further action.
                            dataManager.addOfflineListen(type, type, type, timeUpdate.time, timeUpdate.isFinished, timeUpdate.date)
                        })

            } else { // else store it as an offline listen
                dataManager.addOfflineListen(type, type, type, timeUpdate.time, timeUpdate.isFinished, timeUpdate.date)
            }
        }, {})
    }

    override fun onDestroy() {
        // disposing the presenter
        lifecycleListener.disposePresenter()

        super.onDestroy()

        // The presenter is released before the base onDestroy and the subscription after it.
        // Setting the field to null means a later prepareTimerUpdater has no subscription to
        // dispose.
        subscription?.dispose()
        subscription = null
    }
}
