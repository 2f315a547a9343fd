/*
 * Builds a static row that shows one trial benefit as an image, a title and a subtitle. The
 * content is set once in create, right after inflation. The holder has no method to change it
 * later, so each benefit needs its own holder.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R

class TrialBenefitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * These views are looked up by id once, at construction. The layout must contain all three
     * ids, or findViewById returns null and assigning it to these non-null fields throws.
     */
    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val titleTextView: TextView = view.findViewById(R.id.titleTextView)
    private val subtitleTextView: TextView = view.findViewById(R.id.subtitleTextView)

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup?,
            @DrawableRes imageResource: Int,
            title: String,
            subtitle: String
        ): TrialBenefitViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_trial_benefit, parent, false)
            val viewHolder = TrialBenefitViewHolder(view)
            view.apply {
                viewHolder.imageView.setImageResource(imageResource)
                viewHolder.titleTextView.text = title
                viewHolder.subtitleTextView.text = subtitle
            }
            return viewHolder
        }
    }
}
