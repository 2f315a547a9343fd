/*
 * Builds and wires a list row holding a main call-to-action button and a close button. create
 * inflates the layout and puts a left drawable on each button. The constructor then hooks the
 * close button to closeBehavior and, when SubscriptionManager reports a sale, replaces the main
 * button's text. The caller supplies the main button's listener afterwards through
 * setOnClickListener.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class AllAccessButtonViewHolder(view: View, closeBehavior: ClickBehavior) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Code handed to closeBehavior.click, so the receiver can tell this close press apart from
         * other clicks it handles.
         */
        val CLOSE_BUTTON = 10412
        fun create(context: Context, parent: ViewGroup?, closeBehavior: ClickBehavior) : AllAccessButtonViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_all_access_button, parent, false)
            // compound drawable left
            view.findViewById<Button>(R.id.closeButton).setCompoundDrawablesWithIntrinsicBounds(AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_close_black), null, null, null)
            view.findViewById<Button>(R.id.button).setCompoundDrawablesWithIntrinsicBounds(AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_crownandroid), null, null, null)
            return AllAccessButtonViewHolder(view, closeBehavior)
        }
    }

    init {
        view.findViewById<Button>(R.id.closeButton).setOnClickListener(object: View.OnClickListener {
            override fun onClick(clickedView: View?) {
                closeBehavior.click(CLOSE_BUTTON)
            }

        })

        // Checked once at construction, so a sale that starts or ends later does not change a row
        // already built.
        if (SubscriptionManager.isInSale()) {
            view.findViewById<Button>(R.id.button).text = "CYBER WEEK SALE - 65% OFF Premium!"
        }
    }

    /**
     * Replaces any listener on the main button; until this is called, pressing that button runs no
     * handler from this class.
     */
    fun setOnClickListener(onClickListener: View.OnClickListener) {
        itemView.findViewById<Button>(R.id.button).setOnClickListener(onClickListener)
    }

}
