/*
 * Builds a one-button row. Every tap on its container is reported to a ClickBehavior as the
 * container's view id. The companion create method inflates the layout and sets the label text and
 * size, plus an optional icon.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior
import kotlinx.android.synthetic.main.layout_single_button.view.*

class SingleButtonViewHolder(view: View, private val clickBehavior: ClickBehavior) : RecyclerView.ViewHolder(view) {


    init {
        itemView.buttonContainer.setOnClickListener {
            // The container's id is passed so that a shared ClickBehavior can tell which button
            // was pressed.
            clickBehavior.click(itemView.buttonContainer.id)
        }
    }

    companion object {

        fun create(context: Context, parent: ViewGroup?, title: String, textSize: Float, clickBehavior: ClickBehavior, iconRes: Int = 0): SingleButtonViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_single_button, parent, false)
            // An iconRes of 0, the default, leaves whatever icon the layout already defines.
            if(iconRes != 0){
                view.iconView.setImageResource(iconRes)
            }
            view.buttonTextView.text = title
            // The textSize property setter reads the value in sp units.
            view.buttonTextView.textSize = textSize
            return SingleButtonViewHolder(view, clickBehavior)
        }

    }

}
