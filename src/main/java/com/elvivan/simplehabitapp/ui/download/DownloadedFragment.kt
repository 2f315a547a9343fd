/*
 * Shows the subtopics already stored on the device in a two-column grid, or an empty-state panel
 * when there are none. prepare loads the data before it sets up the toolbar and the list, so the
 * adapter's list is filled before the adapter is attached to the RecyclerView. The fragment itself
 * acts as the click, play and favorite handler for the adapter. The refresh icon sends the user
 * back through the splash screen.
 */
package com.elvivan.simplehabitapp.ui.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.SubtopicsVerticalAdapter
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentDownloadedBinding
import com.elvivan.simplehabitapp.decorations.MarginDecoration
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.ui.auth.splash.SplashActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.player.PlayerActivity
import com.elvivan.simplehabitapp.views.behaviors.FavoriteBehavior
import com.elvivan.simplehabitapp.views.behaviors.PlayCurrentDayBehavior
import com.elvivan.simplehabitapp.views.behaviors.SubtopicClickBehavior

class DownloadedFragment : CommonFragment(R.layout.fragment_downloaded) {

    /**
     * Built on first access, which needs the fragment attached because requireContext is called.
     * The casts require this fragment to implement all three behavior interfaces, otherwise
     * creation throws ClassCastException.
     */
    private val adapter by lazy {
        SubtopicsVerticalAdapter(
            requireContext(),
            NAME,
            this@DownloadedFragment as SubtopicClickBehavior,
            this@DownloadedFragment as PlayCurrentDayBehavior,
            this@DownloadedFragment as FavoriteBehavior
        )
    }

    override fun prepare() {
        prepareData()
        prepareToolbar()
        prepareRecyclerView()
        prepareListeners()
    }

    private fun prepareData() {
        val downloadedSubtopics = App.appComp.downloadManager.getDownloadedSubtopics(requireContext())
        // When there are no downloads, only the empty panel is made visible and the adapter list
        // is left untouched.
        if (downloadedSubtopics.isEmpty()) (_layoutBinding as FragmentDownloadedBinding).noContentContainer.root.visibility = View.VISIBLE
        else {
            // Favorite flags are refreshed on the loaded subtopics before those subtopics replace
            // the adapter's contents.
            dataManager.updateSubtopicsFavorite(downloadedSubtopics)
            adapter.subtopicList.clear()
            adapter.subtopicList.addAll(downloadedSubtopics)
        }
    }

    private fun prepareListeners() {
        (_layoutBinding as FragmentDownloadedBinding).refreshImageView.setOnClickListener {
            SplashActivity.startActivity(requireContext())
        }
    }

    private fun prepareRecyclerView() {
        (_layoutBinding as FragmentDownloadedBinding).recyclerView.apply {
            layoutManager = GridLayoutManager(activity, 2)
            addItemDecoration(MarginDecoration(6.px(requireContext()), 15.px(requireContext())))
            // Vertical padding is twice the horizontal padding. With clipToPadding off, items
            // scroll through the padded area instead of being cut off at its edge.
            5.px(requireContext()).let { px -> setPadding(px, px*2, px, px*2) }
            clipToPadding = false
            adapter = this@DownloadedFragment.adapter
        }
    }

    private fun prepareToolbar() {
        (context as AppCompatActivity).apply {
            setSupportActionBar((_layoutBinding as FragmentDownloadedBinding).toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setDisplayShowHomeEnabled(false)
            title = NAME
        }
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), NAME)
        // Rebinds every item on each resume, so the grid reflects changes made while the screen
        // was not visible.
        adapter.notifyDataSetChanged()
    }

    override fun playCurrentDay(subtopic: Subtopic, callback: (() -> Unit)?) {
        // Opens the player on the subtopic's next day with the minutes selected for that subtopic,
        // passing this fragment and the optional callback through.
        PlayerActivity.startActivity(
            activity,
            subtopic.getNextDay(requireContext()),
            subtopic,
            getSubtopicSelectedMinutes(subtopic),
            this,
            callback
        )
    }

    companion object {
        private const val NAME = "Downloaded Content"
    }

}
