/*
 * Builds a search screen made of a toolbar SearchView over four tabbed result pages, one per
 * duration filter. prepare sets up the toolbar, a player-status subscription and the pager. The
 * options menu, forwarded by SearchActivity, creates the SearchView. Text changes and tab switches
 * both go through performSearch to the selected tab's SearchResultFragment. searchView stays null
 * until the menu exists, so a tab switch before then searches with a null query.
 */
package com.elvivan.simplehabitapp.ui.search

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager.widget.ViewPager
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentSearchBinding
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerStatusObject
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.player.PlayerPresenter

class SearchFragment : CommonFragment(R.layout.fragment_search) {

    /**
     * Created in setupViewPager during prepare; holds the four result pages in tab order.
     */
    private var adapter: ViewPagerAdapter? = null
    /**
     * Null until onCreateOptionsMenu inflates the search menu, so the safe calls on it do nothing
     * before then.
     */
    private var searchView: SearchView? = null

    @SuppressLint("CheckResult")
    private fun prepareSubscribers() {
        // Only OnFinished closes the screen; other statuses are ignored, and errors go to an empty
        // handler so they are dropped.
        val subscription = Subjects.playerStatusPublishSubject.subscribe({ statusObject: PlayerStatusObject ->
            if (statusObject.status === PlayerPresenter.PlayStatus.OnFinished)
                onBackPressed()
        }, { _ -> })
        // Disposing on ON_DESTROY stops the shared subject from calling onBackPressed on a
        // destroyed fragment.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) subscription.dispose()
        })
    }

    /**
     * Casts context to AppCompatActivity, so the host must be one. The binding's toolbar becomes
     * the action bar, with an empty title and a back arrow that calls the activity's
     * onBackPressed.
     */
    private fun prepareToolbar() {
        (context as AppCompatActivity).setSupportActionBar((_layoutBinding as FragmentSearchBinding).toolbar)
        (context as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (context as AppCompatActivity).supportActionBar!!.setDisplayShowHomeEnabled(true)
        (context as AppCompatActivity).title = ""
        (_layoutBinding as FragmentSearchBinding).toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        (_layoutBinding as FragmentSearchBinding).toolbar.setNavigationOnClickListener { (context as AppCompatActivity).onBackPressed() }
    }

    /**
     * Each page's "option" argument names its duration filter. Tab index follows insertion order:
     * 0 All, 1 FiveMin, 2 TenMin, 3 TenPlus.
     */
    private fun setupViewPager(viewPager: ViewPager, supportFragmentManager: FragmentManager) {
        adapter = ViewPagerAdapter(supportFragmentManager)
        val args1 = Bundle()
        args1.putString("option", "All")
        val allFragment = SearchResultFragment()
        allFragment.arguments = args1
        adapter?.addFragment(allFragment, "All")
        val args2 = Bundle()
        args2.putString("option", "FiveMin")
        val fiveMinFragment = SearchResultFragment()
        fiveMinFragment.arguments = args2
        adapter?.addFragment(fiveMinFragment, "5 min")
        val args3 = Bundle()
        args3.putString("option", "TenMin")
        val tenMinFragment = SearchResultFragment()
        tenMinFragment.arguments = args3
        adapter?.addFragment(tenMinFragment, "10 min")
        val args4 = Bundle()
        args4.putString("option", "TenPlus")
        val tenPlusFragment = SearchResultFragment()
        tenPlusFragment.arguments = args4
        adapter?.addFragment(tenPlusFragment, "10+ min")
        // A limit of 4 covers every other page, so once created no page is torn down when tabs
        // change.
        viewPager.offscreenPageLimit = 4
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Each page filters on its own, so the current query is re-run on the new tab. For
            // example, typing "calm" on tab 0 and then swiping to tab 2 searches "calm" in the
            // TenMin page.
            override fun onPageSelected(position: Int) {
                searchView?.clearFocus()
                performSearch(searchView?.query, position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * The "" default applies only when query is omitted; the callers here pass searchView?.query
     * or newText, either of which can be null. getItem returns the fragment the adapter has stored
     * for that position.
     */
    private fun performSearch(query: CharSequence? = "", selectedTab: Int) {
        val searchResultFragment = adapter?.getItem(selectedTab) as SearchResultFragment
        searchResultFragment.search(query)
    }

    override fun prepare() {
        prepareToolbar()
        prepareSubscribers()
        // The activity's fragment manager, not the child manager, owns the pages.
        setupViewPager((_layoutBinding as FragmentSearchBinding).viewPager, requireActivity().supportFragmentManager)
        (_layoutBinding as FragmentSearchBinding).tabs.setupWithViewPager((_layoutBinding as FragmentSearchBinding).viewPager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        return view.rootView
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    /**
     * Clears source2 before finish(); returning true marks the back event as handled.
     */
    override fun onBackPressed(): Boolean {
        AnalyticsManager.source2 = null
        finish()
        return true
    }

    /**
     * The inflater parameter is unused; the activity's menuInflater inflates menu_search. The
     * SearchView is expanded by default, full width and tied to this activity's searchable
     * configuration.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        requireActivity().menuInflater.inflate(R.menu.menu_search, menu)
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu.findItem(R.id.search)
        searchView = searchMenuItem.actionView as SearchView
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView?.setIconifiedByDefault(false)
        searchView?.requestFocusFromTouch()
        searchView?.maxWidth = Integer.MAX_VALUE
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A submit only logs the lowercased query to analytics, and only when it is
                // non-empty. Returning false leaves the submit to the SearchView's default
                // handling.
                if (query?.isNotEmpty() == true)
                    AnalyticsManager.search(requireContext(), query.lowercase())
                return false
            }

            // Every text change, including clearing the field, searches the selected tab.
            override fun onQueryTextChange(newText: String?): Boolean {
                performSearch(newText, (_layoutBinding as FragmentSearchBinding).tabs.selectedTabPosition)
                return true
            }
        })
    }

    /**
     * Each resume logs a "Search" screen view and sets source1. It also clears the focus that
     * requestFocusFromTouch gave the SearchView.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "Search")
        AnalyticsManager.source1 = "Search"
        searchView?.clearFocus()
    }

    /**
     * Pages and titles are kept in parallel lists filled by addFragment, and one position indexes
     * both.
     */
    private class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        /**
         * After state is restored, the FragmentManager can hand back an existing fragment instead
         * of the one added. Storing it at this position keeps getItem, and so performSearch,
         * pointed at the page actually shown.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            mFragmentList[position] = fragment
            return fragment
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }
    }
}
