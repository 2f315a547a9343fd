/*
 * Shows the subtopics downloaded to the device in a two-column grid and keeps that list current
 * while the view exists. prepare loads the data before it sets up the toolbar, the grid and the
 * subscriptions, so the adapter already holds the list when it is attached. Two event streams
 * drive the screen: a download status event reloads the list, and a finished player closes the
 * screen. Both subscriptions go into one shared container that is cleared when the view is
 * destroyed.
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
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentAppbarRecyclerviewBinding
import com.elvivan.simplehabitapp.decorations.MarginDecoration
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.player.PlayerPresenter
import io.reactivex.disposables.CompositeDisposable

class ManageDownloadsFragment : CommonFragment(R.layout.fragment_appbar_recyclerview) {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Created lazily because requireContext throws until the fragment is attached.
     */
    private val adapter by lazy { SubtopicsVerticalAdapter(requireContext(), NAME, this, this, this) }

    companion object { private const val NAME: String = "Manage Downloads" }

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun prepare() {
        prepareData()
        prepareToolbar()
        prepareRecyclerView()
        prepareSubscribers()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState).rootView
        return rootView
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), NAME)
    }

    override fun onDestroyView() {
        // clear disposes the subscriptions but leaves the container usable, so a recreated view
        // can add new ones in prepareSubscribers.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    private fun prepareData() {
        val subtopics = App.appComp.downloadManager.getDownloadedSubtopics(requireContext())
        // The loaded list passes through dataManager before it is copied into the adapter. clear
        // followed by addAll replaces the contents in place and sends no change notification, so a
        // caller that needs a redraw must notify the adapter itself.
        dataManager.updateSubtopicsFavorite(subtopics)
        adapter.subtopicList.clear()
        adapter.subtopicList.addAll(subtopics)
    }

    private fun prepareRecyclerView() {
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.layoutManager =  GridLayoutManager(this.activity, 2)
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.addItemDecoration(MarginDecoration(6.px(requireContext()), 15.px(requireContext())))
        // The grid gets padding on every side, and clipToPadding is off so items scroll through
        // the padded area instead of being cut at its edge.
        val padding = 5.px(requireContext())
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.setPadding(padding, padding, padding, padding)
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.clipToPadding = false
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.adapter = adapter
    }

    private fun prepareSubscribers() {
        //region Player status
        compositeDisposable.add(
            Subjects.playerStatusPublishSubject.subscribe({
                // Only the OnFinished status closes the screen, and every other status is ignored.
                if (it.status == PlayerPresenter.PlayStatus.OnFinished) onBackPressed()
            }, {})
        )
        //endregion

        //region Download status
        compositeDisposable.add(
            Subjects.subtopicDownloadStatusSubject.subscribe({
                // Any download status event reloads the whole list and redraws every item,
                // whichever subtopic changed.
                prepareData()
                adapter.notifyDataSetChanged()
            }, {})
        )
        //endregion
    }

    private fun prepareToolbar() {
        (context as AppCompatActivity).setSupportActionBar((_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar)

        (context as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (context as AppCompatActivity).supportActionBar!!.setDisplayShowHomeEnabled(true)
        (context as AppCompatActivity).setTitle(getString(R.string.manage_downloads))

        (_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar.apply {
            setNavigationIcon(R.drawable.abc_ic_ab_back_material)
            // The back arrow goes through the activity's back handling rather than closing the
            // screen directly.
            setNavigationOnClickListener { (this@ManageDownloadsFragment.context as AppCompatActivity).onBackPressed() }
        }
    }
}
