/*
 * Shows a topic's subtopics in a two-column grid under a toolbar titled with the topic name.
 * prepare runs its steps in a fixed order: reading the topic comes first because the toolbar title
 * and the lazily built adapter both use it. A subscription to player status closes the screen when
 * a meditation finishes, and it is released in onDestroyView. Each onResume refreshes the favorite
 * flags of the listed subtopics and redraws the grid.
 */
package com.elvivan.simplehabitapp.ui.morepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.SubtopicsVerticalAdapter
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentAppbarRecyclerviewBinding
import com.elvivan.simplehabitapp.decorations.MarginDecoration
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.player.PlayerPresenter
import com.elvivan.simplehabitapp.views.behaviors.FavoriteBehavior
import com.elvivan.simplehabitapp.views.behaviors.PlayCurrentDayBehavior
import com.elvivan.simplehabitapp.views.behaviors.SubtopicClickBehavior
import io.reactivex.disposables.Disposable

class MoreFragment : CommonFragment(R.layout.fragment_appbar_recyclerview) {
    lateinit var topic: Topic

    /**
     * Built on first access, which happens in prepareRecyclerView after topic is set. The casts
     * require this fragment to implement all three behavior interfaces, or the first access throws
     * ClassCastException.
     */
    private val adapter by lazy {
        SubtopicsVerticalAdapter(
            requireContext(),
            topic.name,
            this as SubtopicClickBehavior,
            this as PlayCurrentDayBehavior,
            this as FavoriteBehavior
        )
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        return view.rootView
    }

    /**
     * The order matters: prepareData must run before any step that reads topic or touches the
     * adapter.
     */
    override fun prepare() {
        prepareData()
        prepareToolbar()
        prepareRecyclerView()
        prepareMeditationFinished()
    }

    private fun prepareData() {
        // The "!!" throws if the "topic" argument is missing, so this screen cannot open without a
        // Topic.
        topic = requireArguments().getParcelable("topic")!!
    }

    private var meditationFinishedSubscription: Disposable? = null

    private fun prepareMeditationFinished() {
        // The error callback is empty, so a stream error is swallowed instead of reaching RxJava's
        // global error handler. After an error, though, no more statuses arrive.
        meditationFinishedSubscription = Subjects.playerStatusPublishSubject.subscribe({
            if (it.status == PlayerPresenter.PlayStatus.OnFinished)
                // This calls the fragment's own onBackPressed, which finishes the screen.
                onBackPressed()
        }, {

        })
    }

    /**
     * Disposing before super stops the finish callback from firing once the view is gone. Nulling
     * the field prevents a second dispose.
     */
    override fun onDestroyView() {
        meditationFinishedSubscription?.dispose()
        meditationFinishedSubscription = null
        super.onDestroyView()
    }

    private fun prepareRecyclerView() {
        // Subscribers keep the topic's order. Everyone else sees free subtopics first:
        // sortedByDescending on a Boolean puts true first, and the sort is stable. For example,
        // [paid A, free B, paid C, free D] becomes [B, D, A, C].
        if (App.appComp.subscriptionManager.isSubscribing()) {
            adapter.subtopicList.addAll(topic.subtopics)
        } else adapter.subtopicList.addAll(topic.subtopics.sortedByDescending { it.isFree } )

        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.layoutManager = GridLayoutManager(activity, 2)
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.addItemDecoration(MarginDecoration(6.px(requireContext()), 15.px(requireContext())))
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.adapter = adapter
    }

    /**
     * The host must be an AppCompatActivity. The binding's toolbar becomes the action bar, and its
     * back arrow routes to the activity's onBackPressed.
     */
    private fun prepareToolbar() {
        (context as AppCompatActivity).setSupportActionBar((_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar)
        (context as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (context as AppCompatActivity).supportActionBar!!.setDisplayShowHomeEnabled(true)
        (context as AppCompatActivity).title = topic.name
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar.setNavigationOnClickListener { (context as AppCompatActivity).onBackPressed() }
    }

    /**
     * Returning true reports the back press as handled after finish is called.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "See All", topic.name)
        // Runs each time the screen returns to the foreground, so favorite flags stay current
        // before every item is redrawn.
        dataManager.updateSubtopicsFavorite(adapter.subtopicList)
        adapter.notifyDataSetChanged()
    }
}
