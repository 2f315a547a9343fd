/*
 * Shows a settings row holding a single button; create sets its label, and the owner supplies the
 * click action afterwards through setOnClickListener.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.databinding.LayoutSimpleButtonBinding

class SimpleButtonViewHolder(
    view: View,
    private val binding: LayoutSimpleButtonBinding
) : RecyclerView.ViewHolder(view) {

    companion object {

        fun create(context: Context, parent: ViewGroup?, title: String): SimpleButtonViewHolder {
            val binding = LayoutSimpleButtonBinding.inflate(LayoutInflater.from(context), parent, false)
            binding.button.text = title
            return SimpleButtonViewHolder(binding.root, binding)
        }
    }

    /**
     * Each call replaces the button's previous listener, so only the latest one runs.
     */
    fun setOnClickListener(onClickListener: View.OnClickListener) {
        binding.button.setOnClickListener(onClickListener)
    }
}
