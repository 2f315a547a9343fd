/*
 * Shows a settings heading whose title and subtext are set once in create; the holder has no
 * setters, so changing them means creating a new holder.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.databinding.LayoutSettingsTitleBinding

class SettingsTitleViewHolder(
    view: View,
    private val binding: LayoutSettingsTitleBinding
) : RecyclerView.ViewHolder(view) {

    companion object {

        /**
         * subtext defaults to an empty string, so callers that only need a heading can omit it.
         */
        fun create(context: Context, parent: ViewGroup?, title: String, subtext: String = ""): SettingsTitleViewHolder {
            val binding = LayoutSettingsTitleBinding.inflate(LayoutInflater.from(context), parent, false)
            binding.titleTextView.text = title
            binding.subtextTextView.text = subtext
            return SettingsTitleViewHolder(binding.root, binding)
        }
    }
}
