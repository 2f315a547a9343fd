/*
 * Binds one subtopic to a card row in a RecyclerView list and turns taps on the row into calls on
 * the injected behaviors. setSubtopic is the entry point: it stores the subtopic and options, then
 * runs prepareResume, the image load, prepareTag, updateDetailText, prepareFavorite and
 * updateDownload in that order, so later steps can hide views that earlier steps showed. The
 * download and favorite subjects are subscribed only while the row is attached. Their callbacks
 * refresh the row only when the event's subtopic id matches the subtopic currently bound. Favorite
 * taps flip the toggle at once but report a change only when the stored flag really changes.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Day
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.LayoutSubtopicBinding
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.NetworkManager
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.managers.subjectobjects.DownloadState
import com.elvivan.simplehabitapp.views.behaviors.FavoriteBehavior
import com.elvivan.simplehabitapp.views.behaviors.PlayCurrentDayBehavior
import com.elvivan.simplehabitapp.views.behaviors.SubtopicClickBehavior
import io.reactivex.disposables.CompositeDisposable

class SubtopicViewHolder(
    private val binding: LayoutSubtopicBinding,
    private val context: Context,
    private val subtopicClickBehavior: SubtopicClickBehavior,
    private val playCurrentDayBehavior: PlayCurrentDayBehavior,
    private val favoriteBehavior: FavoriteBehavior
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Inflates the layout without attaching it, since RecyclerView attaches item views itself
         * and the parent only supplies layout params.
         */
        fun create(
            context: Context,
            parent: ViewGroup?,
            subtopicClickBehavior: SubtopicClickBehavior,
            playCurrentDayBehavior: PlayCurrentDayBehavior,
            favoriteBehavior: FavoriteBehavior
        ) = SubtopicViewHolder(LayoutSubtopicBinding.inflate(LayoutInflater.from(context), parent, false).apply {
            // Turning corner-overlap prevention off keeps the card from adding extra padding to
            // hold content inside its rounded corners.
            cardView.setPreventCornerOverlap(false)
        }, context, subtopicClickBehavior, playCurrentDayBehavior, favoriteBehavior)
    }

    /**
     * Set on every setSubtopic call; while true, prepareResume hides the resume container whatever
     * the subtopic's progress.
     */
    private var hidePlayAction = false
    /**
     * Holds only the subscriptions of the current attachment; it is cleared on both attach and
     * detach.
     */
    private val subjectSubscriptions = CompositeDisposable()
    /**
     * Set by setSubtopic and never null afterwards: it is empty for timer mode, the play string
     * when the caller passes none, and otherwise the caller's text.
     */
    private var actionText: String? = null

    /**
     * Null until setSubtopic runs; every listener checks it, so taps before binding do nothing.
     */
    @JvmField
    var subtopic: Subtopic? = null

    init {
        initListeners()
    }

    private fun initListeners() {
        // Passes the row's image view along with the subtopic to the click behavior.
        binding.subtopicButton.setOnClickListener {
            subtopic?.let {
                subtopicClickBehavior.clickSubtopic(it, binding.subtopicImageView)
            }
        }

        binding.resumeButton.setOnClickListener {
            subtopic?.let {
                playCurrentDayBehavior.playCurrentDay(it)
            }
        }

        // The on-button shows while the subtopic is a favorite, so tapping it unsets the favorite
        // and tapping the off-button sets it.
        binding.favoriteOnButton.setOnClickListener {
            updateFavorite(false)
        }
        binding.favoriteOffButton.setOnClickListener {
            updateFavorite(true)
        }

        // The row listens to the subjects only while attached, so they hold no detached row.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Clearing first means a repeated attach never stacks duplicate subscriptions.
                subjectSubscriptions.clear()
                subtopic?.let {
                    // Reads the state right away because events sent while the row was detached
                    // were missed.
                    updateDownload(App.appComp.downloadManager.getDownloadState(context, it._id))
                }
                subjectSubscriptions.add(Subjects.subtopicDownloadStatusSubject.subscribe {
                    // Rows are recycled, so events for any other subtopic id are ignored.
                    if (subtopic?._id == it.subtopicId) {
                        updateDownload(App.appComp.downloadManager.getDownloadState(context, it.subtopicId))
                    }
                })

                subjectSubscriptions.add(Subjects.favoriteUpdateSubject.subscribe {
                    subtopic?.let { subtopic ->
                        if (subtopic._id == it.subtopicId) {
                            // Takes the flag from the bound model, not from the event; the event
                            // only says which subtopic changed.
                            updateFavoriteToggle(subtopic.favorite)
                        }
                    }
                })
            }

            override fun onViewDetachedFromWindow(v: View) {
                // clear rather than dispose keeps the container usable for the next attach.
                subjectSubscriptions.clear()
            }
        })
    }

    private fun isTimer(subtopic: Subtopic): Boolean {
        return subtopic.mode == "timer"
    }

    /**
     * Only ever hides the favorite buttons; because it runs after updateFavoriteToggle in
     * setSubtopic, an offline subtopic loses both buttons.
     */
    private fun prepareFavorite() {
        subtopic?.let {
            val downloadManager = App.appComp.downloadManager
            if (downloadManager.isOffline(context, it)) {
                binding.favoriteOnButton.visibility = View.GONE
                binding.favoriteOffButton.visibility = View.GONE
            }
        }
    }

    private fun prepareResume(subtopic: Subtopic, forceShowResume: Boolean) {
        // Hidden when play is suppressed or there are no days; hidden when the next index is
        // negative unless forceShowResume is set; otherwise visible. setSubtopic still hides the
        // container afterwards when hidePlayImage is true.
        if (hidePlayAction || subtopic.numberOfDays == 0) {
            binding.resumeContainer.visibility = View.GONE
        } else if (subtopic.getNextIndex(context) < 0 && !forceShowResume) {
            binding.resumeContainer.visibility = View.GONE
        } else {
            binding.resumeContainer.visibility = View.VISIBLE
        }

        updateText()
    }

    private fun prepareTag() {
        // Resets the coming-soon, dim and enabled state first so a recycled row does not keep a
        // previous subtopic's disabled look; paidView is set by every branch instead.
        val subtopic = this.subtopic ?: return
        binding.comingSoonTextView.visibility = View.GONE
        binding.dimCover.visibility = View.GONE
        binding.subtopicButton.isEnabled = true
        if (subtopic.isDisabled) {
            binding.comingSoonTextView.visibility = View.VISIBLE
            binding.dimCover.visibility = View.VISIBLE
            binding.paidView.visibility = View.GONE
            binding.favoriteOnButton.visibility = View.GONE
            binding.favoriteOffButton.visibility = View.GONE
            binding.subtopicButton.isEnabled = false

        } else if (subtopic.isFree || App.appComp.subscriptionManager.isSubscribing()
            || subtopic.hasFreeDays()
            || !NetworkManager.isNetworkAvailable(context)
            || App.appComp.downloadManager.getDownloadState(context, subtopic._id) == DownloadState.DOWNLOADED
        ) {
            //gone
            binding.paidView.visibility = View.GONE
        } else {
            //visible
            binding.paidView.visibility = View.VISIBLE
        }
    }

    /**
     * Example: subtopic time 5 and days with a normal file and a 10-minute file give the set {5,
     * 10} and "5·10 mins". With time 10 the duplicate collapses to "10 mins". With no files or no
     * days it falls back to "5 mins".
     */
    private fun updateDetailText(subtopic: Subtopic, days: List<Day>) {
        var useNormal = false
        var use10Min = false
        var use20Min = false
        days.forEach {
            if (!it.fileName.isNullOrEmpty())
                useNormal = true
            if (!it.fileNameFor10Min.isNullOrEmpty())
                use10Min = true
            if (!it.fileNameFor20Min.isNullOrEmpty())
                use20Min = true
        }

        // A sorted set orders the minutes ascending and drops duplicates.
        val set = sortedSetOf<Int>()
        if (useNormal) set.add(subtopic.time)
        if (use10Min) set.add(10)
        if (use20Min) set.add(20)

        if (set.isEmpty()) {
            updateDetailText(subtopic.name, "${subtopic.time} mins")
        } else {
            val time = set.joinToString(separator = "·", postfix = " mins")
            updateDetailText(subtopic.name, time)
        }
    }

    /**
     * Fills the separate title and minutes views and also builds a two-line version of the same
     * text for detailTitleTextView.
     */
    private fun updateDetailText(subtopicName: String, minutesInfo: String) {
        binding.titleTextView.text = subtopicName
        binding.minutesTextView.text = minutesInfo

        val title = SpannableString(subtopicName)
        val minutes = SpannableString(minutesInfo).apply {
            setSpan(
                AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.font_small)),
                0,
                minutesInfo.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.white_40)),
                0,
                minutesInfo.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Adds extra height to the minutes line through DetailLineSpan.
            setSpan(DetailLineSpan(), 0, minutesInfo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // TextUtils.concat keeps the spans of both parts in the result.
        val detailSpan = TextUtils.concat(title, "\n", minutes)

        binding.detailTitleTextView.text = detailSpan
    }

    private fun updateDownload(it: DownloadState) {
        if (it == DownloadState.DOWNLOADED) {
            binding.downloadedImageView.visibility = View.VISIBLE
        } else {
            binding.downloadedImageView.visibility = View.GONE
        }
    }

    /**
     * The toggle is updated before the check, so the view always matches the tap. If the stored
     * flag already equals the new value, it returns before the behavior call and the analytics
     * event.
     */
    private fun updateFavorite(it: Boolean) {
        updateFavoriteToggle(it)
        subtopic?.let { subtopic ->
            if (subtopic.favorite != it) {
                subtopic.favorite = it
            } else return

            favoriteBehavior.changeFavorite(it, subtopic._id)
            AnalyticsManager.favorite(context, it, subtopic.name)
        }
    }

    private fun updateFavoriteToggle(it: Boolean) {
        if (it) {
            binding.favoriteOnButton.visibility = View.VISIBLE
            binding.favoriteOffButton.visibility = View.GONE
        } else {
            binding.favoriteOffButton.visibility = View.VISIBLE
            binding.favoriteOnButton.visibility = View.GONE
        }
    }

    /**
     * actionText wins when no subtopic is bound, when the subtopic has one day or fewer, or when a
     * multi-day subtopic's next index is negative. Otherwise it shows a day label: next index 2 of
     * 5 days gives "Day 3", and index 5 of 5 wraps to "Day 1".
     */
    private fun updateText() {
        if (actionText != null) {
            if (subtopic != null) {
                if (subtopic!!.numberOfDays > 1) {
                    if (subtopic!!.getNextIndex(context) < 0) {
                        binding.resumeText.text = actionText
                        return
                    }
                } else {
                    binding.resumeText.text = actionText
                    return
                }
            } else {
                binding.resumeText.text = actionText
                return
            }
        }

        subtopic?.let {
            val index = it.getNextIndex(context)
            val newIndex = if (index >= it.numberOfDays) 0 else index
            binding.resumeText.text = "Day ${newIndex + 1}"
        }
    }

    fun setLines(lines: Int) {
        binding.detailTitleTextView.setLines(lines)
    }

    /**
     * With the defaults, the play image and resume container stay hidden and the caller's action
     * text is replaced by the play string.
     */
    fun setSubtopic(
        subtopic: Subtopic,
        forceShowResume: Boolean = false,
        actionText: String? = null,
        hidePlayAction: Boolean = false,
        hidePlayImage: Boolean = true
    ) {
        this.subtopic = subtopic
        this.hidePlayAction = hidePlayAction

        // Timer mode overrides any caller text with an empty string.
        if (isTimer(subtopic))
            this.actionText = ""
        else if (actionText == null)
            this.actionText = context.getString(R.string.play)
        else
            this.actionText = actionText

        prepareResume(subtopic, forceShowResume)

        // This overrides the visibility chosen by prepareResume. Showing the play image also hides
        // the description container and shows the minutes line.
        if (hidePlayImage) {
            binding.resumeImageView.setImageResource(R.drawable.ic_round_button_opaque)
            binding.resumeContainer.visibility = View.GONE
            binding.minutesTextView.visibility = View.GONE
        } else {
            binding.resumeImageView.setImageResource(R.drawable.ic_round_button)
            binding.minutesTextView.visibility = View.VISIBLE
            binding.descriptionContainer.visibility = View.GONE

        }

        updateFavoriteToggle(subtopic.favorite)

        // Image source order: the downloaded file when offline, then the bundled resource when the
        // image string is empty, else the remote URL.
        App.appComp.downloadManager.let { manager ->
            if (manager.isOffline(context, subtopic)) {
                val filePath = manager.getDownloadedFilePath(context, subtopic.image)
                binding.subtopicImageView.load(filePath)
            } else if (subtopic.image.isEmpty()) {
                binding.subtopicImageView.load(subtopic.imageResId)
            } else {
                binding.subtopicImageView.load(subtopic.image.imageUrl())
            }
        }

        prepareTag()

        updateDetailText(subtopic, subtopic.days)

        prepareFavorite()

        // Refreshes the downloaded marker here as well, because the attach listener may have run
        // before this subtopic was bound.
        updateDownload(App.appComp.downloadManager.getDownloadState(context, subtopic._id))
    }

    private class DetailLineSpan : LineHeightSpan {
        override fun chooseHeight(
            text: CharSequence?,
            start: Int,
            end: Int,
            spanstartv: Int,
            v: Int,
            fm: Paint.FontMetricsInt?
        ) {
            // Moving top and ascent 15 px further up makes the minutes line taller, which adds
            // space above it. It returns early when no font metrics are given.
            fm?.top = fm?.top?.minus(15) ?: return
            fm?.ascent = fm?.ascent?.minus(15) ?: return
        }

    }
}
