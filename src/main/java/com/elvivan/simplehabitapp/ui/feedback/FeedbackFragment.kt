/*
 * Runs a feedback screen where the user types a message and sends it to analytics along with the
 * type, title and subtitle this fragment receives as arguments. prepare sets up the toolbar,
 * focuses the text field and wires the listeners, then reads the arguments. The send button starts
 * disabled and is enabled only while the field holds text. Pressing it shows a thank-you title,
 * fades out the input and the button, logs the trimmed text and closes the screen after one
 * second.
 */
package com.elvivan.simplehabitapp.ui.feedback

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.databinding.FragmentFeedbackBinding
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class FeedbackFragment(): CommonFragment(R.layout.fragment_feedback) {

    /**
     * Filled from the "type", "title" and "subtitle" arguments in prepare and passed unchanged to
     * AnalyticsManager.appFeedback when feedback is sent.
     */
    lateinit var type: String
    lateinit var title: String
    lateinit var subtitle: String

    override fun inject() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the root of whatever view the base class inflates.
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    override fun prepare() {
        prepareToolbar()
        prepareEditText()
        prepareListeners()

        if (arguments != null){
            // The !! makes this throw if the bundle lacks the key, so callers must supply all
            // three strings.
            type = requireArguments().getString("type")!!
            title = requireArguments().getString("title")!!
            subtitle = requireArguments().getString("subtitle")!!
        }
    }

    /**
     * Assumes the host context is an AppCompatActivity, since every call here casts it; the back
     * arrow delegates to the activity's onBackPressed.
     */
    private fun prepareToolbar() {
        (context as AppCompatActivity).setSupportActionBar((_layoutBinding as FragmentFeedbackBinding).toolbar)
        (context as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (context as AppCompatActivity).supportActionBar!!.setDisplayShowHomeEnabled(true)
        (context as AppCompatActivity).title = getString(R.string.title_feedback)

        (_layoutBinding as FragmentFeedbackBinding).toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        (_layoutBinding as FragmentFeedbackBinding).toolbar.setNavigationOnClickListener {
            (context as AppCompatActivity).onBackPressed()
        }
    }

    private fun prepareEditText() {
        (_layoutBinding as FragmentFeedbackBinding).feedbackEditText.requestFocus()
    }

    private fun prepareListeners() {
        (_layoutBinding as FragmentFeedbackBinding).sendButton.setOnClickListener {
            (_layoutBinding as FragmentFeedbackBinding).feedbackTitle.text = getString(R.string.thank_you)
            (_layoutBinding as FragmentFeedbackBinding).sendButton.isEnabled = false
            (_layoutBinding as FragmentFeedbackBinding).editTextContainer.animate().alpha(0f).setDuration(400).start()
            (_layoutBinding as FragmentFeedbackBinding).feedbackEditText.clearFocus()
            (_layoutBinding as FragmentFeedbackBinding).sendButton.animate().alpha(0f).setDuration(400).start()

            // The check runs on the untrimmed text, so "  hi " is logged as "hi".
            if ((_layoutBinding as FragmentFeedbackBinding).feedbackEditText.text.toString().isNotEmpty()){
                AnalyticsManager.appFeedback(requireContext(), (_layoutBinding as FragmentFeedbackBinding).feedbackEditText.text.toString().trim(), type, title, subtitle)
            }

            // Close the screen once the fade-out has played
            Handler().postDelayed({ finish() }, 1000)
        }

        (_layoutBinding as FragmentFeedbackBinding).sendButton.isEnabled = false

        (_layoutBinding as FragmentFeedbackBinding).feedbackEditText.addTextChangedListener(object: TextWatcher {
            // Runs after every edit, so clearing the field disables the button again; before the
            // first edit the button stays disabled from the line above.
            override fun afterTextChanged(s: Editable?) {
                (_layoutBinding as FragmentFeedbackBinding).sendButton.isEnabled = (_layoutBinding as FragmentFeedbackBinding).feedbackEditText.text
                    .isNotEmpty()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) { }
        })
    }
}
