/*
 * Wraps an inflated icon-and-title layout as a RecyclerView row whose only click target reports a
 * fixed caller-chosen id. The private constructor makes the companion factory the only entry
 * point. The factory inflates the binding, builds the holder (whose init shows the icon, blanks
 * the title and wires the click), then sets the icon and the real title. A ClickBehavior receives
 * that id rather than an adapter position, so the same id comes back however the row moves.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.databinding.LayoutIconTitleBinding
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class IconTitleViewHolder private constructor(
    private val binding: LayoutIconTitleBinding,
    private val iconRes: Int,
    val id: Int,
    val clickBehavior: ClickBehavior
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Starts with the given icon and an empty title, so the row shows a defined state until
     * setTitle runs.
     */
    init {
        binding.icon.setImageResource(iconRes)
        binding.titleTextView.text = ""

        prepareListeners()
    }

    private fun prepareListeners() {
        binding.containerButton.setOnClickListener {
            // Sends the id fixed at construction, not the bound position.
            clickBehavior.click(this.id)
        }
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        binding.icon.setImageResource(iconRes)
    }

    fun setTitle(title: String) {
        binding.titleTextView.text = title
    }

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup?,
            @DrawableRes iconRes: Int,
            title: String,
            id: Int,
            clickBehavior: ClickBehavior
        ) : IconTitleViewHolder {
            // attachToRoot is false so that RecyclerView, not the inflater, adds the row to the
            // parent.
            val binding = LayoutIconTitleBinding.inflate(LayoutInflater.from(context), parent, false)
            val iconTitleViewHolder = IconTitleViewHolder(
                binding,
                iconRes,
                id,
                clickBehavior)
            iconTitleViewHolder.setIcon(iconRes)
            iconTitleViewHolder.setTitle(title)
            return iconTitleViewHolder
        }
    }
}
