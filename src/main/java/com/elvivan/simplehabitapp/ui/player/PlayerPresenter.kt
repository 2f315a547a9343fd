/*
 * Plays one audio session as a single timeline: a content segment followed by an outro clip, with
 * an optional looping background sound mixed in during the content. onPresenterStart requests
 * audio focus, builds the players and prepares the content. The content comes from a URL resolved
 * through cm.fileApi, from an absolute local path, or, when fileName is empty, from a silent
 * counter that advances in milliseconds. Once the content is prepared, initializePlayers and play
 * run; when the content completes, startOutro runs, and when the outro completes, finish runs.
 * currentState decides which player is current, and each status change is published on
 * Subjects.playerStatusPublishSubject.
 */
package com.elvivan.simplehabitapp.ui.player

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerEarlyFinishObject
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerStatusObject
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.LoadingMessageView
import com.elvivan.simplehabitapp.views.PlayerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class PlayerPresenter(cm: ComponentContainer) : Presenter<PlayerView>(cm) {

    /**
     * PlayingContent makes mediaPlayer (or the silent counter) current and PlayingOutro makes
     * outroMediaPlayer current. With None there is no current player, so play, pause and isPlaying
     * do nothing or report false.
     */
    private enum class State {
        PlayingContent,
        PlayingOutro,
        None
    }

    /**
     * Events sent on playerStatusPublishSubject. OnContentFinished marks the switch to the outro;
     * OnFinished is sent either near the end on stop or when the outro completes.
     */
    enum class PlayStatus {
        OnStart,
        OnPlay,
        OnPause,
        OnContentFinished,
        OnFinished,
        OnStop
    }

    private var subscription: Disposable? = null
    private var mediaPlayer: MediaPlayer? = null
    private var backgroundSoundPlayer: MediaPlayer? = null
    private var outroMediaPlayer: MediaPlayer? = null
    private var audioManager: AudioManager? = null
    /**
     * Focus changes are ignored; focus is only requested on start and abandoned on stop.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { _ -> }
    /**
     * Runs the unguided counter's ticks on the main thread, where the rest of the player state is
     * read and changed.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    var backgroundSoundEnabled = false
        set(value) {
            field = value
            if (currentState == State.PlayingContent) {
                if (value) {
                    // timer is non-null only between startTimer and stopTimer, so the background
                    // sound restarts only while playback is running.
                    if (timer != null) {
                        backgroundSoundPlayer?.seekTo(0)
                        backgroundSoundPlayer?.start()
                    }
                } else {
                    backgroundSoundPlayer?.pause()
                }
            }
        }

    var fileName: String? = null
    private var timer: Disposable? = null
    private var contentTimer: Timer? = null
    private var currentState = State.None
    private var contentDuration = 0
    private var contentCurrent = 0
    /**
     * These must be set before start or stop, because every status object reads them and an unset
     * lateinit throws.
     */
    lateinit var name: String
    lateinit var type: String
    lateinit var id: String

    override fun onPresenterStart() {
        val view = viewMethod ?: return
        // Throws if the view has no context; the presenter is expected to start only while
        // attached.
        val audioManager = view.getContext()!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        this.audioManager = audioManager
        val result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)

        // Without focus no players are created, so later calls reach null players through safe
        // calls and produce no sound.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            initMediaPlayers()
        }

        prepareMediaContent()
    }

    override fun onPresenterStop() {
        // This must run before releaseAllPlayers, because current and duration read the players
        // and become 0 once they are null.
        checkIfFinished()
        super.onPresenterStop()
        subscription?.dispose()
        subscription = null
        contentDuration = 0
        contentCurrent = 0

        releaseAllPlayers()
        stopTimer()
        audioManager?.abandonAudioFocus(audioFocusListener)
        audioManager = null
        Subjects.playerStatusPublishSubject.onNext(PlayerStatusObject(id, name, type, PlayStatus.OnStop, Date()))
    }

    private fun prepareMediaContent() {
        viewMethod?.onPlayerStart()
        if (isUnguided()) {
            viewMethod?.prepared()
            initializePlayers()
            play()
        } else {
            val fileName = this.fileName
            if (!fileName.isNullOrEmpty()) {
                if (!fileName.startsWith("/")) {
                    subscription?.dispose()
                    subscription = cm.fileApi.getFileUrl(fileName).subscribeWith(getSubscriber())
                } else {
                    mediaPlayer?.setDataSource(fileName)
                    mediaPlayer?.prepareAsync()
                }
            }
        }
    }

    private fun checkIfFinished() {
        // Counts a stop as finished when it happens within 10 s of the end. For example, with
        // duration 600000 and current 595000 the gap is 5000, so OnFinished is sent.
        if (duration != 0 && current != 0 && duration - current < 10000) {
            val date = Date()
            viewMethod?.setAsFinished(date)
            Subjects.playerStatusPublishSubject.onNext(PlayerStatusObject(id, name, type, PlayStatus.OnFinished, date))

            // Handler() binds to the calling thread's looper; the early-finish event follows the
            // OnFinished status by 500 ms.
            Handler().postDelayed({
                Subjects.playerEarlyFinishSubject.onNext(PlayerEarlyFinishObject(this.name, type))
            }, 500)
        }
    }

    //region media player handling
    private fun initMediaPlayers() {
        //release any existing players first
        releaseAllPlayers()

        val view = viewMethod
        if (view == null) {
            return
        }

        // The outro resource comes from the view, while the background sound is a fixed raw
        // resource.
        this.outroMediaPlayer = MediaPlayer.create(view.getContext(), view.outroResId)
        this.outroMediaPlayer?.setVolume(0.6f, 0.6f)
        this.outroMediaPlayer?.setOnCompletionListener {
            finish()
            currentState = State.None
        }
        this.backgroundSoundPlayer = MediaPlayer.create(view.getContext(), R.raw.background)
        this.backgroundSoundPlayer?.setVolume(0.02f, 0.02f)
        this.backgroundSoundPlayer?.isLooping = true

        this.mediaPlayer = MediaPlayer()
        this.mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        this.mediaPlayer?.setOnBufferingUpdateListener { _, _ ->
        }
        // Playback starts as soon as asynchronous preparation ends, for both URL and local-path
        // sources.
        this.mediaPlayer?.setOnPreparedListener {
            viewMethod?.prepared()
            initializePlayers()
            play()
        }
        // The state moves to PlayingOutro only after startOutro, so current and duration switch to
        // the combined timeline from this point.
        this.mediaPlayer?.setOnCompletionListener {
            startOutro()
            Subjects.playerStatusPublishSubject.onNext(PlayerStatusObject(id,
                                                                          name,
                                                                          type,
                                                                          PlayStatus.OnContentFinished,
                                                                          Date()))
            currentState = State.PlayingOutro
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener and the outro is not started.
        this.mediaPlayer?.setOnErrorListener { _, what, extra ->
            stopTimer()
            if (this.backgroundSoundPlayer?.isPlaying == true) {
                this.backgroundSoundPlayer?.pause()
            }
            viewMethod?.onPlayerPause()
            (viewMethod as LoadingMessageView?)?.showLoader(false)
            viewMethod?.showErrorMessage(IllegalStateException("MediaPlayer error $what ($extra)"))
            true
        }
        // Buffering events only toggle the loader and tell the view; the return value does not
        // affect playback.
        this.mediaPlayer?.setOnInfoListener { _, i, _ ->
            when (i) {
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    (viewMethod as LoadingMessageView?)?.showLoader(false)
                    viewMethod?.bufferingFinished()
                }
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    (viewMethod as LoadingMessageView?)?.showLoader(true)
                    viewMethod?.bufferingStarted()
                }
            }
            true
        }

        //lower the volume on outro media from 8 PM until 11 AM
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // This overrides the 0.6 volume set above. For example, at hour 21 the outro plays at
        // 0.25, while at hour 15 it stays at 0.6.
        if (hour in 0..10 || hour in 20..24) {
            this.outroMediaPlayer?.setVolume(0.25f, 0.25f)
        }
    }

    /**
     * Rewinds every player to its start and publishes OnStart. For unguided content mediaPlayer
     * holds no source, so it is not rewound.
     */
    private fun initializePlayers() {
        currentState = State.PlayingContent
        if (!isUnguided()) {
            mediaPlayer?.seekTo(0)
        }

        backgroundSoundPlayer?.seekTo(0)
        outroMediaPlayer?.seekTo(0)

        Subjects.playerStatusPublishSubject.onNext(PlayerStatusObject(id, name, type, PlayStatus.OnStart))
    }

    /**
     * stop throws IllegalStateException in some player states; swallowing it lets release and
     * nulling still happen, so each player is freed and fresh ones can be built.
     */
    private fun releaseAllPlayers() {
        try {
            this.mediaPlayer?.stop()
        } catch (_: Exception) {
        }
        this.mediaPlayer?.release()
        this.mediaPlayer = null
        try {
            this.backgroundSoundPlayer?.stop()
        } catch (e: Exception) {
        }
        this.backgroundSoundPlayer?.release()
        this.backgroundSoundPlayer = null
        try {
            this.outroMediaPlayer?.stop()
        } catch (e: Exception) {
        }
        this.outroMediaPlayer?.release()
        this.outroMediaPlayer = null
    }
    //endregion

    private fun finish() {
        val date = Date()
        viewMethod?.setAsFinished(date, true)
        Subjects.playerStatusPublishSubject.onNext(PlayerStatusObject(id, name, type, PlayStatus.OnFinished, date))
    }

    //region main actions
    fun play() {
        // Starts the progress timer, and the unguided counter if needed, before starting audio.
        if (getCurrentMediaPlayer() != null) {
            viewMethod?.onPlayerPlay()
            startTimer()
            Subjects.playerStatusPublishSubject.onNext(PlayerStatusObject(id, name, type, PlayStatus.OnPlay))

            // Unguided content has no audio to start, because the counter in startTimer drives it.
            // The outro player is started in every mode.
            if (!isUnguided() || currentState != State.PlayingContent) {
                if (!getCurrentMediaPlayer()?.isPlaying!!) {
                    getCurrentMediaPlayer()?.start()
                }
            }

            // The background sound plays only during content; startOutro stops it.
            if (backgroundSoundEnabled && currentState == State.PlayingContent) {
                this.backgroundSoundPlayer?.start()
            }
        }
    }

    fun pause() {
        if (getCurrentMediaPlayer() != null) {
            viewMethod?.onPlayerPause()
            stopTimer()
            Subjects.playerStatusPublishSubject.onNext(PlayerStatusObject(id, name, type, PlayStatus.OnPause))
            if (this.backgroundSoundPlayer?.isPlaying!!) {
                this.backgroundSoundPlayer?.pause()
            }

            if (!isUnguided() || currentState != State.PlayingContent) {
                if (getCurrentMediaPlayer()?.isPlaying!!) {
                    getCurrentMediaPlayer()?.pause()
                }
            }
        }
    }

    /**
     * Gives the position on the combined timeline in ms. For example, with content 300000 and the
     * outro at 4000, current returns 304000.
     */
    var current: Int = 0
        get() {
            return when (currentState) {
                State.PlayingContent -> getContentCurrent()
                State.PlayingOutro -> getContentDuration() + outroMediaPlayer!!.currentPosition
                else -> 0
            }
        }

    /**
     * Gives the total length as content plus outro, or 0 until the outro player exists. That 0
     * also stops checkIfFinished from firing.
     */
    var duration: Int = 0
        get() {
            if (outroMediaPlayer == null) {
                return 0
            }
            return getContentDuration() + outroMediaPlayer!!.duration
        }

    /**
     * seek is a fraction of the combined duration. For example, with content 300000 and outro
     * 30000, seek 0.95 gives 313500, which is past the content, so the outro seeks to 13500 and
     * OnContentFinished is sent.
     */
    fun seek(seek: Float) {
        pauseAll()
        if (mediaPlayer == null) {
            return
        }
        val toSeek = (duration * seek).toInt()

        if (toSeek <= getContentDuration()) {
            currentState = State.PlayingContent
            if (isUnguided()) {
                // For unguided content, seeking just moves the counter, and the next tick
                // continues from there.
                contentCurrent = toSeek
            } else {
                mediaPlayer?.seekTo(toSeek)
            }

        } else {
            currentState = State.PlayingOutro
            outroMediaPlayer?.seekTo(toSeek - getContentDuration())
            Subjects.playerStatusPublishSubject.onNext(PlayerStatusObject(id,
                                                                          name,
                                                                          type,
                                                                          PlayStatus.OnContentFinished,
                                                                          Date()))
        }
        play()
    }

    /**
     * Stops everything, including the outro, so that seek can move between segments without two
     * players sounding at once.
     */
    private fun pauseAll() {
        stopTimer()
        if (!isUnguided()) {
            if (mediaPlayer?.isPlaying!!) {
                this.mediaPlayer?.pause()
            }
        }
        if (this.backgroundSoundPlayer?.isPlaying!!) {
            this.backgroundSoundPlayer?.pause()
        }
        if (outroMediaPlayer?.isPlaying!!) {
            outroMediaPlayer?.pause()
        }
    }

    /**
     * For unguided content the running counter stands in for a player's isPlaying. For a real
     * player, the catch returns false when it is in a state where isPlaying throws.
     */
    var isPlaying: Boolean = false
        get() {
            if (isUnguided() && currentState == State.PlayingContent) {
                return contentTimer != null
            }
            if (getCurrentMediaPlayer() == null) {
                return false
            }
            try {
                return getCurrentMediaPlayer()!!.isPlaying
            } catch (_: Exception) {
                return false
            }
        }

    private fun getCurrentMediaPlayer(): MediaPlayer? {
        return when (currentState) {
            State.PlayingOutro -> outroMediaPlayer
            State.PlayingContent -> mediaPlayer
            else -> null
        }
    }
    //endregion

    //region helpers
    private fun getSubscriber(): DisposableObserver<String> {
        // The observer receives the resolved URL for a remote file. It shows the loader on
        // subscribe and hides it on error or completion.
        return object : DisposableObserver<String>() {
            /**
             * prepareAsync leads to the OnPrepared listener, which starts playback; a failing
             * setDataSource is shown to the view instead.
             */
            override fun onNext(result: String) {
                try {
                    mediaPlayer?.setDataSource(result)
                    mediaPlayer?.prepareAsync()
                } catch (e: Exception) {
                    (viewMethod as LoadingMessageView?)?.showLoader(false)
                    viewMethod?.showErrorMessage(e)
                    // Analytics is logged only while a view is attached and the exception has a
                    // message.
                    val view = viewMethod ?: return

                    if (e.message != null) {
                        AnalyticsManager.error(view.getContext()!!,
                                               e.message!!,
                                               "PlayerPresenter")
                    }
                }
            }

            override fun onError(error: Throwable) {
                (viewMethod as LoadingMessageView?)?.showLoader(false)
                viewMethod?.showErrorMessage(error)
            }

            override fun onComplete() {
                (viewMethod as LoadingMessageView?)?.showLoader(false)
            }

            override fun onStart() {
                (viewMethod as LoadingMessageView?)?.showLoader(true)
            }
        }
    }

    private fun startTimer() {
        // The first tick comes 10 ms after subscribing, then one every 200 ms, delivered on the
        // main thread. Converting duration to float keeps the fraction fractional; for example,
        // 150000 / 300000 gives 0.5 rather than 0.
        val observable = Observable.interval(10, 200, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        timer = observable.subscribe({
                                         val progress = current / duration.toFloat()
                                         viewMethod?.updateProgress(progress, duration, current)
                                     },
                                     {

                                     })

        // Unguided content has no audio source, so this timer advances contentCurrent by 50 every
        // 50 ms. The count is in milliseconds; the Timer ticks on its own thread and each step is
        // applied on the main thread.
        if (isUnguided()) {
            val unguidedTimer = Timer("Unguided Timer")
            contentTimer = unguidedTimer
            unguidedTimer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    mainHandler.post {
                        // The identity check drops ticks still queued from a timer that stopTimer
                        // cancelled or a new startTimer replaced, so the counter never advances
                        // twice.
                        if (contentTimer === unguidedTimer && currentState == State.PlayingContent) {
                            contentCurrent += 50

                            if (contentCurrent >= contentDuration) {
                                // The counter resets because current now reads contentDuration
                                // plus the outro position, and a later replay starts from zero.
                                contentCurrent = 0
                                currentState = State.PlayingOutro
                                startOutro()
                                Subjects.playerStatusPublishSubject.onNext(PlayerStatusObject(id, name,
                                                                                              type,
                                                                                              PlayStatus.OnContentFinished,
                                                                                              Date()))
                            }
                        }
                    }
                }
            }, 0, 50)
        }
    }

    /**
     * The unguided counter is cancelled here as well, so pausing freezes contentCurrent where it
     * is.
     */
    private fun stopTimer() {
        timer?.dispose()
        timer = null

        if (isUnguided()) {
            contentTimer?.cancel()
            contentTimer = null
        }
    }

    /**
     * The result is true only for a non-null empty fileName. For example, "" gives true, while
     * null or "a.mp3" gives false.
     */
    private fun isUnguided(): Boolean {
        fileName?.apply {
            return fileName?.isEmpty() ?: true
        }

        return false
    }

    private fun getContentCurrent(): Int {
        if (isUnguided()) {
            return contentCurrent
        } else {
            // A missing player reports position 0, and likewise duration 0 below.
            return mediaPlayer?.currentPosition ?: 0
        }
    }

    private fun getContentDuration(): Int {
        if (isUnguided()) {
            return contentDuration
        } else {
            return mediaPlayer?.duration ?: 0
        }
    }

    /**
     * stop followed by prepare resets the background player so that a later start works after a
     * seek back into content. Failures are ignored so that the outro still starts.
     */
    private fun startOutro() {
        try {
            if (backgroundSoundEnabled) {
                this.backgroundSoundPlayer?.stop()
                this.backgroundSoundPlayer?.prepare()
            }
        } catch (_: Exception) {
        }
        try {
            outroMediaPlayer?.seekTo(0)
            outroMediaPlayer?.start()
        } catch (_: Exception) {
        }
    }

    /**
     * The value is in ms and is used only for unguided content, so it must be set before playback.
     * Left at 0, the first 50 ms tick already satisfies contentCurrent >= contentDuration and
     * starts the outro.
     */
    fun setContentDuration(duration: Int) {
        this.contentDuration = duration
    }

    //endregion
}
