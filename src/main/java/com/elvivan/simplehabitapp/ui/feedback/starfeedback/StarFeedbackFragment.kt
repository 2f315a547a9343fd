/*
 * Shows a star rating screen and then one of two follow-ups, chosen by the first finished touch on
 * the rating bar. prepare reads four string arguments and then wires the title, the text and
 * button listeners and the rating bar touch handler. All of these cast the shared _layoutBinding
 * set in onCreateView, so it must hold a FragmentStarFeedbackBinding by then. A five-star rating
 * fades to layout2 and closes after one second. A lower rating fades to a feedback form whose send
 * button logs the text and closes, while skip closes at once.
 */
package com.elvivan.simplehabitapp.ui.feedback.starfeedback

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.segment.analytics.internal.Utils
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.databinding.FragmentStarFeedbackBinding
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.CommonPreferenceHelper
import com.elvivan.simplehabitapp.managers.ValueContainer
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class StarFeedbackFragment :
    CommonFragment(R.layout.fragment_star_feedback) {

    /**
     * Holds the binding stored in onCreateView; because it is typed Any?, every use casts it to
     * FragmentStarFeedbackBinding.
     */
    override var _layoutBinding: Any? = null

    /**
     * These are filled from arguments in prepare: title goes into both analytics events and id is
     * the preference key. With no arguments they stay unset, but then no listener that reads them
     * is installed either.
     */
    lateinit var title: String
    lateinit var subtitle: String
    lateinit var type: String
    lateinit var id: String

    /**
     * Set on the first ACTION_UP so the rating is saved, acted on and logged only once; later
     * touches still reach the bar.
     */
    private var excutedOnce = false;

    override fun prepare() {
        if (arguments == null) {
            return
        }

        // Each !! throws if its key is missing, so all four strings are required once a bundle is
        // given.
        title = requireArguments().getString("title")!!
        subtitle = requireArguments().getString("subtitle")!!
        type = requireArguments().getString("type")!!
        id = requireArguments().getString("id")!!

        prepareTitle()
        prepareListeners()
        prepareAnimations()
    }

    private fun prepareAnimations() {
        (_layoutBinding as FragmentStarFeedbackBinding).ratingBar.setOnTouchListener { _, motionEvent ->
            // React only to the first completed touch on the rating bar
            if (!excutedOnce && motionEvent.action == MotionEvent.ACTION_UP) {
                excutedOnce = true;
                // Stores true under the id key as soon as the user rates, before the rating value
                // is checked.
                CommonPreferenceHelper.saveBoolean(requireContext(), true, id)
                // The 10 ms delay reads the rating after this same event has gone through the
                // bar's own handling, which the false return allows.
                Handler().postDelayed(
                    {
                        // Only a full 5f takes this path; for example 4.5 goes to the feedback
                        // form.
                        if ((_layoutBinding as FragmentStarFeedbackBinding).ratingBar.rating == 5f) {
                            showRatingLayout()
                            Handler().postDelayed({
                                finish()
                            }, 1000L)
                        } else {
                            showFeedbackLayout()
                        }
                        // The rating is truncated by toInt, so 4.5 is logged as 4.
                        AnalyticsManager.lastMeditationRate(
                            requireContext(),
                            title,
                            (_layoutBinding as FragmentStarFeedbackBinding).ratingBar.rating.toInt()
                        )
                    }, 10
                )
            }
            // Returning false lets the rating bar handle the event and update its stars.
            false
        }

    }

    private fun prepareListeners() {
        (_layoutBinding as FragmentStarFeedbackBinding).feedbackEditText.addTextChangedListener(object : TextWatcher {
            // Send is enabled only when the text has non-whitespace content; for example three
            // spaces keep it disabled.
            override fun afterTextChanged(s: Editable) {
                (_layoutBinding as FragmentStarFeedbackBinding).sendButton.isEnabled =
                    (_layoutBinding as FragmentStarFeedbackBinding).feedbackEditText.text.trim().isNotEmpty()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        (_layoutBinding as FragmentStarFeedbackBinding).sendButton.setOnClickListener {
            (_layoutBinding as FragmentStarFeedbackBinding).layout3Title.text = getString(R.string.text_thank_you)
            (_layoutBinding as FragmentStarFeedbackBinding).sendButton.isEnabled = false
            (_layoutBinding as FragmentStarFeedbackBinding).editTextContainer.animate().alpha(0f).setDuration(400).start();
            (_layoutBinding as FragmentStarFeedbackBinding).feedbackEditText.clearFocus();
            (_layoutBinding as FragmentStarFeedbackBinding).sendButton.animate().alpha(0f).setDuration(400).start();

            // The untrimmed text is logged, with the rating truncated to an int.
            val feedback = (_layoutBinding as FragmentStarFeedbackBinding).feedbackEditText.text.toString()
            AnalyticsManager.lastMeditationFeedback(
                requireContext(),
                title,
                feedback,
                (_layoutBinding as FragmentStarFeedbackBinding).ratingBar.rating.toInt()
            )
            // The one-second delay outlasts the 400 ms fades started above before the screen is
            // closed.
            Handler().postDelayed({
                finish()
            }, 1000L)
        }

        (_layoutBinding as FragmentStarFeedbackBinding).skipButton.setOnClickListener {
            // Closes at once without logging any feedback.
            finish()
        }
    }

    private fun prepareTitle() {
        // Rewrites the title only when the view already holds text; a blank title view is left as
        // it is.
        if ((_layoutBinding as FragmentStarFeedbackBinding).titleTextView.text.isNullOrBlank()) {
            return
        }
        // With no stored user the congrats string resource is used; otherwise the user's full name
        // is put into the text.
        if (ValueContainer.userInfo == null) {
            (_layoutBinding as FragmentStarFeedbackBinding).titleTextView.text = getString(R.string.text_congrats)
        } else {
            (_layoutBinding as FragmentStarFeedbackBinding).titleTextView.text = "Congrats ${ValueContainer.userInfo!!.fullName}!"
        }
    }

    override fun inject() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored here so every other method can reach the views through the same binding.
        _layoutBinding = getCurrentLayoutBinding() as FragmentStarFeedbackBinding
        return (_layoutBinding as FragmentStarFeedbackBinding).root
    }

    /**
     * Low-rating path: fades layout1 and the rating bar out and layout3 in over 400 ms, and
     * removes layout2 and skip so only the form remains.
     */
    private fun showFeedbackLayout() {
        (_layoutBinding as FragmentStarFeedbackBinding).feedbackEditText.requestFocus()
        // Brings up the keyboard for the feedback field, which was just given focus.
        val imm =
            Utils.getSystemService<InputMethodManager>(context, Context.INPUT_METHOD_SERVICE)
        imm.showSoftInput((_layoutBinding as FragmentStarFeedbackBinding).feedbackEditText, InputMethodManager.SHOW_IMPLICIT)
        (_layoutBinding as FragmentStarFeedbackBinding).layout1.animate().alpha(0f).setDuration(400).start()
        (_layoutBinding as FragmentStarFeedbackBinding).layout3.animate().alpha(1f).setDuration(400).start()
        (_layoutBinding as FragmentStarFeedbackBinding).ratingBar.animate().alpha(0f).setDuration(400).start()
        (_layoutBinding as FragmentStarFeedbackBinding).layout2.visibility = View.GONE
        (_layoutBinding as FragmentStarFeedbackBinding).skipButton.visibility = View.GONE
    }

    /**
     * Five-star path: locks the edit text and rating bar against further input, fades layout1 out
     * and layout2 in, and slides the bar up by 133 converted through the px extension during the
     * same 400 ms.
     */
    private fun showRatingLayout() {
        (_layoutBinding as FragmentStarFeedbackBinding).feedbackEditText.apply {
            isEnabled = false
        }
        (_layoutBinding as FragmentStarFeedbackBinding).ratingBar.apply {
            isFocusable = false
            isClickable = false
        }
        (_layoutBinding as FragmentStarFeedbackBinding).layout1.animate().alpha(0f).setDuration(400).start()
        (_layoutBinding as FragmentStarFeedbackBinding).layout2.animate().alpha(1f).setDuration(400).start()
        (_layoutBinding as FragmentStarFeedbackBinding).ratingBar.animate().translationYBy(-(133.px(requireContext()).toFloat())).setDuration(400).start()
        (_layoutBinding as FragmentStarFeedbackBinding).layout3.visibility = View.GONE
        (_layoutBinding as FragmentStarFeedbackBinding).skipButton.visibility = View.GONE
    }
}
