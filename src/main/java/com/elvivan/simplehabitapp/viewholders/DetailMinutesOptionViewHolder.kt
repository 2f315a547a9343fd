/*
 * Offers up to three session lengths as buttons and highlights one with the selection_circle
 * background while clearing the other two. Click listeners set in init move the highlight and
 * report fixed values (5, 10, 20) to MinutesClickBehavior. setSelectedMinutes applies the same
 * highlight without reporting anything. updateMinutesOption decides per bind which buttons are
 * visible and relabels the first one.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.databinding.LayoutMinutesOptionBinding
import com.elvivan.simplehabitapp.views.behaviors.MinutesClickBehavior

class DetailMinutesOptionViewHolder(
    private val binding: LayoutMinutesOptionBinding,
    view: View,
    private val clickBehavior: MinutesClickBehavior
) : RecyclerView.ViewHolder(view) {

    /**
     * Holders are reused across binds, so listeners are attached once here and the bind methods
     * only change view state.
     */
    init {
        prepareListeners()
    }

    private fun prepareListeners() {
        // Each handler highlights its own button before calling back, so the choice shows without
        // waiting for a rebind.
        binding.fiveMinButton.setOnClickListener {
            binding.fiveMinButton.setBackgroundResource(R.drawable.selection_circle)
            binding.tenMinButton.background = null
            binding.twentyMinButton.background = null
            // This reports 5 even when updateMinutesOption has relabeled this button with
            // subtopic.time.
            clickBehavior.clickMinutes(5)
        }

        binding.tenMinButton.setOnClickListener {
            binding.tenMinButton.setBackgroundResource(R.drawable.selection_circle)
            binding.fiveMinButton.background = null
            binding.twentyMinButton.background = null
            clickBehavior.clickMinutes(10)
        }

        binding.twentyMinButton.setOnClickListener {
            binding.twentyMinButton.setBackgroundResource(R.drawable.selection_circle)
            binding.fiveMinButton.background = null
            binding.tenMinButton.background = null
            clickBehavior.clickMinutes(20)
        }
    }

    /**
     * Only changes backgrounds; no click callback fires, so the caller can restore a saved choice
     * without it being reported back.
     */
    fun setSelectedMinutes(minutes: Int) {
        when(minutes) {
            5 -> {
                binding.fiveMinButton.setBackgroundResource(R.drawable.selection_circle)
                binding.tenMinButton.background = null
                binding.twentyMinButton.background = null
            }
            10 -> {
                binding.tenMinButton.setBackgroundResource(R.drawable.selection_circle)
                binding.fiveMinButton.background = null
                binding.twentyMinButton.background = null
            }
            20 -> {
                binding.twentyMinButton.setBackgroundResource(R.drawable.selection_circle)
                binding.fiveMinButton.background = null
                binding.tenMinButton.background = null
            }
            else -> {
                binding.fiveMinButton.setBackgroundResource(R.drawable.selection_circle)
                binding.tenMinButton.background = null
                binding.twentyMinButton.background = null
            }
        }
    }

    /**
     * Only visibility and the first button's label change here; the highlight is left as it was.
     */
    fun updateMinutesOption(subtopic: Subtopic, has5Min: Boolean, has10Min: Boolean, has20Min: Boolean) {

        if(has5Min) {
            binding.fiveMinButton.visibility = View.VISIBLE
            // For example, a subtopic.time of 3 makes this button read "3".
            binding.fiveMinButton.text = subtopic.time.toString()
        } else {
            // GONE removes the button from layout, so the remaining buttons close the gap.
            binding.fiveMinButton.visibility = View.GONE
        }

        if(has10Min) {
            binding.tenMinButton.visibility = View.VISIBLE
        } else {
            binding.tenMinButton.visibility = View.GONE
        }

        if(has20Min) {
            binding.twentyMinButton.visibility = View.VISIBLE
        } else {
            binding.twentyMinButton.visibility = View.GONE
        }

    }

    companion object {
        /**
         * Inflates without attaching to the parent and passes the binding's root as the holder's
         * view.
         */
        fun create(context: Context, parent: ViewGroup?, clickBehavior: MinutesClickBehavior): DetailMinutesOptionViewHolder {
            val binding = LayoutMinutesOptionBinding.inflate(LayoutInflater.from(context), parent, false)
            return DetailMinutesOptionViewHolder(binding, binding.root, clickBehavior)        }
    }
}
