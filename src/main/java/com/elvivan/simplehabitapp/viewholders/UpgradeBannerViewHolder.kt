/*
 * Shows an upgrade call-to-action banner and reports taps on it to a ClickBehavior. It passes the
 * banner's view id so the receiver can tell which element was clicked.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class UpgradeBannerViewHolder(view: View, clickBehavior: ClickBehavior) : RecyclerView.ViewHolder(view) {

    init {
        // The listener is set once in init. The inflated layout must hold a view with this id, or
        // the call on the null lookup result throws.
        itemView.findViewById<View>(R.id.upgrade_banner).setOnClickListener {
            clickBehavior.click(R.id.upgrade_banner)
        }
    }

    companion object {
        fun create(context: Context, parent: ViewGroup?, clickBehavior: ClickBehavior): UpgradeBannerViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_upgrade_cta, parent, false)
            return UpgradeBannerViewHolder(view, clickBehavior)
        }
    }
}
