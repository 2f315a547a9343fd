/*
 * Shows the teacher list screen. prepare() attaches this fragment as the presenter's view, sets up
 * the RecyclerView and starts the presenter, which later calls showTeachers with the loaded data.
 * The rows come from a TeachersAdapter wrapped in a merge adapter, and onDestroy stops the
 * presenter.
 */
package com.elvivan.simplehabitapp.ui.explore.teachers

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.RecyclerViewMergeAdapter
import com.elvivan.simplehabitapp.adapters.TeachersAdapter
import com.elvivan.simplehabitapp.api.models.Teacher
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentTeachersBinding
import com.elvivan.simplehabitapp.ui.explore.Selectable
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.views.TeachersView
import javax.inject.Inject

class TeachersFragment : CommonFragment(R.layout.fragment_teachers), TeachersView, Selectable {

    /**
     * Created on first use because requireActivity() needs an attached fragment; it owns the list
     * that showTeachers fills.
     */
    private val teachersAdapter by lazy {
        TeachersAdapter(requireActivity(), this)
    }

    /**
     * Wraps teachersAdapter; this wrapper, not the inner adapter, is set on the RecyclerView and
     * notified on data changes.
     */
    val adapter by lazy {
        RecyclerViewMergeAdapter().addAdapter(teachersAdapter)
    }

    @Inject
    lateinit var presenter: TeachersPresenter

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        return root.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any pending request so its callbacks no longer reach this destroyed view.
        presenter.onPresenterStop()
    }

    override fun onSelect() {
        (_layoutBinding as FragmentTeachersBinding).recyclerView.scrollToPosition(0)
    }

    // Single column list on phones in portrait, two-column grid otherwise
    private fun prepareRecyclerView() {
        // Example: a phone in portrait gets one column, while that phone in landscape, or any
        // tablet, gets a two-column grid.
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && !(resources.getBoolean(
                R.bool.isTablet
            ))
        ) {
            (_layoutBinding as FragmentTeachersBinding).recyclerView.layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        } else {
            (_layoutBinding as FragmentTeachersBinding).recyclerView.layoutManager =
                GridLayoutManager(activity, 2)
        }
        (_layoutBinding as FragmentTeachersBinding).recyclerView.adapter = adapter
    }

    override fun prepare() {
        // The view is attached before start because start calls showLoader right away and
        // showTeachers on completion.
        presenter.viewMethod = this
        prepareRecyclerView()
        presenter.onPresenterStart()
    }

    override fun showTeachers(teachers: List<Teacher>) {
        // Replaces the list rather than appending to it, so a repeated load does not duplicate
        // rows.
        teachersAdapter.teacherList.clear()
        teachersAdapter.teacherList.addAll(teachers)
        adapter.notifyDataSetChanged()
    }
}
