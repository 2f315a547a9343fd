/*
 * Shows a settings row whose title is fixed in create and whose subtitle the owner fills in later
 * through setSubtitle.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.databinding.LayoutTitleSubtitleBinding

open class SettingsTitleSubtitleViewHolder(
    view: View,
    private val binding: LayoutTitleSubtitleBinding
) : RecyclerView.ViewHolder(view) {

    companion object {

        fun create(context: Context, parent: ViewGroup?, title: String): SettingsTitleSubtitleViewHolder {
            // Not attached to parent; the RecyclerView adds the row itself.
            val binding = LayoutTitleSubtitleBinding.inflate(LayoutInflater.from(context), parent, false)
            binding.titleTextView.text = title
            return SettingsTitleSubtitleViewHolder(binding.root, binding)
        }
    }

    /**
     * Overwrites the previous subtitle and does not touch the title.
     */
    fun setSubtitle(text: String) {
        binding.subtitleTextView.text = text
    }
}
