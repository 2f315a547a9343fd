/*
 * Shows the onboarding screen: a three-page swipeable pager of images and captions, sign-up and
 * sign-in buttons, and Google and Facebook buttons exposed to the AuthFragment base through
 * overrides. prepare wires the buttons, attaches the injected CommonPresenter with this fragment
 * as its view, and builds the pager. Page changes and resumes are reported to analytics as
 * screens. The presenter is stopped in onDestroy.
 */
package com.elvivan.simplehabitapp.ui.activities

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.ActivityMainBinding
import com.elvivan.simplehabitapp.databinding.PagerItemBinding
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.ui.auth.AuthFragment
import com.elvivan.simplehabitapp.ui.auth.signin.SignInActivity
import com.elvivan.simplehabitapp.ui.auth.signup.SignUpActivity
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter
import javax.inject.Inject

class FirstFragment : AuthFragment(R.layout.activity_main) {

    @Inject lateinit var presenter: CommonPresenter

    /**
     * These are parallel arrays indexed by page position. getCount uses the length of mResources,
     * while instantiateItem also reads mText at the same position, so both arrays must keep the
     * same length.
     */
    private val mResources = intArrayOf(R.drawable.onboarding1, R.drawable.onboarding2, R.drawable.onboarding3)
    private val mText = intArrayOf(R.string.on_boarding_text1, R.string.on_boarding_text2, R.string.on_boarding_text3)

    override fun prepare() {
        super.prepare()

        (_layoutBinding as ActivityMainBinding).buttonStart.setOnClickListener {
            Log.i("CLICK", "Start Signup Button")
            AnalyticsManager.getStartedClick(requireContext())
            SignUpActivity.startActivity(requireContext())
            finish()
        }
        (_layoutBinding as ActivityMainBinding).signInButton.setOnClickListener {
            AnalyticsManager.track(requireContext(), "Login Click")
            SignInActivity.startActivity(requireContext())
            finish()
        }

        presenter.viewMethod = this

        preparePager()
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun getGoogleButton(): ViewGroup = (_layoutBinding as ActivityMainBinding).googleSignInButton

    override fun getFacebookButton(): View = (_layoutBinding as ActivityMainBinding).facebookSignInButton

    private fun preparePager(){
        (_layoutBinding as ActivityMainBinding).pager.adapter = CustomPagerAdapter(requireContext())
        (_layoutBinding as ActivityMainBinding).pager.
        addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so the first page is reported as "Onboarding 1" and
                // the third as "Onboarding 3".
                AnalyticsManager.screen(requireContext(), "Onboarding "+(position+1))
            }
        })
        (_layoutBinding as ActivityMainBinding).indicator.setupWithViewPager((_layoutBinding as ActivityMainBinding).pager)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onPresenterStop()
    }

    override fun onResume() {
        super.onResume()
        // Unlike onPageSelected, this uses the raw zero-based index, so resuming on the first page
        // reports "Onboarding Tutorial 0".
        AnalyticsManager.screen(requireContext(), "Onboarding Tutorial "+(_layoutBinding as ActivityMainBinding).pager.currentItem)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    inner class CustomPagerAdapter(context: Context) : PagerAdapter() {
        private var mLayoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return mResources.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // The cast means the pager item's root must be a RelativeLayout; any other root type
            // throws ClassCastException here and in destroyItem.
            return view === obj as RelativeLayout
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // attachToParent is false and the root is added explicitly below, because PagerAdapter
            // expects instantiateItem to add the page itself.
            val binding = PagerItemBinding.inflate(mLayoutInflater, container, false)

            binding.imageView.load(mResources[position])

            // Captions are set in portrait or on tablets; on a phone in landscape, the text view
            // keeps whatever the layout gives it.
            if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                || resources.getBoolean(R.bool.isTablet)) {
                binding.textView.setText(mText[position])
            }

            container.addView(binding.root)

            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as RelativeLayout)
        }
    }
}
