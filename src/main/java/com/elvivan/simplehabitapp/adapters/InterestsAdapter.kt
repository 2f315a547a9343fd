/*
 * Displays Interest items in a RecyclerView. setInterests replaces the stored list and
 * getInterests hands out a copy of it. Each row gets a fixed height computed from the screen width
 * when its holder is created.
 */
package com.elvivan.simplehabitapp.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.api.models.Interest
import com.elvivan.simplehabitapp.ext.getSize
import com.elvivan.simplehabitapp.viewholders.InterestViewHolder
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior

class InterestsAdapter(private val context: Context, private val clickBehavior: ClickBehavior) :
    RecyclerView.Adapter<InterestViewHolder>() {

    private val interests: MutableList<Interest> = mutableListOf()

    fun setInterests(interests: List<Interest>) {
        this.interests.clear()
        this.interests.addAll(interests)
    }

    /**
     * Returns a new ArrayList, so changes a caller makes to it do not reach the adapter's own
     * list.
     */
    fun getInterests(): List<Interest> = ArrayList(interests)

    override fun getItemCount() = interests.size

    override fun onBindViewHolder(holder: InterestViewHolder, position: Int) =
        holder.setInterest(interests[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestViewHolder {
        // Item height is 27% of the screen width
        val height = (context.getSize().x * 0.27).toInt()
        return InterestViewHolder.create(context, parent, clickBehavior)
            .apply {
                // These layout params replace the inflated row's own, so the height is fixed; a
                // 1080-pixel-wide screen gives 1080 × 0.27 = 291.6, truncated to 291 pixels.
                itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
            }
    }
}
