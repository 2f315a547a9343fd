/*
 * Hosts a full-screen audio player in one of four modes, chosen by an intent extra, and mirrors
 * its play/pause state in a media notification. The companion's startActivity overloads check the
 * network, and for locked paid series the subscription, before putting mode, content and option
 * extras on the intent. getFragment reads the mode to build the matching player fragment and keeps
 * it in currentFragment. That fragment is later driven by the notification's broadcast receiver.
 * onUserLeaveHint posts the notification, onResume and onDestroy cancel it, and onDestroy also
 * unregisters the receiver and clears pending subscription checks.
 */
package com.elvivan.simplehabitapp.ui.player

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.app.NotificationCompat
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Day
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.NetworkManager
import com.elvivan.simplehabitapp.managers.subjectobjects.DownloadState
import com.elvivan.simplehabitapp.models.response.Category
import com.elvivan.simplehabitapp.models.response.Subcategory
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import io.reactivex.disposables.CompositeDisposable

class PlayerActivity : FragmentContainerActivity() {
    /**
     * Picks the fragment in getFragment, the analytics screen name in onResume and the
     * notification text in getContentTitle and getContentText.
     */
    enum class PlayerMode {
        Series, OnTheGo, PodCast, Timer
    }

    enum class PlayerFinishStatus {
        Complete, Quit, CompleteAll, None
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every launch; any PlayerActivity's onDestroy
         * clears it, disposing subscription checks still waiting for a result.
         */
        private val compositeDisposable = CompositeDisposable()
        const val CHANNEL_ID = "media_playback_channel"
        const val KEY_SUBTOPIC = "subtopic"
        const val KEY_OPTION = "option"
        const val KEY_DAY = "day"
        const val KEY_CATEGORY = "category"
        const val KEY_SUBCATEGORY = "subcategory"
        const val KEY_MODE = "playerMode"
        /**
         * ACTION is the extra key carrying ACTION_PLAY or ACTION_PAUSE; BROADCAST_ACTION is the
         * intent action the receiver registered in onCreate filters on.
         */
        private const val ACTION = "Action"
        private const val BROADCAST_ACTION = "playerBroadcastAction"
        private const val ACTION_PAUSE = "Pause"
        private const val ACTION_PLAY = "Play"

        /**
         * Timer mode, with time stored under KEY_OPTION and shown as minutes in the notification.
         * The callback runs only after a launch; a null activity or missing network returns
         * without calling it.
         */
        fun startActivity(activity: Activity?, time: Int, commonFragment: CommonFragment, callback: (() -> Unit?)? = null) {

            activity ?: return

            if (!NetworkManager.isNetworkAvailable(activity)) {
                commonFragment.showNetworkDisconnectionMessage(activity.getString(R.string.player_error_title))
                return
            }

            Intent(activity, PlayerActivity::class.java).apply {
                putExtra(KEY_MODE, PlayerMode.Timer)
                putExtra(KEY_OPTION, time)
                activity.startActivity(this)
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
            }
            callback?.invoke()
        }

        /**
         * Series or podcast mode. A null activity or day returns silently. Offline, the callback
         * is never called. On a subscription error, only the network message is shown.
         */
        fun startActivity(activity: Activity?, day: Day?, subtopic: Subtopic, option: Int, commonFragment: CommonFragment, callback: (() -> Unit?)? = null, isPodcast: Boolean = false) {

            activity ?: return
            day ?: return

            val playerMode : PlayerMode = if (isPodcast) PlayerMode.PodCast else PlayerMode.Series

            if (!NetworkManager.isNetworkAvailable(activity)) {

                // Offline playback is allowed only when the download state for this subtopic id
                // and option is DOWNLOADED.
                val option1 = App.appComp.downloadManager.getDownloadState(activity, subtopic._id, option)
                if (option1 == DownloadState.DOWNLOADED) {
                    Intent(activity, PlayerActivity::class.java).apply {
                        putExtra(KEY_MODE, playerMode)
                        putExtra(KEY_SUBTOPIC, subtopic)
                        putExtra(KEY_DAY, day)
                        putExtra(KEY_OPTION, option)
                        activity.startActivity(this)
                        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
                    }
                }
                else {
                    commonFragment.showNetworkDisconnectionMessage(activity.getString(R.string.player_error_title))
                }
                return
            }

            // The subscription check runs only when both conditions hold. For example, isFree
            // false with lock true waits for the observable, while isFree true with lock true
            // launches at once.
            if (!subtopic.isFree && day.lock) {
                compositeDisposable.add(
                    App.appComp.subscriptionManager
                        .getSubscriptionObservable()
                        .subscribe({ canStartActivity ->
                            if (!canStartActivity) {
                                commonFragment.startSubscriptionActivity(
                                    "Series Detail - Play CTA",
                                    subtopic
                                )
                            } else {
                                Intent(activity, PlayerActivity::class.java).apply {
                                    putExtra(KEY_MODE, playerMode)
                                    putExtra(KEY_SUBTOPIC, subtopic)
                                    putExtra(KEY_DAY, day)
                                    putExtra(KEY_OPTION, option)
                                    activity.startActivity(this)
                                    activity.overridePendingTransition(
                                        R.anim.slide_in_up,
                                        R.anim.stay
                                    )
                                }
                            }
                            callback?.invoke()
                        }, {
                            commonFragment.showNetworkDisconnectionMessage(activity.getString(R.string.player_error_title))
                        })
                )
            } else {
                Intent(activity, PlayerActivity::class.java).apply {
                    putExtra(KEY_MODE, playerMode)
                    putExtra(KEY_SUBTOPIC, subtopic)
                    putExtra(KEY_DAY, day)
                    putExtra(KEY_OPTION, option)
                    activity.startActivity(this)
                    activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
                }
                callback?.invoke()
            }
        }

        /**
         * OnTheGo mode. Unlike the other overloads, the callback reports success: false for a null
         * activity or no network, true once the activity has been started.
         */
        fun startActivity(activity: Activity?, category: Category, subcategory: Subcategory, option: Int, commonFragment: CommonFragment, callback: ((success: Boolean) -> Unit?)? = null) {

            if (activity == null) {
                callback?.invoke(false)
                return
            }

            if (!NetworkManager.isNetworkAvailable(activity)) {
                commonFragment.showNetworkDisconnectionMessage(activity.getString(R.string.player_error_title))
                callback?.invoke(false)
                return
            }

            Intent(activity, PlayerActivity::class.java).apply {
                putExtra(KEY_MODE, PlayerMode.OnTheGo)
                putExtra(KEY_SUBCATEGORY, subcategory)
                putExtra(KEY_CATEGORY, category)
                putExtra(KEY_OPTION, option)
                activity.startActivity(this)
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
                callback?.invoke(true)
            }
        }

    }

    /**
     * Set only in getFragment. The receiver and onUserLeaveHint read it, and both do nothing while
     * it is null.
     */
    private var currentFragment: PlayerFragment? = null

    /**
     * Reassigned by getFragment, onResume, getContentTitle and getContentText from the same extra.
     * Being lateinit, it throws if read before any of them runs.
     */
    lateinit var mode : PlayerMode

    private lateinit var receiver : BroadcastReceiver

    /**
     * Pairs the exit slide_out_bottom with the slide_in_up used by every startActivity overload.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }

    /**
     * A missing mode extra falls back to Series. Each branch stores the new fragment so the
     * receiver can later call play and pause on it.
     */
    override fun getFragment(): CommonFragment {
        mode = intent.extras?.get(KEY_MODE) as PlayerMode? ?: PlayerMode.Series
        return when (mode) {
            PlayerMode.Series -> {
                SeriesPlayerFragment().also {
                    currentFragment = it
                }
            }
            PlayerMode.OnTheGo -> {
                OnTheGoPlayerFragment().also {
                    currentFragment = it
                }
            }
            PlayerMode.PodCast -> {
                PodcastPlayerFragment().also {
                    currentFragment = it
                }
            }
            PlayerMode.Timer -> {
                TimerPlayerFragment().also {
                    currentFragment = it
                }
            }
        }
    }

    /**
     * OnTheGo shows the subcategory name, Timer a fixed string, and Series or PodCast the day
     * title. Missing extras or mode give an empty string. The casts rely on the extras put by the
     * matching startActivity overload.
     */
    private fun getContentTitle() : String {

        val data = intent.extras ?: return ""
        mode = data.get(KEY_MODE) as PlayerMode? ?: return ""

        return if (mode == PlayerMode.OnTheGo) {
            (data.get(KEY_SUBCATEGORY) as Subcategory).name
        }
        else if (mode == PlayerMode.Timer) {
            getString(R.string.unguided_meditation)
        }
        else {
            (data.get(KEY_DAY) as Day).title
        }
    }

    /**
     * OnTheGo shows the category name, Series or PodCast the subtopic name. Timer formats the
     * option as a minute count: 1 gives "1 minute", 5 gives "5 minutes".
     */
    private fun getContentText() : String {

        val data = intent.extras ?: return ""
        mode = data.get(KEY_MODE) as PlayerMode? ?: return ""

        return if (mode == PlayerMode.OnTheGo) {
            (data.get(KEY_CATEGORY) as Category).name
        }
        else if (mode == PlayerMode.Timer) {
            val option = data.get(KEY_OPTION) as Int
            return if (option > 1) {
                "$option minutes"
            } else {
                "$option minute"
            }
        }
        else {
            (data.get(KEY_SUBTOPIC) as Subtopic).name
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Back presses routed through the dispatcher go to the hosted fragment, which decides
        // whether to finish.
        onBackPressedDispatcher.addCallback(this) {
            mFragment.onBackPressed()
        }

        // Handles taps on the notification button. A play request plays and reposts the
        // notification with a pause button; any other value pauses and reposts with a play button,
        // so the button toggles.
        receiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                intent ?: return
                currentFragment ?: return

                if (intent.extras?.get(ACTION) == ACTION_PLAY) {
                    currentFragment?.play()
                    showNotification(ACTION_PAUSE)
                }
                else {
                    currentFragment?.pause()
                    showNotification(ACTION_PLAY)
                }
            }
        }

        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts with this action from reaching the
        // receiver.
        registerReceiver(receiver, IntentFilter(BROADCAST_ACTION), RECEIVER_NOT_EXPORTED)

        // Locks to the current orientation; onDestroy resets it to unspecified.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    /**
     * Removes the notification so it does not outlive the player, and unregisters the receiver
     * registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        cancelNotifs()
        unregisterReceiver(receiver)
        compositeDisposable.clear()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onResume() {
        super.onResume()
        // The notification is only needed while the user is away, so it is cancelled once the
        // player is visible again.
        mode = intent.extras?.get(KEY_MODE) as PlayerMode? ?: PlayerMode.Series
        when (mode) {
            PlayerMode.Series -> {
                AnalyticsManager.screen(this, "Series Player")
            }
            PlayerMode.OnTheGo -> {
                AnalyticsManager.screen(this, "OTG Player")
            }
            PlayerMode.PodCast -> {
                AnalyticsManager.screen(this, "Podcast Player")
            }
            PlayerMode.Timer -> {
                AnalyticsManager.screen(this, "Timer Player")
            }
        }
        cancelNotifs()
    }

    @Suppress("DEPRECATION")
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        currentFragment?.let {
            showNotification(if (it.isPlaying) ACTION_PAUSE else ACTION_PLAY)
        }
    }

    /**
     * Tapping the notification body reopens PlayerActivity. The fixed id 603215 makes each call
     * replace the previous notification. Exceptions thrown while building or posting are caught
     * and ignored.
     */
    private fun showNotification(action: String) {
        try {
            val contentIntent = PendingIntent.getActivity(
                this,
                0,
                Intent(this, PlayerActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val notBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            notBuilder.apply {
                setSmallIcon(R.drawable.sh_logo)
                setContentTitle(getContentTitle())
                setContentText(getContentText())
                setContentIntent(contentIntent)

                // Compact view shows action index 0, the single play/pause action added below.
                setStyle(androidx.media.app.NotificationCompat.MediaStyle()
                    .setShowActionsInCompactView(0))
                setAutoCancel(true)

                addAction(buildPlayPauseAction(action))

                // Ongoing only while a pause button is shown, that is during playback, so it
                // cannot be swiped away then.
                setOngoing(action == ACTION_PAUSE)
            }

            val notMan = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notMan.notify(603215, notBuilder.build())
        }
        catch (ignored: Exception) {}
    }

    /**
     * With request code 0 and FLAG_UPDATE_CURRENT, the same broadcast PendingIntent is reused and
     * its ACTION extra is replaced by the latest value. The button label is the action string
     * itself.
     */
    private fun buildPlayPauseAction(action: String) : NotificationCompat.Action {
        val intent = Intent(BROADCAST_ACTION).apply {
            putExtra(ACTION, action)
        }
        val actionIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val icon = if (action == ACTION_PAUSE) R.drawable.ic_pause_black_24dp else R.drawable.ic_play_arrow_black_24dp
        val playButton = NotificationCompat.Action.Builder(icon, action, actionIntent).build()

        return playButton
    }

    /**
     * cancelAll removes every notification this app has posted, not only the player's.
     */
    private fun cancelNotifs() {
        val notManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notManager.cancelAll()
    }
}
