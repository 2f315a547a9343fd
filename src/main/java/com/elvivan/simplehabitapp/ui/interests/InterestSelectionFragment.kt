/*
 * Shows a two-column grid of interests, lets the user tick some, and sends the chosen ids to the
 * server. prepare reads the signup flag, builds the grid and buttons, then attaches this view to
 * the presenter, and the list arrives in showInterests. Item taps reach click, which enables or
 * disables saving. Save and skip both go through postInterests, which logs the names, posts the
 * ids and, on success during signup, opens the tab screen before closing.
 */
package com.elvivan.simplehabitapp.ui.interests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.InterestsAdapter
import com.elvivan.simplehabitapp.api.models.Interest
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentSelectInterestsBinding
import com.elvivan.simplehabitapp.decorations.ColumnItemDecoration
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.models.request.UserInterestsRequest
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.tabs.TabActivity
import com.elvivan.simplehabitapp.views.InterestSelectionView
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class InterestSelectionFragment : CommonFragment(R.layout.fragment_select_interests),
    InterestSelectionView, ClickBehavior {
    private var isSignup: Boolean = false

    @Inject
    lateinit var presenter: InterestSelectionPresenter

    /**
     * Lazy, so requireContext runs only once the fragment is in use. The fragment itself is passed
     * as the ClickBehavior, so item taps reach click.
     */
    private val adapter: InterestsAdapter by lazy { InterestsAdapter(requireContext(), this) }
    /**
     * Kept so onDestroy can dispose a post that is still pending.
     */
    private var subscriptionDisposable: Disposable? = null

    /**
     * Casts the base class binding each time it is read; this fails if that binding is null or of
     * another type.
     */
    private val layoutBinding: FragmentSelectInterestsBinding
        get() = _layoutBinding as FragmentSelectInterestsBinding

    /**
     * Names go to analytics and ids go to the request. An empty list still sends a request with no
     * ids.
     */
    private fun postInterests(interests: List<Interest>) {
        val interestsString = ArrayList<String>()
        interests.forEach { interestsString.add(it.name) }
        AnalyticsManager.interestsSet(requireContext(), interestsString)

        val ids = ArrayList<String>()
        interests.forEach { ids.add(it._id) }

        // On failure a message is shown and finish() is never reached, so the screen stays open
        // for another try.
        subscriptionDisposable = presenter.cm.noCacheApi.postUserInterests(
            UserInterestsRequest(ids, App.userInterestGroup)
        ).subscribe({
            if(isSignup){
                // Starts from the stored starter id. If the response has items, the first item's
                // id replaces it and is saved; for example, a response [a, b] makes a's id the
                // starter.
                var starterSubtopicId = App.getStarterSubtopicId(requireContext())
                if(it.isNotEmpty()){
                    starterSubtopicId = it[0]._id
                    App.setStarterSubtopicId(requireContext(), starterSubtopicId)
                }
                TabActivity.startActivity(requireActivity(), true, starterSubtopicId)
            }
            finish()
        }, {
            showErrorMessage(it)
        })
    }

    override fun showInterests(interests: List<Interest>) {
        adapter.setInterests(interests)
        // The whole grid is redrawn because the adapter is not told which rows changed.
        adapter.notifyDataSetChanged()
    }

    private fun prepareLayout() {
        // In signup the user may skip, and the save button reads as a step forward rather than a
        // save.
        if (isSignup) {
            layoutBinding.skipButton.visibility = View.VISIBLE
            layoutBinding.saveButton.text = getString(R.string.next_action)
        }
        else {
            layoutBinding.skipButton.visibility = View.GONE
            layoutBinding.saveButton.text = getString(R.string.save_action)
        }
    }

    private fun prepareListeners() {
        layoutBinding.saveButton.setOnClickListener {
            val selectedInterests = ArrayList<Interest>()
            val selectedNames = ArrayList<String>()
            adapter.getInterests().forEach {
                if (it.checked) {
                    selectedInterests.add(it)
                    selectedNames.add(it.name)
                }
            }
            postInterests(selectedInterests)
        }

        // Skip posts an empty selection, then opens tabs and finishes at once without waiting for
        // the post result.
        layoutBinding.skipButton.setOnClickListener {
            postInterests(ArrayList())
            AnalyticsManager.skipInterests(requireContext())

            if (isSignup) TabActivity.startActivity(requireActivity(), true)
            finish()
        }
    }

    private fun prepareRecyclerView() {
        // Saving starts disabled until click finds a checked item.
        layoutBinding.saveButton.isEnabled = false
        layoutBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        layoutBinding.recyclerView.addItemDecoration(
            ColumnItemDecoration(
                requireContext(),
                20.px(requireContext())
            )
        )
        layoutBinding.recyclerView.adapter = adapter
    }

    /**
     * Scans every interest instead of using the id, so the button follows the current check state;
     * for example, unticking the last checked item disables save.
     */
    override fun click(id: Int) {
        var isChecked = false
        adapter.getInterests().forEach {
            if (it.checked) {
                isChecked = true
            }
        }
        layoutBinding.saveButton.isEnabled = isChecked
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the success or error callback from running after the fragment is
        // destroyed.
        subscriptionDisposable?.dispose()
        presenter.onPresenterStop()
    }

    override fun prepare() {
        // Without arguments, isSignup stays false and the screen acts as an edit of existing
        // interests.
        if (arguments != null) {
            isSignup = requireArguments().getBoolean("isSignup", false)
        }

        prepareRecyclerView()
        prepareLayout()
        prepareListeners()

        // The view is set before onPresenterStart, so any result produced by the start has
        // somewhere to go.
        presenter.viewMethod = this
        presenter.onPresenterStart()
    }
    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "Interests")
    }
}
