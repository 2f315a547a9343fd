/*
 * Shows the science justifications as swipeable pages with a page indicator and a toolbar that
 * navigates back. prepare sets up the toolbar, then requests the list from the app-wide API. The
 * loader stays visible until either the adapter is installed or the error is shown. The request is
 * held in a CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.elvivan.simplehabitapp.ui.science

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentScienceBinding
import com.elvivan.simplehabitapp.databinding.SciencePagerItemBinding
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.models.response.ScienceJustification
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import io.reactivex.disposables.CompositeDisposable

class ScienceFragment : CommonFragment(R.layout.fragment_science) {

    private val compositeDisposable = CompositeDisposable()

    private val layoutBinding: FragmentScienceBinding
        get() = _layoutBinding as FragmentScienceBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    override fun inject() {}

    override fun prepare() {
        prepareToolbar()
        prepareViewPager()
    }

    /**
     * Requires the host Context to be an AppCompatActivity: the toolbar becomes its action bar,
     * and the back arrow calls the activity's back handling.
     */
    private fun prepareToolbar() {
        (context as AppCompatActivity).setSupportActionBar(layoutBinding.toolbar)
        (context as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (context as AppCompatActivity).supportActionBar!!.setDisplayShowHomeEnabled(true)

        (context as AppCompatActivity).title = getString(R.string.science_of_meditation)
        layoutBinding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        layoutBinding.toolbar.setNavigationOnClickListener {
            (context as AppCompatActivity).onBackPressed()
        }
    }

    private fun prepareViewPager() {
        showLoader(true)
        val scienceJustifications = App.appComp.api.getScienceJustifications()
        // Kept in the composite so that onDestroyView can stop the callbacks from reaching the
        // view after it is torn down.
        compositeDisposable.add(scienceJustifications.subscribe({ items ->
            showLoader(false)
            layoutBinding.pager.adapter = CustomPagerAdapter(items)
            layoutBinding.indicator.setupWithViewPager(layoutBinding.pager)
        }, { error ->
            showLoader(false)
            showErrorMessage(error)
        }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose leaves the composite usable if the fragment's view is created
        // again.
        compositeDisposable.clear()
    }

    inner class CustomPagerAdapter(val items: List<ScienceJustification>) : PagerAdapter() {

        /**
         * Each page's key object is its binding, not its view; destroyItem and isViewFromObject
         * both read root from it, so their casts depend on this return type.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutBinding = SciencePagerItemBinding.inflate(layoutInflater)
            val justification = items[position]
            layoutBinding.titleTextView.text = justification.title
            layoutBinding.subtitleTextView.text = justification.description
            // A page without an image leaves the image view as it was inflated.
            if (justification.image != null) {
                layoutBinding.imageView.load(justification.image.imageUrl())
            }
            container.addView(layoutBinding.root)

            return layoutBinding
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView((`object` as SciencePagerItemBinding).root)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === (`object` as SciencePagerItemBinding).root
        }

        /**
         * The page count equals the list size, so an empty response gives a pager with no pages.
         */
        override fun getCount(): Int {
            return items.size
        }
    }
}
