/*
 * Binds one day row of a topic list: order number, title, a duration label, lock or download
 * indicators and a play button. setDay must run before any tap, since the click path force-unwraps
 * the stored day. The download indicator is read from the download manager on each bind, minutes
 * change and attach, and while the row is attached it also follows live updates from a shared
 * subject, filtered to this row's day and duration; the subscription is disposed on detach.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.api.models.Day
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.LayoutDayRowBinding
import com.elvivan.simplehabitapp.ext.getTimeFormatUsingDuration
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.managers.subjectobjects.DownloadState
import com.elvivan.simplehabitapp.views.behaviors.PlaySingleDayBehavior
import io.reactivex.disposables.Disposable

class DayViewHolder(
    private val context: Context,
    private val view: View,
    private val binding: LayoutDayRowBinding,
    private val playDayBehavior: PlaySingleDayBehavior
) : RecyclerView.ViewHolder(view) {
    private var day: Day? = null
    /**
     * Duration variant in minutes; 5 until setMinutes changes it, and part of the key for download
     * state.
     */
    private var minutes: Int = 5
    private var isSubtopicFree = false
    private var downloadStatusSubscription: Disposable? = null

    init {
        binding.dayButton.setOnClickListener {
            // Passes the currently selected minutes so the played variant matches the one shown.
            playDayBehavior.play(day!!, minutes)
        }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Drops any earlier subscription so reattaching never leaves two listeners on the
                // subject.
                downloadStatusSubscription?.dispose()
                day?.let {
                    setDownloadState(
                        App.appComp.downloadManager.getDayDownloadState(context, it._id, minutes)
                    )
                }
                downloadStatusSubscription = Subjects.dayDownloadStatusSubject.subscribe { downloadStatus ->
                    // only set status if the current day data is available
                    // and the duration displayed by dayviewholder matches
                    day?.let {
                        val matchingDay = it._id == downloadStatus.dayId
                        val matchingDuration = minutes == downloadStatus.duration
                        if (matchingDay && matchingDuration) {
                            setDownloadState(downloadStatus.state)
                        }
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                downloadStatusSubscription?.dispose()
                downloadStatusSubscription = null
            }
        })
    }

    /**
     * Picks the 10- or 20-minute variant when that variant has a positive length, otherwise the
     * base duration, then adds 6; e.g. minutes 10 with durationFor10Min 600 gives 606, while
     * minutes 5 with duration 300 gives 306.
     */
    private fun getDuration(day: Day): Double {
        val duration = day.duration
        val durationFor10Min = day.durationFor10Min
        val durationFor20Min = day.durationFor20Min
        val min = if (minutes == 10 && durationFor10Min > 0) {
            durationFor10Min
        } else if (minutes == 20 && durationFor20Min > 0) {
            durationFor20Min
        } else {
            duration
        }
        return min + 6
    }

    private fun setDownloadState(state: DownloadState) {
        // NONE hides the download icon; the lock shows only when the subtopic is not free and the
        // day is locked.
        if (state == DownloadState.NONE) {
            binding.downloadedImageView.visibility = View.GONE
            if (isSubtopicFree || !day!!.lock) {
                binding.lockImageView.visibility = View.GONE
            } else {
                binding.lockImageView.visibility = View.VISIBLE
            }
            return
        }
        binding.lockImageView.visibility = View.GONE
        binding.downloadedImageView.visibility = View.VISIBLE
        // The system download drawable is read back as the background and cast to
        // AnimationDrawable; it animates while DOWNLOADING and for any other state is stopped on
        // its first frame.
        binding.downloadedImageView.setBackgroundResource(android.R.drawable.stat_sys_download)
        val speechAnimation =
            binding.downloadedImageView.background as AnimationDrawable
        if (state == DownloadState.DOWNLOADING) {
            speechAnimation.start()
        } else {
            speechAnimation.stop()
            speechAnimation.selectDrawable(0)
        }
    }

    private fun updateDurationText() {
        binding.dayTimeView.text = getDuration(day!!).toInt().getTimeFormatUsingDuration()
    }

    fun getView(): View {
        return view
    }

    fun setDay(day: Day, number: Int, isSubtopicFree: Boolean) {
        this.day = day
        this.isSubtopicFree = isSubtopicFree
        binding.dayOrderTextView.text = number.toString()
        binding.dayTitleTextView.text = day.title
        itemView.isActivated = day.isCurrent
        // Row and button are enabled on every bind regardless of their earlier state.
        itemView.isEnabled = true
        binding.dayButton.isEnabled = true
        val state = App.appComp.downloadManager.getDayDownloadState(
            context,
            day._id,
            minutes
        )
        setDownloadState(state)
        updateDurationText()
    }

    fun setMinutes(minutes: Int) {
        // Download state is keyed by duration too, so changing minutes re-reads it for the same
        // day before relabelling.
        this.minutes = minutes
        day?.let {
            setDownloadState(
                App.appComp.downloadManager.getDayDownloadState(
                    context,
                    it._id,
                    minutes
                )
            )
        }
        updateDurationText()
    }

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup?,
            playDayBehavior: PlaySingleDayBehavior
        ): DayViewHolder {
            val binding =
                LayoutDayRowBinding.inflate(LayoutInflater.from(context), parent, false)
            return DayViewHolder(context, binding.root, binding, playDayBehavior)
        }
    }
}
