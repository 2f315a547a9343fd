/*
 * Shows the FAQ list in a RecyclerView with a toolbar that has a back arrow, and acts as the
 * FaqView that FaqPresenter fills with data. prepare links the presenter to this fragment, starts
 * it, then sets up the list and toolbar. The presenter later calls showItems with two sorted
 * lists, and the fragment builds an expandable adapter from them. An expand listener records
 * expanded positions in expandedRows, and these correct the scroll target. onDestroy clears those
 * positions and stops the presenter.
 */
package com.elvivan.simplehabitapp.ui.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.FaqAdapter
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentAppbarRecyclerviewBinding
import com.elvivan.simplehabitapp.models.response.FAQ
import com.elvivan.simplehabitapp.ui.faq.data.Question as FaqQuestion
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.views.FaqView

import javax.inject.Inject

class FaqFragment : CommonFragment(R.layout.fragment_appbar_recyclerview), FaqView {

    @Inject
    lateinit var presenter: FaqPresenter

    /**
     * Positions reported by expand callbacks, removed on collapse. They are counted to work out
     * how far a newly expanded row has moved down.
     */
    private val expandedRows: ArrayList<Int> = ArrayList()

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        return view.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        expandedRows.clear()
        // Stopping the presenter disposes its pending FAQ request, so no result arrives for a
        // destroyed fragment.
        presenter.onPresenterStop()
    }


    /**
     * viewMethod must be set before onPresenterStart, because the presenter's callbacks only reach
     * a non-null viewMethod and would otherwise be dropped.
     */
    override fun prepare() {
        presenter.viewMethod = this
        presenter.onPresenterStart()
        prepareRecyclerView()
        prepareToolbar()
    }

    private fun prepareRecyclerView() {
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.layoutManager = LinearLayoutManager(activity, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
    }

    private fun prepareToolbar() {
        // The host must be an AppCompatActivity, or this cast throws a ClassCastException;
        // supportActionBar is non-null right after setSupportActionBar.
        val activity = context as AppCompatActivity
        activity.setSupportActionBar((_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar)
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar!!.setDisplayShowHomeEnabled(true)
        activity.title = getString(R.string.title_faq)
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar.setNavigationOnClickListener { (context as AppCompatActivity).onBackPressed() }
    }

    /**
     * Each FAQ is wrapped in a Question so the adapter can show it as an expandable item, with
     * meditation and app questions passed as separate lists.
     */
    override fun showItems(meditationFaqs: List<FAQ>, appFaqs: List<FAQ>) {
        val context = requireContext()
        val meditations = meditationFaqs.map { FaqQuestion(it) }
        val app = appFaqs.map { FaqQuestion(it) }
        val adapter = FaqAdapter(context, meditations, app)
        adapter.setExpandCollapseListener(object : ExpandableRecyclerAdapter.ExpandCollapseListener {
            override fun onListItemExpanded(position: Int) {
                // Rows already expanded above this one push it further down the list
                var addOn = 0
                expandedRows.forEach { if (it < position) addOn++ }
                ((_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position + addOn, 0)
                // The reported position is stored, not the shifted one, so later counts compare
                // like with like.
                expandedRows.add(position)
            }

            override fun onListItemCollapsed(position: Int) {
                // On an ArrayList<Int>, Kotlin resolves this to removing the first element equal
                // to position, not the element at that index.
                expandedRows.remove(position)
            }
        })
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.adapter = adapter
    }
}
