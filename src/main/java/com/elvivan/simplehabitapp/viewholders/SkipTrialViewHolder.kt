/*
 * Builds a RecyclerView row holding one skip button whose taps are reported to the supplied
 * ClickBehavior as action id 101. The companion create method inflates the layout and constructs
 * the holder, and the init block wires the listener, so a holder built directly with a view also
 * responds to taps.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class SkipTrialViewHolder(
    view: View,
    private val clickBehavior: ClickBehavior
) : RecyclerView.ViewHolder(view) {

    companion object {

        // Action id passed to the click behavior when the skip button is tapped
        var ACTION_ID = 101
            /**
             * Readable from outside so a ClickBehavior can match the id, but only this class can
             * change it.
             */
            private set

        fun create(
            context: Context,
            parent: ViewGroup?,
            clickBehavior: ClickBehavior
        ): SkipTrialViewHolder {
            // With false the view is not attached to parent; parent, which may be null, only
            // informs the layout params, and RecyclerView adds the view itself.
            val view = LayoutInflater.from(context).inflate(R.layout.layout_skip_trial, parent, false)
            return SkipTrialViewHolder(
                view,
                clickBehavior
            )
        }
    }

    init {
        prepareListeners()
    }

    private fun prepareListeners() {
        itemView.findViewById<Button>(R.id.skipButton).setOnClickListener {
            clickBehavior.click(ACTION_ID)
        }
    }
}
