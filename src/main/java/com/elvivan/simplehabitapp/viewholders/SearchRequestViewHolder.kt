/*
 * Holds an inflated search-request layout and exposes its binding directly, so callers fill its
 * views themselves after create inflates it without attaching it to the parent.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.databinding.LayoutSearchRequestBinding

class SearchRequestViewHolder(val binding: LayoutSearchRequestBinding): RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(context: Context, parent: ViewGroup?): SearchRequestViewHolder {
            val binding = LayoutSearchRequestBinding.inflate(LayoutInflater.from(context), parent, false)
            return SearchRequestViewHolder(binding)
        }
    }
}
