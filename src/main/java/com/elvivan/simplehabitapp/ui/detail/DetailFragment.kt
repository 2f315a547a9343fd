/*
 * Shows one subtopic's detail screen and turns taps on it into presenter, download, favorite and
 * player actions. prepare() reads the subtopic from the arguments, sets up the toolbar, header
 * buttons and RecyclerView, and starts DetailPresenter, which then calls showSubtopic to fill a
 * RecyclerViewMergeAdapter with an optional minutes row, an optional download toggle row, a
 * description row and the days list. The chosen duration is shared state: getSubtopicMinutes feeds
 * it to downloads, player launches and the days adapter, and clickMinutes changes it. Rx
 * subscriptions to the download and player subjects are collected in one CompositeDisposable and
 * dropped in onDestroy.
 */
package com.elvivan.simplehabitapp.ui.detail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.DaysAdapter
import com.elvivan.simplehabitapp.adapters.RecyclerViewMergeAdapter
import com.elvivan.simplehabitapp.api.models.Day
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.ContentDetailBinding
import com.elvivan.simplehabitapp.databinding.FragmentDetailBinding
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.NetworkManager
import com.elvivan.simplehabitapp.managers.SHDownloadManager
import com.elvivan.simplehabitapp.managers.ShareManager
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.managers.subjectobjects.DownloadState
import com.elvivan.simplehabitapp.ui.explore.Selectable
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.player.PlayerActivity
import com.elvivan.simplehabitapp.ui.ElviVanActivity
import com.elvivan.simplehabitapp.ui.player.PlayerPresenter
import com.elvivan.simplehabitapp.viewholders.DetailDescriptionViewHolder
import com.elvivan.simplehabitapp.viewholders.DetailMinutesOptionViewHolder
import com.elvivan.simplehabitapp.viewholders.DownloadToggleViewHolder
import com.elvivan.simplehabitapp.views.DetailView
import com.elvivan.simplehabitapp.views.behaviors.DownloadBehavior
import com.elvivan.simplehabitapp.views.behaviors.MinutesClickBehavior
import com.elvivan.simplehabitapp.views.behaviors.PlaySingleDayBehavior

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class DetailFragment : CommonFragment(R.layout.fragment_detail), DetailView,
    PlaySingleDayBehavior, MinutesClickBehavior, DownloadBehavior, Selectable {

    @Inject lateinit var downloadManager: SHDownloadManager
    @Inject lateinit var presenter: DetailPresenter
    /**
     * Read from the arguments in prepare and set to true by every favorite change through
     * changeFavorite.
     */
    private var finishWithoutAnimation = false

    /**
     * Row views are built on first access; requireContext throws if that happens while the
     * fragment is detached.
     */
    private val minutesOptionViewHolder by lazy {
        DetailMinutesOptionViewHolder.create(requireContext(), null, this)
    }
    private val downloadToggleViewHolder by lazy {
        DownloadToggleViewHolder.create(requireContext(), null, this)
    }
    private val detailViewHolder by lazy {
        DetailDescriptionViewHolder.create(requireContext(), null, this)
    }
    private val daysViewAdapter by lazy {
        DaysAdapter(requireContext(), this)
    }
    /**
     * Holds the single rows and daysViewAdapter, shown in the order they are added in
     * showSubtopic.
     */
    private val adapter by lazy {
        RecyclerViewMergeAdapter()
    }
    /**
     * Collects every Rx subscription made here so onDestroy can drop them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The saved choice counts only while the minutes row is in the merged list, which showSubtopic
     * adds only when it finds more than one duration; until then, or with one duration,
     * subtopic.time is used.
     */
    private fun getSubtopicMinutes(subtopic: Subtopic): Int {
        return if (adapter.contains(minutesOptionViewHolder)) {
            getSubtopicSelectedMinutes(subtopic)
        } else {
            subtopic.time
        }
    }

    /**
     * Casts the binding set in onCreateView, so this must run after onCreateView.
     */
    private fun initRecyclerView() {
        (_fragmentBinding as ContentDetailBinding).recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (_fragmentBinding as ContentDetailBinding).recyclerView.adapter = adapter
        (_fragmentBinding as ContentDetailBinding).recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
    }

    private fun play(day: Day, subtopic: Subtopic, clickedMinutes: Int) {
        // Podcast mode is chosen only when the subtopic's mode is exactly "podcast".
        PlayerActivity.startActivity(activity, day, subtopic, clickedMinutes, this, isPodcast = subtopic.mode == "podcast")
    }

    private fun prepareListeners() {
        (_layoutBinding as FragmentDetailBinding).fab.setOnClickListener { presenter.playCurrentDay() }
        (_layoutBinding as FragmentDetailBinding).favoriteOnButton.setOnClickListener { updateFavorite(false) }
        (_layoutBinding as FragmentDetailBinding).favoriteOffButton.setOnClickListener { updateFavorite(true) }
        (_layoutBinding as FragmentDetailBinding).shareImageView.setOnClickListener { share() }
        // Events for every subtopic and duration arrive here; the toggle changes only when both
        // the shown subtopic and the current duration match, so a download of another duration
        // leaves it as is. presenter.subtopic is read on each event, so it must be set before this
        // subscription starts.
        compositeDisposable.add(Subjects.subtopicDownloadStatusSubject.subscribe {
            val subtopic = presenter.subtopic
            if (subtopic._id == it.subtopicId && getSubtopicMinutes(subtopic) == it.duration) {
                downloadToggleViewHolder.setState(it.state)
            }
        })
    }

    /**
     * Assumes the hosting context is an AppCompatActivity; after setSupportActionBar the action
     * bar is expected to be non-null, which the !! calls rely on.
     */
    private fun prepareToolbar(subtopic: Subtopic) {
        (context as AppCompatActivity).setSupportActionBar((_layoutBinding as FragmentDetailBinding).toolbar)
        (context as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (context as AppCompatActivity).supportActionBar!!.setDisplayShowHomeEnabled(true)
        (context as AppCompatActivity).title = subtopic.name
        (_layoutBinding as FragmentDetailBinding).toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        (_layoutBinding as FragmentDetailBinding).toolbar.setNavigationOnClickListener { (context as AppCompatActivity).onBackPressed() }
    }

    private fun prepareViews(subtopic: Subtopic) {
        minutesOptionViewHolder.setSelectedMinutes(getSubtopicSelectedMinutes(subtopic))
        // This local shadows the injected field, so the offline check uses the instance from
        // App.appComp.
        val downloadManager = App.appComp.downloadManager
        // For an offline subtopic the header image comes from the downloaded file, and favorite
        // and share are hidden.
        if (downloadManager.isOffline(requireContext(), subtopic)) {
            val path = downloadManager.getDownloadedFilePath(requireContext(), subtopic.image)
            (_layoutBinding as FragmentDetailBinding).toolbarImageView.load(path)
            (_layoutBinding as FragmentDetailBinding).favoriteOnButton.visibility = View.GONE
            (_layoutBinding as FragmentDetailBinding).favoriteOffButton.visibility = View.GONE
            (_layoutBinding as FragmentDetailBinding).shareImageView.visibility = View.GONE
        } else {
            (_layoutBinding as FragmentDetailBinding).favoriteOnButton.visibility = View.VISIBLE
            (_layoutBinding as FragmentDetailBinding).favoriteOffButton.visibility = View.VISIBLE
            (_layoutBinding as FragmentDetailBinding).shareImageView.visibility = View.VISIBLE
            (_layoutBinding as FragmentDetailBinding).toolbarImageView.load(subtopic.image.imageUrl())
        }
    }

    private fun prepareWith(subtopic: Subtopic) {
        // prepareViews stores presenter.subtopic only after the toolbar and views are set;
        // prepareListeners needs it already stored, and initRecyclerView attaches the still-empty
        // merged adapter that showSubtopic fills later.
        prepareToolbar(subtopic)
        prepareViews(subtopic)
        presenter.subtopic = subtopic
        prepareListeners()
        initRecyclerView()
        startEnterAnimations()
    }

    private fun share() {
        showShareSubtopicDialog(presenter.subtopic, ShareManager.Feature.SERIES_DETAIL)
    }

    /**
     * The floating play button appears 700 ms after setup.
     */
    private fun startEnterAnimations() {
        (_layoutBinding as FragmentDetailBinding).fab.postDelayed({ (_layoutBinding as FragmentDetailBinding).fab.show() }, 700)
    }

    /**
     * The toggle is flipped first, then the subtopic object held by the presenter is changed in
     * place, the change is sent through changeFavorite and an analytics event records it.
     */
    private fun updateFavorite(favorite: Boolean) {
        updateFavoriteToggle(favorite)
        with(presenter.subtopic) {
            this.favorite = favorite
            changeFavorite(favorite, _id)
            AnalyticsManager.favorite(requireContext(), favorite, name)
        }
    }

    /**
     * Exactly one of the two buttons is visible: the on button while favorite, and tapping it
     * calls updateFavorite(false), as set up in prepareListeners.
     */
    private fun updateFavoriteToggle(favorite: Boolean) {
        if (favorite) {
            (_layoutBinding as FragmentDetailBinding).favoriteOnButton.visibility = View.VISIBLE
            (_layoutBinding as FragmentDetailBinding).favoriteOffButton.visibility = View.GONE
        } else {
            (_layoutBinding as FragmentDetailBinding).favoriteOffButton.visibility = View.VISIBLE
            (_layoutBinding as FragmentDetailBinding).favoriteOnButton.visibility = View.GONE
        }
    }

    override fun changeFavorite(favorite: Boolean, subtopicId: String) {
        super.changeFavorite(favorite, subtopicId)
        finishWithoutAnimation = true
    }

    override fun clickDownload(download: Boolean) {
        val subtopic = presenter.subtopic
        if (download) {
            // Without a subscription nothing is downloaded: the subscription screen opens and the
            // toggle is put back to NONE so it does not stay switched on.
            if (App.appComp.subscriptionManager.isSubscribing()) {
                AnalyticsManager.downloadToggled(requireContext(), subtopic._id, download)
                downloadManager.download(requireContext(), subtopic, getSubtopicMinutes(subtopic))
            } else {
                startSubscriptionActivity("Series Detail - Download Toggle", subtopic)
                AnalyticsManager.attemptToggleDownload(requireContext(), subtopic._id)
                downloadToggleViewHolder.setState(DownloadState.NONE)
            }
        } else {
            // Deletes only the files for the duration now in effect; other durations keep their
            // files.
            downloadManager.delete(requireContext(), subtopic, getSubtopicMinutes(subtopic))
            AnalyticsManager.downloadToggled(requireContext(), subtopic._id, download)
        }
    }

    /**
     * Stores the new choice, then refreshes the toggle with that duration's own download state,
     * tells the days adapter and rebinds the whole merged list.
     */
    override fun clickMinutes(minutes: Int) {
        val subtopic = presenter.subtopic
        setSubtopicSelectedMinutes(subtopic, minutes)
        val state =
            downloadManager.getDownloadState(requireContext(), subtopic._id, minutes)
        downloadToggleViewHolder.setState(state)
        daysViewAdapter.setMinutes(minutes)
        adapter.notifyDataSetChanged()
    }

    override fun inject() = App.appComp.inject(this)

    /**
     * Always consumes the back press by finishing this screen.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The recycler view is found inside the inflated layout and bound separately, giving the
        // two bindings the rest of the class casts.
        val view = super.onCreateView(inflater, container, savedInstanceState).rootView
        _fragmentBinding = ContentDetailBinding.bind(view.findViewById(R.id.recyclerView))
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The composite is cleared and then disposed, so it accepts no further subscriptions
        // afterwards.
        compositeDisposable.clear()
        compositeDisposable.dispose()
        presenter.onPresenterStop()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "Detail", trackSource = true)
        showLoader(false)
    }

    override fun onSelect() {
        (_fragmentBinding as ContentDetailBinding).recyclerView.scrollToPosition(0)
    }

    override fun play(day: Day, minutes: Int) {
        play(day, presenter.subtopic, minutes)
    }

    override fun play(day: Day, subtopic: Subtopic) {
        play(day, subtopic, getSubtopicMinutes(subtopic))
    }

    override fun prepare() {
        presenter.viewMethod = this
        // The view is set on the presenter before it starts, so its callbacks such as showSubtopic
        // can reach this fragment.
        presenter.onPresenterStart()
        // Missing arguments or a missing "subtopic" parcelable end the screen before any view is
        // set up.
        if (arguments == null) {
            finish()
            return
        }
        finishWithoutAnimation = requireArguments().getBoolean("finishWithoutAnimation")
        val subtopic: Subtopic? = requireArguments().getParcelable("subtopic")
        if (subtopic == null) {
            finish()
            return
        }
        prepareWith(subtopic)
        // When playback finishes while offline, the post-meditation screen opens 500 ms later;
        // with a network or no context, the screen just finishes through onBackPressed. The empty
        // second lambda takes errors so they are handled by this subscription.
        compositeDisposable.add(Subjects.playerStatusPublishSubject.subscribe( {
            if (it.status == PlayerPresenter.PlayStatus.OnFinished) {
                if (context != null && !NetworkManager.isNetworkAvailable(requireContext())) {
                    Handler(Looper.myLooper()!!).postDelayed({
                        // Context is checked again because the fragment may have been detached
                        // during the delay.
                        if (context != null) (context as ElviVanActivity).showPostMeditationDefaultScreen(subtopic, true)
                    }, 500)
                } else {
                    onBackPressed()
                }
            }
        }, {
        }))
        compositeDisposable.add(Subjects.playerFinishSubject.subscribe( {
            // Only finished-playback statuses refresh day rows; other statuses are ignored.
            if (it.status == PlayerActivity.PlayerFinishStatus.Complete || it.status == PlayerActivity.PlayerFinishStatus.CompleteAll) {
                // updateDaysStatus returns day indices, which are positions in the days adapter;
                // the merged list shifts them past the header rows. Only those rows are rebound.
                presenter.updateDaysStatus().forEach {
                    daysViewAdapter.notifyItemChanged(it)
                }
            }
        }, {
        }))
    }

    override fun showSubtopic(subtopic: Subtopic) {
        // Refreshes only the favorite toggle and description row; the days list and the other rows
        // stay as they are.
        updateFavoriteToggle(subtopic.favorite)
        detailViewHolder.setSubtopic(subtopic)
        adapter.notifyDataSetChanged()
    }

    override fun showSubtopic(subtopic: Subtopic, days: List<Day>) {
        // The minutes options are left out when exactly one duration is available
        val hasDefaultFiles = days.any { !it.fileName.isNullOrEmpty() }
        val hasTenMinuteFiles = days.any { !it.fileNameFor10Min.isNullOrEmpty() }
        val hasTwentyMinuteFiles = days.any { !it.fileNameFor20Min.isNullOrEmpty() }

        // The xor chain is true only for exactly one true flag. With default and 10-minute files
        // only: true xor true xor false xor false is false, so the row is shown; with all three:
        // true xor true xor true is true, xor true gives false; with none it is false, so the row
        // is shown with every option flag false.
        val combinationWithSameMinutes = hasDefaultFiles xor hasTenMinuteFiles xor hasTwentyMinuteFiles xor (hasDefaultFiles && hasTenMinuteFiles && hasTwentyMinuteFiles)
        if (!combinationWithSameMinutes) {
            minutesOptionViewHolder.updateMinutesOption(subtopic, hasDefaultFiles, hasTenMinuteFiles, hasTwentyMinuteFiles)
            adapter.addViewHolder(minutesOptionViewHolder)
        }

        // The download toggle row appears only while a network is available.
        if (NetworkManager.isNetworkAvailable(requireContext())) {
            adapter.addViewHolder(downloadToggleViewHolder)
        }

        if (combinationWithSameMinutes) {
            // When the minutes row is left out, the toggle row is shifted down by the px value of
            // 55 for this context.
            downloadToggleViewHolder.itemView.translationY = 55.px(requireContext()).toFloat()
        }

        adapter.addViewHolder(detailViewHolder)
        adapter.addAdapter(daysViewAdapter)
        // Must run after the minutes row may have been added, since getSubtopicMinutes checks
        // whether that row is in the list to pick the duration.
        downloadToggleViewHolder.setState(this.downloadManager.getDownloadState(requireContext(), subtopic._id, getSubtopicMinutes(subtopic)))
        detailViewHolder.setSubtopic(subtopic)
        updateFavoriteToggle(subtopic.favorite)
        // The second argument is true when the subtopic is free or the user has a subscription.
        daysViewAdapter.setDays(days, subtopic.isFree || App.appComp.subscriptionManager.isSubscribing())
        daysViewAdapter.setMinutes(getSubtopicMinutes(subtopic))
        adapter.notifyDataSetChanged()
        // Posted to the current thread's looper so it runs after this call returns, not during it.
        Handler().postDelayed({ detailViewHolder.hideReadMoreIfNeeded() }, 1)
    }

}
