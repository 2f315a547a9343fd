/*
 * Shows one selectable Interest as an image card that toggles its checked flag on tap. setInterest
 * stores the model and draws name, image and selection state; the click listener then flips the
 * same stored object's checked field in place, redraws, logs the change to AnalyticsManager and
 * notifies the ClickBehavior. Because the model is changed directly, other holders or adapters
 * that hold the same Interest see the new value. The interest is null until setInterest is called,
 * and both the click handler and updateView do nothing in that state.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Interest
import com.elvivan.simplehabitapp.databinding.LayoutInterestBinding
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class InterestViewHolder(
    private val binding: LayoutInterestBinding,
    private val context: Context,
    view: View,
    private val clickBehavior: ClickBehavior
) : RecyclerView.ViewHolder(view) {

    private var interest: Interest? = null

    init {
        prepareListener()
    }
    private fun prepareListener() {
        binding.imageView.setOnClickListener {
            // Taps before setInterest has run are ignored.
            this.interest?.let { interest ->
                interest.checked = !interest.checked

                updateView()

                // Analytics gets the value after the toggle, so true means the interest was just
                // selected.
                AnalyticsManager.tapInterest(context, interest.name, interest.checked)

                // The id passed on is the interest's hashCode, read after checked has been
                // flipped.
                clickBehavior.click(interest.hashCode())
            }
        }
    }

    /**
     * Selected shows the check mark, the selected gradient and a bold label; unselected hides the
     * check with GONE and restores the plain gradient and normal weight.
     */
    private fun updateView() {
        val interest = this.interest ?: return

        if (interest.checked) {
            binding.checkedImageView.visibility = View.VISIBLE
            binding.gradient.setBackgroundResource(R.drawable.interest_gradient_selected)
            binding.textView.setTypeface(null, Typeface.BOLD)

        } else {
            binding.checkedImageView.visibility = View.GONE
            binding.gradient.setBackgroundResource(R.drawable.interest_gradient)
            binding.textView.setTypeface(null, Typeface.NORMAL)
        }
    }

    fun setInterest(interest: Interest) {
        this.interest = interest

        binding.textView.text = interest.name
        // The image URL is derived from interest.image by the imageUrl extension before loading.
        binding.imageView.load(interest.image.imageUrl())
        // Called last so the selection state reflects the newly bound interest, since a recycled
        // holder may still show the previous one's state.
        updateView()
    }

    companion object {
        fun create(context: Context, parent: ViewGroup, clickBehavior: ClickBehavior): InterestViewHolder {
            val binding = LayoutInterestBinding.inflate(LayoutInflater.from(context), parent, false)
            // Turns off the extra padding CardView can add to keep content out of its rounded
            // corners.
            binding.cardView.setPreventCornerOverlap(false)

            return InterestViewHolder(
                binding,
                context,
                binding.root,
                clickBehavior
            )
        }
    }
}
