/*
 * Shows one recommended subtopic as a square card during onboarding and lets the user play it or
 * skip. prepare loads the subtopic named by the "subtopic" argument, or the starter one when that
 * is empty, and stores it once the api answers. Both card buttons and clickSubtopic play the
 * stored subtopic through playCurrentDay, which logs analytics and closes the screen. Skip logs
 * and closes without playing.
 */
package com.elvivan.simplehabitapp.ui.recommendation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentOnboardingRecommendationBinding
import com.elvivan.simplehabitapp.databinding.LayoutSubtopicNewBinding
import com.elvivan.simplehabitapp.ext.getSize
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

import io.reactivex.disposables.Disposable

class OnboardingRecommendationFragment : CommonFragment(R.layout.fragment_onboarding_recommendation) {

    private var subscription: Disposable? = null
    /**
     * Null until the api answers; while it is null the play buttons only close the screen.
     */
    private var subtopic: Subtopic? = null

    private fun prepareListeners() {
        (_fragmentBinding as LayoutSubtopicNewBinding).subtopicButton.setOnClickListener {
            subtopic?.let {
                playCurrentDay(it)
            }
            finish()
        }
        (_fragmentBinding as LayoutSubtopicNewBinding).resumeButton.setOnClickListener {
            subtopic?.let {
                playCurrentDay(it)
            }
            finish()
        }
        (_layoutBinding as FragmentOnboardingRecommendationBinding).skipButton.setOnClickListener {
            AnalyticsManager.skipGuidedMeditation(requireContext())
            finish()
        }
    }

    private fun prepareRecyclerView(subtopicId : String) {
        // Without a given id the starter subtopic is shown
        val currentSubtopicId = if (subtopicId.isNotEmpty()) {
            (_layoutBinding as FragmentOnboardingRecommendationBinding).titleTextView.text = getString(R.string.recommendation_interests_text)
            // A given id also swaps the heading to the interests text.
            subtopicId
        } else {
            App.getStarterSubtopicId(requireContext())
        }
        (_fragmentBinding as LayoutSubtopicNewBinding).run {
            favoriteOnButton.visibility = View.GONE
            favoriteOffButton.visibility = View.GONE
            // The square side is the screen width less a 30 margin. For example, a width of 1080
            // with 30.px giving 90 makes a 990 by 990 container.
            val size = requireContext().getSize().x - 30.px(requireContext())
            container.layoutParams = FrameLayout.LayoutParams(size, size)
        }
        // Errors go to an empty handler, so a failed load leaves subtopic null and the card
        // unfilled. The Disposable is kept so onDestroy can dispose it.
        subscription = commonPresenter.cm.api.getSubtopic(currentSubtopicId).subscribe({
            setSubtopic(it)
        }, {})
    }

    private fun setSubtopic(subtopic: Subtopic) {
        this.subtopic = subtopic
        (_fragmentBinding as LayoutSubtopicNewBinding).run {
            titleTextView.text = subtopic.name
            detailTextView.text = getString(R.string.subtopic_minutes_text, subtopic.time)
            imageView.load(subtopic.image.imageUrl())
        }
    }

    override fun clickSubtopic(
        subtopic: Subtopic,
        subtopicImageView: View,
        finishWithoutAnimation: Boolean
    ) {
        // A click on a subtopic plays it at once.
        playCurrentDay(subtopic)
    }

    override fun inject() {
        App.getAppComp().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState).rootView
        // The card is a nested layout inside the root, so its binding is made from the
        // subtopicContainer view. The casts to LayoutSubtopicNewBinding elsewhere depend on this.
        _fragmentBinding = LayoutSubtopicNewBinding.bind(view.findViewById(R.id.subtopicContainer))
        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
    }


    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "Guided Meditation")
        // This runs on every resume, so source1 is set back to Onboarding each time the screen
        // returns.
        AnalyticsManager.source1 = "Onboarding"
    }

    override fun playCurrentDay(subtopic: Subtopic, callback: (() -> Unit)?) {
        super.playCurrentDay(subtopic, callback)
        AnalyticsManager.playGuidedMeditation(requireContext(), subtopic.name)
        // Closing here makes every play path end this onboarding step.
        finish()
    }

    override fun prepare() {
        prepareRecyclerView(requireArguments().getString("subtopic", ""))
        prepareListeners()
    }
}
