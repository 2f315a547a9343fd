/*
 * Plays one on-the-go subcategory recording from a category through the shared PlayerFragment
 * flow. prepare reads the subcategory, category and option from the arguments, registers the
 * presenter under the category id, runs the base preparation and then subscribes to time updates,
 * each of which becomes a listen record. Player events go to AnalyticsManager with the category
 * and subcategory names. Back press publishes a finish status, and onDestroy releases the
 * presenter and the subscription.
 */
package com.elvivan.simplehabitapp.ui.player

import android.os.Handler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivan.simplehabitapp.app.lifecycleListener
import com.elvivan.simplehabitapp.ext.toISOString
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.NetworkManager
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerFinishObject
import com.elvivan.simplehabitapp.models.request.CompleteRequest
import com.elvivan.simplehabitapp.models.response.Category
import com.elvivan.simplehabitapp.models.response.Subcategory
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.TimeZone

class OnTheGoPlayerFragment : PlayerFragment() {

    private var subcategory: Subcategory? = null
    private var category: Category? = null
    private var subscription: Disposable? = null

    override fun prepare() {
        if (arguments == null) return

        subcategory = requireArguments().getParcelable("subcategory")
        category = requireArguments().getParcelable("category")
        option = requireArguments().getInt("option")

        // Without arguments or a category, prepare returns before super.prepare and the time
        // subscription, so the player is left unprepared.
        if (category == null) return

        // The presenter is keyed by the category id, and the same id is sent as presenter.id in
        // the finish notifications.
        presenter.id = category!!._id
        lifecycleListener.setPresenter(presenter)

        super.prepare()

        prepareTimerUpdater()
    }

    override val type get() = "OTG"

    override val name get() = subtitle

    /**
     * Picks the audio file by option: for 10 a non-empty fileNameFor10Min wins, for 20 a non-empty
     * fileNameFor20Min. Any other option, or a null or empty variant, falls back to fileName. For
     * example, option 20 with an empty fileNameFor20Min returns fileName.
     */
    override val fileName: String get() {
        val sc = subcategory ?: return ""

        if (option == 10) {
            sc.fileNameFor10Min?.let {
                if (it.isNotEmpty()) return it
            }
        }

        if (option == 20) {
            sc.fileNameFor20Min?.let {
                if (it.isNotEmpty()) return it
            }
        }

        return sc.fileName!!
    }

    override val title get() = category?.name ?: ""

    override val subtitle get() = subcategory?.name ?: ""

    override val sessionsText get() = ""

    override val teacherImageUrl get() = ""

    override fun setAsFinished(listenDate: Date, close: Boolean) {
        // Without both models the base finish still runs, but the subcategory is not marked
        // finished and no analytics event is sent.
        if (category == null || subcategory == null) {
            super.setAsFinished(listenDate, close)
            return
        }

        dataManager.finishedSubcategory(subcategory!!._id, listenDate)

        AnalyticsManager.meditationFinished(requireContext(), type, category!!.name, subcategory!!.name)

        super.setAsFinished(listenDate, close)
    }

    override fun onPlayerStart() {
        AnalyticsManager.meditationStarted(requireContext(), type, category!!.name, subcategory!!.name)
    }

    override fun onPlayerPlay() {
        super.onPlayerPlay()

        AnalyticsManager.play(requireContext(), type, category!!.name, subcategory!!.name)
    }

    override fun onPlayerPause() {
        AnalyticsManager.pause(requireContext(), type, category!!.name, subcategory!!.name)
    }

    override fun onPlayerClose() {
        AnalyticsManager.playerClose(requireContext(), type, category!!.name, subcategory!!.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the root of the view the base class built rather than that view itself.
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        // Report the finish status shortly after the player closes
        Handler().postDelayed({
            // Without a subcategory nothing is reported. Otherwise isFinished picks Complete or
            // Quit.
            if (subcategory != null) {
                if (isFinished) {
                    Subjects.playerFinishSubject.onNext(
                        PlayerFinishObject(type, presenter.id, title, subtitle, PlayerActivity.PlayerFinishStatus.Complete, subcategory!!)
                    )
                } else {
                    Subjects.playerFinishSubject.onNext(
                        PlayerFinishObject(type, presenter.id, title, subtitle, PlayerActivity.PlayerFinishStatus.Quit, subcategory!!)
                    )
                }
            }
        }, 200)
        // Always returns true, whatever the base call did.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter registered in prepare and stops the time-update subscription, so
        // no listens are sent once the fragment is gone.
        lifecycleListener.disposePresenter()
        subscription?.dispose()
        subscription = null
    }

    // Sends listen progress to the server, or stores it offline when there is no network
    private fun prepareTimerUpdater() {
        // Disposing any earlier subscription keeps a repeated prepare from handling each update
        // twice.
        subscription?.dispose()
        subscription = Subjects.timeUpdateSubject.subscribe({ timeUpdate ->
            val storeOffline = {
                dataManager.addOfflineListen(
                    subcategory!!._id,
                    category!!._id,
                    "Subcategory",
                    timeUpdate.time,
                    timeUpdate.isFinished,
                    timeUpdate.date
                )
            }
            // With a network the record goes to the uncached API, and a failed request falls back
            // to the offline store. Without a network it is stored offline at once. Both paths tag
            // it Subcategory and pass the update's time, finished flag and date.
            if (NetworkManager.isNetworkAvailable(context)) {
                // The date is sent as an ISO string, along with the device's default time zone id.
                presenter.cm.noCacheApi.completeListen(CompleteRequest(
                    subcategory!!._id,
                    category!!._id,
                    "Subcategory",
                    timeUpdate.time,
                    timeUpdate.isFinished,
                    timeUpdate.date.toISOString(),
                    TimeZone.getDefault().id
                )).subscribe({

                }, {
                    storeOffline()
                })
            } else {
                storeOffline()
            }

        }, {

        })
    }
}
