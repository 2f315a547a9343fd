/*
 * Shows a two-column grid of subtopics for one topic and closes itself when the player reports
 * that playback finished. In prepare it reads the topic from its arguments, attaches itself to
 * MoreOTGPresenter and starts the request; the presenter then calls showSubtopics with the
 * results. The adapter's list is shared state: it is refilled by showSubtopics and has its
 * favorite flags refreshed on every resume.
 */
package com.elvivan.simplehabitapp.ui.moreotg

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
import com.elvivan.simplehabitapp.databinding.FragmentAppbarRecyclerviewBinding
import com.elvivan.simplehabitapp.decorations.MarginDecoration
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.player.PlayerPresenter
import com.elvivan.simplehabitapp.views.MoreOTGView
import com.elvivan.simplehabitapp.views.behaviors.FavoriteBehavior
import com.elvivan.simplehabitapp.views.behaviors.PlayCurrentDayBehavior
import com.elvivan.simplehabitapp.views.behaviors.SubtopicClickBehavior
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class MoreOTGFragment : CommonFragment(R.layout.fragment_appbar_recyclerview), MoreOTGView {

    lateinit var topicName: String
    /**
     * Built on first use from topicName, so topicName must be set in prepare before anything
     * touches the adapter. The fragment passes itself as the click, play and favorite handler, so
     * the casts throw ClassCastException unless it implements those interfaces.
     */
    private val adapter by lazy {
        SubtopicsVerticalAdapter(requireContext(), topicName,
                this as SubtopicClickBehavior, this as PlayCurrentDayBehavior, this as FavoriteBehavior
        )
    }
    @Inject
    lateinit var presenter: MoreOTGPresenter
    private var playerStatusSubscription: Disposable? = null

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState)!!.rootView
    }

    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "OTG More", topicName)
        // Reapplies favorite flags to the list already shown each time the screen resumes, so
        // favorites changed while it was hidden appear without a new request.
        dataManager.updateSubtopicsFavorite(adapter.subtopicList)
        adapter.notifyDataSetChanged()
    }

    override fun prepare() {
        // Read first because the lazy adapter and the toolbar title both depend on it. The !!
        // throws if the argument is missing.
        topicName = requireArguments().getString(MoreOTGActivity.KEY_TOPIC_NAME)!!
        // The view is attached before setTopic, so the loader and the results of the request reach
        // this fragment.
        presenter.viewMethod = this
        presenter.onPresenterStart()

        val topicId = requireArguments().getString(MoreOTGActivity.KEY_TOPIC_ID)!!

        presenter.setTopic(topicId)

        prepareToolbar()
        prepareRecyclerView()
        prepareSubscribers()
    }

    private fun prepareSubscribers() {
        // Any status other than OnFinished is ignored. The handle is kept so that onDestroyView
        // can stop it.
        playerStatusSubscription = Subjects.playerStatusPublishSubject.subscribe({
            if (it.status == PlayerPresenter.PlayStatus.OnFinished) {
                onBackPressed()
            }
        }, {
            // Errors are ignored
        })
    }

    override fun onDestroyView() {
        // Disposing here stops a later OnFinished event from calling finish after the view is
        // gone.
        playerStatusSubscription?.dispose()
        playerStatusSubscription = null
        super.onDestroyView()
    }

    private fun prepareToolbar() {
        // Throws if the host is not an AppCompatActivity. The toolbar from the binding becomes the
        // action bar, with a back arrow and a title built from topicName.
        val context = context as AppCompatActivity
        context.setSupportActionBar((_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar)
        (context as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (context as AppCompatActivity).supportActionBar!!.setDisplayShowHomeEnabled(true)
        (context as AppCompatActivity).title = "More for $topicName"
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar.setNavigationOnClickListener {
            (this.context as AppCompatActivity).onBackPressed()
        }
    }

    private fun prepareRecyclerView() {
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.layoutManager = GridLayoutManager(activity, 2)
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.addItemDecoration(MarginDecoration(6.px(requireContext()), 20.px(requireContext())))
        val padding = 5.px(requireContext())
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.setPadding(padding, padding, padding, padding)
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.clipToPadding = false
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.adapter = adapter
    }


    override fun showSubtopics(subtopics: List<Subtopic>) {
        // The contents are replaced in place rather than the list being swapped, because the
        // adapter keeps this list object. Favorite flags are applied before the single notify.
        adapter.subtopicList.clear()
        adapter.subtopicList.addAll(subtopics)
        dataManager.updateSubtopicsFavorite(adapter.subtopicList)
        adapter.notifyDataSetChanged()
    }

}
