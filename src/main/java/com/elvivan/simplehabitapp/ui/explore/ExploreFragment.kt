/*
 * Shows a three-page tabbed screen: on-the-go, series and teachers pages, with a toolbar offering
 * share and search. onCreateView finds the pager, tab strip and toolbar, and onViewCreated then
 * wires the toolbar, fills the pager and links the tabs to it. Each page change reports a screen
 * name and source to AnalyticsManager, calls onSelect on the page if it is Selectable, and then
 * passes the event to an optional outside listener. The middle page is the default, and onSelected
 * returns to it.
 */
package com.elvivan.simplehabitapp.ui.explore

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.ShareManager
import com.elvivan.simplehabitapp.ui.explore.series.SeriesFragment
import com.elvivan.simplehabitapp.ui.explore.teachers.TeachersFragment
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.onthego.OnTheGoFragment
import com.elvivan.simplehabitapp.ui.tabs.TabInterface

class ExploreFragment : CommonFragment(R.layout.fragment_explore), TabInterface {

    private lateinit var tabs: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var tabToolbar: Toolbar
    /**
     * Null until setupViewPager runs, so every use goes through a safe call.
     */
    private var adapter: ViewPagerAdapter? = null
    /**
     * Set from outside via setOnPageChangeListener and called after the internal page handling.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! throws if the parent returns no view, and rootView is the top of that view tree.
        val root = super.onCreateView(inflater, container, savedInstanceState)!!.rootView
        viewPager = root.findViewById(R.id.viewPager)
        tabs = root.findViewById(R.id.tabs)
        tabToolbar = root.findViewById(R.id.tab_toolbar)

        return root
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun prepare() {}
    private fun prepareToolbar() {
        tabToolbar.title = getString(R.string.explore_toolbar_title)
        tabToolbar.findViewById<View>(R.id.shareImageView).setOnClickListener {
            showShareDialog(ShareManager.Feature.MEDITATE)
        }
        tabToolbar.findViewById<View>(R.id.searchImageView).setOnClickListener {
            startSearchActivity()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareToolbar()
        // The child manager nests the pages in this fragment's lifecycle.
        setupViewPager(viewPager, childFragmentManager)
        // Runs after the adapter is set, so the tabs can read their titles from getPageTitle.
        tabs.setupWithViewPager(viewPager)
    }

    private fun setupViewPager(viewPager: ViewPager, supportFragmentManager: FragmentManager) {

        // Page 1 is reported by hand because the listener is added after currentItem is set, so it
        // never fires for the first page.
        AnalyticsManager.screen(requireContext(), "Series")
        adapter = ViewPagerAdapter(supportFragmentManager)
        adapter?.addFrag(OnTheGoFragment(), getString(R.string.on_the_go_tab))
        adapter?.addFrag(SeriesFragment(), getString(R.string.series_tab))
        adapter?.addFrag(TeachersFragment(), getString(R.string.teachers_tab))
        // With three pages and a limit of 3, no page is ever destroyed while swiping.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = adapter
        viewPager.currentItem = 1
        AnalyticsManager.source2 = "Series"
        // Clears old listeners first, so a recreated view does not add a second listener that
        // reports each change twice.
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        AnalyticsManager.screen(requireContext(), "OTG")
                        AnalyticsManager.source2 = "OTG"
                    }
                    1 -> {
                        AnalyticsManager.screen(requireContext(), "Series")
                        AnalyticsManager.source2 = "Series"
                    }
                    2 -> {
                        AnalyticsManager.screen(requireContext(), "Teachers")
                        AnalyticsManager.source2 = "Teachers"
                    }
                }

                // Returns the page fragment the pager already holds for this position, so onSelect
                // reaches the live instance.
                val fragment = adapter?.instantiateItem(viewPager, position)

                if (fragment is Selectable) {
                    // An exception from a page's onSelect is logged instead of crashing the page
                    // change.
                    try {
                        fragment.onSelect()
                    } catch (e: Exception) {
                        Log.e("Error", e.message.toString())
                    }
                }

                // Forwarded for every position, including any outside the three handled above.
                pageChangeListener?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onSelected() {
        // onSelected may come before onCreateView has set viewPager, and reading it then would
        // throw.
        if (this::viewPager.isInitialized) {
            viewPager.currentItem = 1
        }
    }

    override fun getToolbar(): Toolbar {
        return tabToolbar
    }

    /**
     * Keeps two parallel lists, so index i gives both the fragment and its title; all pages must
     * be added before the adapter is attached.
     */
    class ViewPagerAdapter(
        manager: FragmentManager
    ) : FragmentPagerAdapter(manager) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        fun addFrag(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        this.pageChangeListener = listener
    }
}
