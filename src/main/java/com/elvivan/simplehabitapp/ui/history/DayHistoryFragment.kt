/*
 * Lists the history entries for a single day. prepare reads the "date" milliseconds from the
 * arguments and sets up the toolbar title, the list and a player-status subscription. It then
 * gives the presenter the date and this view and starts it, and the presenter sends results back
 * through showHistory. Tapping an entry opens the player or the unguided screen, depending on the
 * entry type. A finished-playback event closes this screen, and onDestroy disposes the
 * subscription and stops the presenter.
 */
package com.elvivan.simplehabitapp.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.DayHistoryAdapter
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentAppbarRecyclerviewBinding
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.models.realm.History
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.player.PlayerActivity
import com.elvivan.simplehabitapp.ui.player.PlayerPresenter
import com.elvivan.simplehabitapp.ui.unguided.UnguidedActivity
import com.elvivan.simplehabitapp.views.DayHistoryView
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

class DayHistoryFragment : CommonFragment(R.layout.fragment_appbar_recyclerview), DayHistoryView, ClickBehavior {

    @Inject
    lateinit var presenter: DayHistoryPresenter

    /**
     * The pattern gives an abbreviated month name, the day without zero padding and a four-digit
     * year, using the default locale.
     */
    private val TITLE_FORMAT = SimpleDateFormat("MMM d, yyyy")

    private var meditationFinishedSubscription: Disposable? = null

    /**
     * This is lazy, so requireContext is not called until first use in prepareRecyclerView, after
     * the fragment is attached.
     */
    private val adapter: DayHistoryAdapter by lazy {
        DayHistoryAdapter(requireContext(), this)
    }

    private fun prepareMeditationFinished() {
        // Any earlier subscription is disposed first, so calling prepare again leaves only one
        // listener that can trigger onBackPressed.
        meditationFinishedSubscription?.dispose()
        meditationFinishedSubscription = Subjects.playerStatusPublishSubject.subscribe({
            // Only the OnFinished status closes the screen; all other player statuses are ignored.
            if (it.status == PlayerPresenter.PlayStatus.OnFinished) {
                onBackPressed()
            }
        }, {

        })
    }

    private fun prepareRecyclerView() {
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.adapter = adapter
    }

    /**
     * The context is cast to AppCompatActivity, so the host must be one or a ClassCastException is
     * thrown. The back arrow calls the activity's back handling.
     */
    private fun prepareToolbar(date: Date) {
        (context as AppCompatActivity).setSupportActionBar((_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar)
        (context as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (context as AppCompatActivity).supportActionBar!!.setDisplayShowHomeEnabled(true)
        (context as AppCompatActivity).setTitle(TITLE_FORMAT.format(date))
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar.setNavigationOnClickListener {
            (context as AppCompatActivity).onBackPressed()
        }
    }

    /**
     * The tapped id is resolved through the adapter. A null entry matches no branch and does
     * nothing, and each cast relies on the type tag matching the entry's class.
     */
    override fun click(id: Int) {
        val h = adapter.getHistory(id)
        when {
            h?.type == History.DAY -> {
                val history = h as SubtopicDayHistory
                PlayerActivity.startActivity(activity, history.day, history.subtopic, getSubtopicSelectedMinutes(history.subtopic), this)
                return
            }

            h?.type == History.OnTheGo -> {
                val history = h as OnTheGoHistory
                // Unlike the day branch, which passes the subtopic's selected minutes in this
                // position, this branch passes a fixed 5.
                PlayerActivity.startActivity(activity, history.category, history.subcategory, 5, this)
                return
            }

            h?.type == History.TIMER -> {

                UnguidedActivity.startActivity(requireContext())
                return
            }
        }
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    /**
     * Closes the screen and returns true.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the player subscription and stops the presenter. It also resets source2, which
        // onResume had set to "Day History".
        meditationFinishedSubscription?.dispose()
        meditationFinishedSubscription = null
        presenter.onPresenterStop()
        AnalyticsManager.source2 = null
    }

    override fun onResume() {
        super.onResume()

        AnalyticsManager.screen(requireContext(), "Day History")
        AnalyticsManager.source2 = "Day History"
    }

    override fun prepare() {

        // Without arguments, all setup is skipped: the list stays empty and the presenter is never
        // started.
        if (arguments == null) return
        // Bundle.getLong returns 0 for a missing key, which would produce the epoch start date.
        val date = Date(requireArguments().getLong("date"))
        prepareToolbar(date)
        prepareRecyclerView()
        prepareMeditationFinished()
        // The day and view are assigned before onPresenterStart, so they are already set when the
        // presenter starts.
        presenter.day = date
        presenter.viewMethod = this
        presenter.onPresenterStart()
    }

    override fun showHistory(history: List<DayHistory>) {
        // Replaces all adapter data and redraws the whole list, not just the changed rows.
        adapter.setData(history)
        adapter.notifyDataSetChanged()
    }
}
