/*
 * Shows a minute picker for unguided meditation and launches the player with the chosen length.
 * prepare sets up the toolbar, picker and listeners from the layout binding. The picker's index
 * selects an entry in MINUTES, which the start button passes to PlayerActivity. A subscription to
 * the player status subject closes this screen when playback reports OnFinished, and it is
 * disposed in onDestroy.
 */
package com.elvivan.simplehabitapp.ui.unguided

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentUnguidedBinding
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.player.PlayerActivity
import com.elvivan.simplehabitapp.ui.player.PlayerPresenter
import io.reactivex.disposables.Disposable

class UnguidedFragment : CommonFragment(R.layout.fragment_unguided) {

    private lateinit var binding: FragmentUnguidedBinding

    private var statusSubscription: Disposable? = null

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "Unguided")
    }

    override fun onDestroy() {
        statusSubscription?.dispose()
        statusSubscription = null
        super.onDestroy()
    }

    override fun prepare() {
        // The shown layout's binding is taken first: the toolbar, view and listener setup read it.
        binding = _layoutBinding as FragmentUnguidedBinding
        prepareToolbar()
        prepareViews()
        prepareListeners()
    }

    private fun prepareListeners() {
        binding.startButton.setOnClickListener {
            // The picker holds an index, not minutes: for example, value 3 maps to MINUTES[3],
            // which is 10 minutes.
            PlayerActivity.startActivity(activity, MINUTES[binding.minutesPicker.value], this)
        }

        // Any earlier subscription is disposed first, so a repeated prepare does not leave two
        // handlers that each close the screen.
        statusSubscription?.dispose()
        statusSubscription = Subjects.playerStatusPublishSubject.subscribe({ statusObject ->
            if (statusObject.status == PlayerPresenter.PlayStatus.OnFinished) {
                // When the started player finishes, this screen closes through the same path as
                // the back action.
                onBackPressed()
            }
        }, {
            // Errors are ignored
        })
    }

    private fun prepareToolbar() {
        (context as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (context as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (context as AppCompatActivity).supportActionBar!!.setDisplayShowHomeEnabled(true)
        (context as AppCompatActivity).title = getString(R.string.unguided_meditation)
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { (context as AppCompatActivity).onBackPressed() }
    }

    private fun prepareViews() {
        binding.minutesPicker.minValue = 0
        // Bounding the picker to 0..MINUTES.size - 1 (0..14) keeps every value a valid MINUTES
        // index.
        binding.minutesPicker.maxValue = MINUTES.size - 1
        // With wrapping off, scrolling past 65 min does not jump back to 1 min.
        binding.minutesPicker.wrapSelectorWheel = false

        val displayedValues: MutableList<String> = ArrayList()

        for (i in MINUTES.indices) {
            // Each label matches the index it sits at, such as "10 min" at index 3.
            displayedValues.add(MINUTES[i].toString() + " min")
        }

        binding.minutesPicker.displayedValues = displayedValues.toTypedArray<String>()
    }

    companion object {
        private val MINUTES = intArrayOf(1, 3, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60, 65)
    }
}
