/*
 * Shows the completion screen after a meditation. prepare reads the arguments, fills in the title,
 * subtitle and image, decides which favorite and share controls are visible, and then attaches the
 * click handlers. The subtopic field is state shared by all of these: it comes from the "subtopic"
 * argument, or from SeriesPresenter.TIMER_SUBTOPIC for the unguided timer. While it is null, the
 * favorite and share handlers return without doing anything. Toggling a favorite updates the
 * visible buttons first, then the subtopic object, then calls changeFavorite with its id.
 */
package com.elvivan.simplehabitapp.ui.postmed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentPostMeditationBinding
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.NetworkManager
import com.elvivan.simplehabitapp.managers.ShareManager
import com.elvivan.simplehabitapp.ui.explore.series.SeriesPresenter
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class PostMeditationFragment : CommonFragment(R.layout.fragment_post_meditation) {

    /**
     * Stays null for title/subtitle launches other than the unguided timer.
     */
    private var subtopic: Subtopic? = null

    /**
     * Called at the end of prepare; the handlers read subtopic at click time rather than capturing
     * it here.
     */
    private fun prepareListeners() {
        (_layoutBinding as FragmentPostMeditationBinding).favoriteOnButton.setOnClickListener {
            if (subtopic == null) {
                return@setOnClickListener
            }
            // The "on" button is only visible while favorited, so clicking it removes the
            // favorite.
            updateFavorite(false)
        }

        (_layoutBinding as FragmentPostMeditationBinding).favoriteOffButton.setOnClickListener {
            if (subtopic == null) {
                return@setOnClickListener
            }
            updateFavorite(true)
        }

        (_layoutBinding as FragmentPostMeditationBinding).shareImageView.setOnClickListener {
            if (subtopic == null) {
                return@setOnClickListener
            }
            // subtopic!! is safe to dereference here only because of the null return just above.
            AnalyticsManager.clickPostMeditationShare(
                requireContext(), subtopic!!.name
            )
            showShareSubtopicDialog(
                subtopic!!,
                ShareManager.Feature.MEDITATION_FINISHED
            )
        }

        (_layoutBinding as FragmentPostMeditationBinding).continueButton.setOnClickListener {
            // The continue button works even when subtopic is null, since it does not touch
            // subtopic.
            AnalyticsManager.clickPostMeditationCTA(requireContext())
            finish()
        }
    }

    /**
     * In the timer case subtopic refers to the shared TIMER_SUBTOPIC object, so setting favorite
     * here changes that object itself and not a copy.
     */
    private fun updateFavorite(favorite: Boolean) {
        updateFavoriteToggle(favorite)
        subtopic!!.favorite = favorite
        changeFavorite(favorite, subtopic!!._id)
        AnalyticsManager.clickPostMeditationFavorite(requireContext(), subtopic!!.name)
        AnalyticsManager.favorite(requireContext(), favorite, subtopic!!.name)
    }

    /**
     * Exactly one of the two buttons is left visible, and it shows the current state: true shows
     * the "on" button and hides the "off" one.
     */
    private fun updateFavoriteToggle(favorite: Boolean) {
        if (favorite) {
            (_layoutBinding as FragmentPostMeditationBinding).favoriteOnButton.visibility = View.VISIBLE
            (_layoutBinding as FragmentPostMeditationBinding).favoriteOffButton.visibility = View.GONE
        } else {
            (_layoutBinding as FragmentPostMeditationBinding).favoriteOnButton.visibility = View.GONE
            (_layoutBinding as FragmentPostMeditationBinding).favoriteOffButton.visibility = View.VISIBLE
        }
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the root view of whatever the superclass inflated.
        val view = super.onCreateView(inflater, container, savedInstanceState).rootView
        return view
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "Post Meditation Default")
    }

    override fun prepare() {
        // A missing key gives "", which keeps the layout's default congratulation text.
        val userName = requireArguments().getString("userName", "")
        if (userName.isNotEmpty()) {
            (_layoutBinding as FragmentPostMeditationBinding).congratsTextView.text = requireContext().getString(
                R.string.post_meditation_congrats_user_title, userName
            )
        }

        // If the "subtopic" extra was not passed, this is null and the else branch uses the plain
        // title and subtitle instead.
        subtopic = requireArguments().getParcelable("subtopic")
        if (subtopic != null) {
            (_layoutBinding as FragmentPostMeditationBinding).detailTitleTextView.text = subtopic!!.name
            // With no teacher info, the subtitle keeps its layout text.
            if (subtopic!!.teacherInfo != null) {
                (_layoutBinding as FragmentPostMeditationBinding).detailSubtitleTextView.text = subtopic!!.teacherInfo!!.name
            }

            val downloadManager = App.appComp.downloadManager
            // A downloaded subtopic loads its image from the local file path; otherwise the image
            // name is turned into a remote URL through imageUrl().
            if (downloadManager.isOffline(requireContext(), subtopic!!)) {
                val imagePath =
                    downloadManager.getDownloadedFilePath(requireContext(), subtopic!!.image)
                (_layoutBinding as FragmentPostMeditationBinding).subtopicImageView.load(imagePath)
            } else {
                (_layoutBinding as FragmentPostMeditationBinding).subtopicImageView.load(subtopic!!.image.imageUrl())
            }

            // no network
            if (!NetworkManager.isNetworkAvailable(requireContext())) {
                (_layoutBinding as FragmentPostMeditationBinding).favoriteOnButton.visibility = View.GONE
                (_layoutBinding as FragmentPostMeditationBinding).favoriteOffButton.visibility = View.GONE
                (_layoutBinding as FragmentPostMeditationBinding).shareImageView.visibility = View.GONE
            } else {
                // The favorite toggle is shown only when a network is available; share keeps its
                // layout visibility.
                updateFavoriteToggle(subtopic!!.favorite)
            }
        } else {
            (_layoutBinding as FragmentPostMeditationBinding).detailTitleTextView.text = requireArguments().getString("title")
            (_layoutBinding as FragmentPostMeditationBinding).detailSubtitleTextView.text = requireArguments().getString("subtitle")
            (_layoutBinding as FragmentPostMeditationBinding).shareImageView.visibility = View.GONE

            // set timer favorite/unfavorite
            if ((_layoutBinding as FragmentPostMeditationBinding).detailTitleTextView.text == "Unguided Meditation") {
                // The timer is recognised only by the exact displayed title "Unguided Meditation";
                // share stays hidden, but favoriting works through the shared timer subtopic.
                subtopic = SeriesPresenter.TIMER_SUBTOPIC
                updateFavoriteToggle(subtopic!!.favorite)
            } else {
                (_layoutBinding as FragmentPostMeditationBinding).favoriteOnButton.visibility = View.GONE
                (_layoutBinding as FragmentPostMeditationBinding).favoriteOffButton.visibility = View.GONE
            }

            // A missing or empty subtitle hides the view entirely rather than leaving a blank
            // line.
            val subtitle = (_layoutBinding as FragmentPostMeditationBinding).detailSubtitleTextView.text
            if (subtitle == null || subtitle.isEmpty()) {
                (_layoutBinding as FragmentPostMeditationBinding).detailSubtitleTextView.visibility = View.GONE
            }
        }

        // Runs after every branch, so the handlers are attached even when the favorite and share
        // views are hidden.
        prepareListeners()
    }
}
