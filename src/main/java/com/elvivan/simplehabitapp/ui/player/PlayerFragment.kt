/*
 * Base screen for playing one audio session: subclasses supply the teacher image, texts and file
 * name, and the fragment hands these plus the stored background-sound flag to an injected
 * PlayerPresenter before sizing and wiring the views. The presenter reports back through the
 * PlayerView methods, which drive the progress ring, the time text and the play button. Controls
 * fade in on touch, on play and on the first prepared call, and fade out ten seconds later if
 * audio is still playing. One Handler in visibleHandler carries that pending fade-out and is
 * replaced or cleared whenever the timer restarts or the fragment stops.
 */
package com.elvivan.simplehabitapp.ui.player

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentPlayerBinding
import com.elvivan.simplehabitapp.ext.getSize
import com.elvivan.simplehabitapp.ext.getTimeFormatString
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.ValueContainer
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.views.PlayerView
import java.util.Date
import javax.inject.Inject

abstract class PlayerFragment : CommonFragment(R.layout.fragment_player), PlayerView {

    companion object {
        /**
         * Key in the common preferences for the background-sound switch, read by
         * backgroundSoundEnabled with a default of false and written by the toggle's click
         * listener.
         */
        const val BACKGROUND_SOUND_ENABLED = "BACKGROUND_SOUND_ENABLED"
    }

    override val outroResId: Int = R.raw.outro

    /**
     * The pending auto-hide, if any; every new schedule first clears the old one so at most one
     * hide is queued.
     */
    private var visibleHandler: Handler? = null

    var isFinished = false

    @Inject
    lateinit var presenter: PlayerPresenter

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    override fun prepare() {
        // The presenter's fields are set before onPresenterStart so it starts with this session's
        // name, type, file and sound flag, and viewMethod routes its callbacks back to this
        // fragment.
        presenter.name = name
        presenter.type = type
        presenter.fileName = fileName
        presenter.backgroundSoundEnabled = backgroundSoundEnabled
        presenter.viewMethod = this
        presenter.onPresenterStart()

        prepareProgressCircle()
        prepareLayout()
        prepareViews()
        prepareListeners()
        prepareAnimation()
    }

    /**
     * show() with its default argument also queues the ten-second fade-out.
     */
    override fun prepared() {
        showLines()
        show()
    }

    var option = 5

    /**
     * The ring takes the fraction directly, while current and duration are formatted by
     * getTimeFormatString into the player_progress string.
     */
    override fun updateProgress(progress: Float, duration: Int, current: Int) {
        (_layoutBinding as FragmentPlayerBinding).progressView.progress = progress
        (_layoutBinding as FragmentPlayerBinding).timeTextView.text =
            requireContext().getString(
                R.string.player_progress,
                current.getTimeFormatString(),
                duration.getTimeFormatString()
            )
    }

    abstract val teacherImageUrl: String
    abstract val title: String
    abstract val subtitle: String
    abstract val sessionsText: String
    abstract val fileName: String

    private fun prepareViews() {
        with(_layoutBinding as FragmentPlayerBinding) {
            backgroundSoundButton.isChecked = backgroundSoundEnabled

            teacherImageView.load(teacherImageUrl, true)
            titleTextView.text = title

            // Local copies mean each abstract getter is read only once for both the empty check
            // and the assignment.
            val subtitle = subtitle
            if (subtitle.isEmpty()) subtitleTextView.visibility = View.GONE
            else subtitleTextView.text = subtitle

            val sessionsText = sessionsText
            if (sessionsText.isEmpty()) sessionsTextView.visibility = View.GONE
            else sessionsTextView.text = sessionsText
        }
    }

    private fun prepareAnimation() {
        (_layoutBinding as FragmentPlayerBinding).container.setOnTouchListener ({ _:View, event:MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) show()
            // Returning false leaves the touch unconsumed, so views under the container still
            // receive it; only ACTION_DOWN restarts the fade timer.
            false
        })
    }

    private fun prepareProgressCircle() {
        (_layoutBinding as FragmentPlayerBinding).progressView.apply {
            // Touching the ring pauses playback and the second callback seeks to the chosen value
            // as a Float; the third callback does nothing.
            setCallback({
                presenter.pause()
            }, {
                presenter.seek(it.toFloat())
            }, {

            })
        }
    }

    private fun prepareLayout() {
        val width = requireContext().getSize().x

        with(_layoutBinding as FragmentPlayerBinding) {
            playerLine1.layoutParams = playerLine1.layoutParams.apply {
                this.width = 7 * width / 10
                height = this.width
            }

            playerLine2.layoutParams = playerLine2.layoutParams.apply {
                this.width = 4 * width / 10
                height = this.width
            }

            teacherImageView.layoutParams = teacherImageView.layoutParams.apply {
                this.width = 27 * width / 100
                this.height = this.width
            }

            progressView.apply {
                diameter = (29 * width / 100).toFloat()

                layoutParams = progressView.layoutParams.apply {
                    this.width = width
                    this.height = width
                }
            }
        }

    }

    private fun prepareListeners() {
        with(_layoutBinding as FragmentPlayerBinding) {
            playPauseButton.setOnClickListener {
                // The choice follows the presenter's playing state, not the button's checked
                // state.
                if (isPlaying) pause() else play()
            }

            closeButton.setOnClickListener {
                onPlayerClose()
                finish()
            }

            backgroundSoundButton.setOnClickListener {
                // The checked state is read when the click arrives and taken as the new setting.
                val newValue = (_layoutBinding as FragmentPlayerBinding).backgroundSoundButton.isChecked
                // Saving the value makes later backgroundSoundEnabled reads return it, and the
                // presenter is told directly because it received the flag only once in prepare.
                ValueContainer.getCommonPreference(requireContext()).edit().putBoolean(BACKGROUND_SOUND_ENABLED, newValue).apply()
                presenter.backgroundSoundEnabled = newValue
                val toastText = getString(if (newValue) R.string.background_sound_enabled
                else R.string.background_sound_disabled)
                Toast.makeText(activity, toastText, Toast.LENGTH_SHORT).show()

                AnalyticsManager.backgroundSound(requireContext(), newValue)
            }
        }
    }

    val isPlaying: Boolean
        get() = presenter.isPlaying

    /**
     * A checked play/pause button means paused, so play clears it and pause sets it.
     */
    fun play() {
        presenter.play()
        show()
        (_layoutBinding as FragmentPlayerBinding).playPauseButton.isChecked = false
    }

    fun pause() {
        presenter.pause()
        // Passing false keeps the controls visible with no hide timer for as long as playback is
        // paused.
        show(false)
        (_layoutBinding as FragmentPlayerBinding).playPauseButton.isChecked = true
    }

    private fun hide() {
        // The check runs when the timer fires, so a pause during the ten-second wait leaves the
        // controls shown.
        if (isPlaying) animateOpacity(0f, 400)
    }

    private fun show(withHide: Boolean = true) {
        // Cancelling first means a burst of touches leaves only the latest ten-second (10 * 1000
        // ms) hide queued.
        visibleHandler?.removeCallbacksAndMessages(null)
        animateOpacity(1f, 400)

        if (withHide) visibleHandler =
            Handler().apply { postDelayed({ hide() }, 10 * 1000) }

    }

    /**
     * Fades the background-sound button, close button, title, subtitle and sessions text together
     * to the given alpha over the given milliseconds.
     */
    private fun animateOpacity(value: Float, duration: Long) {
        with(_layoutBinding as FragmentPlayerBinding) {
            if (backgroundSoundButton == null || closeButton == null ||
                titleTextView == null || subtitleTextView == null) return

            backgroundSoundButton.animate().alpha(value).apply {
                setDuration(duration)
                start()
            }

            closeButton.animate().alpha(value).apply {
                setDuration(duration)
                start()
            }

            titleTextView.animate().alpha(value).apply {
                setDuration(duration)
                start()
            }

            subtitleTextView.animate().alpha(value).apply {
                setDuration(duration)
                start()
            }

            sessionsTextView.animate().alpha(value).apply {
                setDuration(duration)
                start()
            }
        }

    }

    private fun showLines(){

        // The inner line fades from 0.3 to full alpha over 500 ms and the outer line does the same
        // 300 ms later, skipped if the fragment no longer has an activity.
        ObjectAnimator.ofFloat(
                (_layoutBinding as FragmentPlayerBinding).playerLine2,
                "alpha",
                0.3f,
                1f
            )
                .apply { duration = 500 }
                .start()

        (_layoutBinding as FragmentPlayerBinding).root.postDelayed({
            if (activity == null) return@postDelayed
            ObjectAnimator.ofFloat((_layoutBinding as FragmentPlayerBinding).playerLine1, "alpha", 0.3f, 1f)
                .apply { duration = 500 }
                .start()
        },
            300)
    }

    override fun onPlayerPlay() {
        showPlayButton(true)
        (_layoutBinding as FragmentPlayerBinding).playPauseButton.isChecked = false
    }

    override fun bufferingStarted() {
        // INVISIBLE hides the button while keeping its space in the layout.
        showPlayButton(false)
    }

    override fun bufferingFinished() {
        showPlayButton(true)
        // After buffering the hide timer restarts without fading the controls in.
        visibleHandler?.removeCallbacksAndMessages(null)
        visibleHandler =
            Handler().apply { postDelayed({ hide() }, 10 * 1000) }

    }

    private fun showPlayButton(show:Boolean){
        if (show) (_layoutBinding as FragmentPlayerBinding).playPauseButton.visibility = View.VISIBLE
        else (_layoutBinding as FragmentPlayerBinding).playPauseButton.visibility = View.INVISIBLE
    }

    private val backgroundSoundEnabled: Boolean
        get() = ValueContainer.getCommonPreference(requireContext()).getBoolean(BACKGROUND_SOUND_ENABLED, false)

    override fun onBackPressed(): Boolean {
        // Returning true reports the back press as handled by this fragment.
        finish()
        return true
    }

    override fun onStop() {
        super.onStop()
        // Clearing callbacks stops a queued hide from running on a stopped screen.
        visibleHandler?.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from stopping the presenter is discarded so the destroy path goes on.
        try {
            presenter.onPresenterStop()
        } catch (e: Exception) { }
    }

    override fun setAsFinished(listenDate: Date, close: Boolean) {
        isFinished = true

        // With close set, finishing goes through onBackPressed, which calls finish.
        if (close) onBackPressed()
    }

}
