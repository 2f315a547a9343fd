/*
 * Builds a RecyclerView row with a purchase button, whose taps are reported to the supplied
 * ClickBehavior as action id 100, and an optional description. The companion create method
 * inflates the layout and sets the button label and description visibility once, at inflation. The
 * init block then attaches the click listener to the same button.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class StartTrialViewHolder(
    view: View,
    private val clickBehavior: ClickBehavior
) : RecyclerView.ViewHolder(view) {

    companion object {

        // Action id passed to the click behavior when the purchase button is tapped
        var ACTION_ID = 100
            private set

        fun create(
            context: Context,
            parent: ViewGroup?,
            clickBehavior: ClickBehavior,
            showDescription: Boolean = false
        ): StartTrialViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_start_trial_cta, parent, false)
            val startTrialView = view.findViewById<Button>(R.id.purchaseButton)
            // The label comes from a format string resource filled with the fixed argument 30.
            startTrialView.text = context.getString(R.string.action_start_free_trial_days, 30)
            // The description stays hidden unless the caller asks for it, since showDescription
            // defaults to false; GONE also removes the text view's space from the row.
            if (showDescription) {
                view.findViewById<TextView>(R.id.descriptionTextView).visibility = View.VISIBLE
            } else {
                view.findViewById<TextView>(R.id.descriptionTextView).visibility = View.GONE
            }
            return StartTrialViewHolder(
                view,
                clickBehavior
            )
        }
    }

    init {
        prepareListeners()
    }

    private fun prepareListeners() {
        // The listener reads ACTION_ID when the tap happens, so it reports 100.
        itemView.findViewById<Button>(R.id.purchaseButton).setOnClickListener {
            clickBehavior.click(ACTION_ID)
        }
    }
}
