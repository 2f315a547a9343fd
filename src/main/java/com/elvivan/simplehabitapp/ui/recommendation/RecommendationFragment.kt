/*
 * Shows up to four recommended subtopics in a two-column grid and lets the user toggle each one as
 * a favorite. prepare reads the mode from the fragment arguments, hands either a topic or a
 * subtopic id to the injected presenter, and then starts it. The presenter answers through
 * showRecommendationList. Emissions from SubscriptionManager redraw the grid, and onDestroy
 * releases both that subscription and the presenter.
 */
package com.elvivan.simplehabitapp.ui.recommendation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.SubtopicsAdapter
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentRecommendationBinding
import com.elvivan.simplehabitapp.decorations.MarginDecoration
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.views.RecommendationView
import com.elvivan.simplehabitapp.views.behaviors.FavoriteBehavior
import com.elvivan.simplehabitapp.views.behaviors.PlayCurrentDayBehavior
import com.elvivan.simplehabitapp.views.behaviors.SubtopicClickBehavior
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class RecommendationFragment: CommonFragment(R.layout.fragment_recommendation),
        SubtopicClickBehavior,
        PlayCurrentDayBehavior,
        FavoriteBehavior, RecommendationView {

    @Inject
    lateinit var presenter: RecommendationPresenter

    /**
     * Screen name sent to analytics in onResume; prepare sets it to one of two labels depending on
     * the mode.
     */
    private var type = ""

    private val adapter by lazy {
        SubtopicsAdapter(requireContext(), type, this, this, this, 20, true)
    }

    private var subscription: Disposable? = null

    override fun inject() {
        App.getAppComp().inject(this)
        // Registers this fragment as the presenter's view so the presenter can call
        // showRecommendationList on it.
        presenter.viewMethod = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    override fun prepare() {
        prepareRecyclerView()
        prepareListeners()
        prepareSubscriptionCallback()
        // The NewSeries mode reads a parcelled Topic and retitles the screen, and every other mode
        // reads the subtopic id instead.
        if(requireArguments().get("type") as RecommendationActivity.RecommendationType == RecommendationActivity.RecommendationType.NewSeries) {
            type = "New Series"
            presenter.recommendationTopic = requireArguments().getParcelable<Topic>("topic")
            (_layoutBinding as FragmentRecommendationBinding).titleTextView
                .text = getString(R.string.text_new_series)
        }
        else {
            type = "Recommended Series"
            presenter.subtopicId = requireArguments().getString("subtopicId")
        }
        // Started last, once the presenter already holds its topic or subtopic id.
        presenter.onPresenterStart()
    }

    private fun prepareListeners() {
        (_layoutBinding as FragmentRecommendationBinding).continueButton
                .setOnClickListener {
                    AnalyticsManager.clickRecommendedCTA(requireContext())
                    finish()
                }
    }

    private fun prepareRecyclerView() {
        adapter.hidePlayAction = true
        // Two columns, so the four tiles at most fill two rows.
        val manager = GridLayoutManager(context, 2)
        (_layoutBinding as FragmentRecommendationBinding).recyclerView
            .layoutManager = manager
        (_layoutBinding as FragmentRecommendationBinding).recyclerView
            .addItemDecoration(MarginDecoration(6.px(requireContext()), 20.px(requireContext())))
        (_layoutBinding as FragmentRecommendationBinding).recyclerView.adapter = adapter
    }

    private fun prepareSubscriptionCallback() {
        // Drops any earlier subscription so that a repeated prepare never leaves two listeners
        // attached to the subject.
        subscription?.dispose()
        subscription = SubscriptionManager.subject
                .subscribe({
                    // Redraws every tile on each emission from the subject.
                    adapter.notifyDataSetChanged()
                }, {})
    }

    override fun showRecommendationList(subtopics: List<Subtopic>) {
        // Keeps only the first four: subList(0,4) takes indices 0 to 3, so 7 subtopics give 4
        // tiles and 3 give 3. Items are appended to the adapter's existing list rather than
        // replacing it.
        if(subtopics.size > 4) adapter.subtopicList.addAll(subtopics.subList(0,4))
        else adapter.subtopicList.addAll(subtopics)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
        subscription = null
        // The presenter is stopped only after the subscription has been disposed and cleared.
        presenter.onPresenterStop()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), type)
    }

    override fun clickSubtopic(
            subtopic: Subtopic,
            subtopicImageView: View,
            finishWithoutAnimation: Boolean,
    ) {
        // A tile tap toggles the favorite instead of opening the subtopic. The flag is flipped
        // first so that analytics and changeFavorite both receive the new value. The logged
        // position comes from indexOf, which gives -1 for a subtopic not in the list.
        subtopic.favorite = !subtopic.favorite
        AnalyticsManager.clickRecommendedTile(requireContext(), subtopic.name,
                subtopic.favorite, adapter.subtopicList.indexOf(subtopic))
        changeFavorite(subtopic.favorite, subtopic._id)
        adapter.notifyDataSetChanged()
    }

    /**
     * Does nothing when called; prepareRecyclerView sets hidePlayAction to true on the adapter.
     */
    override fun playCurrentDay(subtopic: Subtopic, callback: (() -> Unit)?) { }
}
