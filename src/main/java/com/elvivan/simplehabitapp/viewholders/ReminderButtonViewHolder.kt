/*
 * Builds a tappable reminder button row from a title, a text size and an optional icon, all
 * applied once in the factory. The holder itself only wires the container's click, reporting the
 * container's view id to the ClickBehavior. Because nothing is rebound later, each instance keeps
 * the title, size and icon it was created with.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.databinding.LayoutReminderButtonBinding
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class ReminderButtonViewHolder(private val binding: LayoutReminderButtonBinding,
                               view: View,
                               private val clickBehavior: ClickBehavior): RecyclerView.ViewHolder(view) {

    init {
        binding.buttonContainer.setOnClickListener {
            clickBehavior.click(binding.buttonContainer.id)
        }
    }

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup?,
            title: String,
            textSize: Float,
            clickBehavior: ClickBehavior,
            @DrawableRes iconRes: Int = 0) : ReminderButtonViewHolder {

            val binding =
                LayoutReminderButtonBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )

            if(iconRes != 0) {
                binding.iconView.setImageResource(iconRes)
            }

            binding.buttonTextView.text = title
            // TextView.setTextSize(float) reads this value as scaled pixels (sp).
            binding.buttonTextView.textSize = textSize

            return ReminderButtonViewHolder(binding, binding.root, clickBehavior)
        }
    }
}
