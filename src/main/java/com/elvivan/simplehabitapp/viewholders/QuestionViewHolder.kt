/*
 * Header row of an expandable FAQ list that rotates an arrow to mirror the expanded state.
 * onExpansionToggled animates the arrow when the user toggles the row, while setExpanded sets the
 * rotation immediately, which suits binding a row whose state is already known.
 */
package com.elvivan.simplehabitapp.viewholders

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder
import com.elvivan.simplehabitapp.databinding.FaqItemParentBinding

class QuestionViewHolder(val binding: FaqItemParentBinding) : ParentViewHolder(binding.root) {

    override fun onExpansionToggled(expanded: Boolean) {
        super.onExpansionToggled(expanded)
        // Returns early if the binding exposes no arrow, after the library's toggle handling has
        // already run.
        if (binding.arrowImage == null) {
            return
        }
        if (expanded) {
            binding.arrowImage.animate().rotation(0.0f).start()
        } else {
            binding.arrowImage.animate().rotation(90.0f).start()
        }
    }

    override fun setExpanded(expanded: Boolean) {
        super.setExpanded(expanded)
        if (!expanded) {
            binding.arrowImage.rotation = 0.0f
        } else {
            binding.arrowImage.rotation = 90.0f
        }
    }
}
