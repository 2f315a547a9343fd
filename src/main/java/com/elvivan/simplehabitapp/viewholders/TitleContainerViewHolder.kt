/*
 * Wraps another view holder's item view under a titled header so a nested row can sit in a
 * RecyclerView list with a heading. create inflates the layout without attaching it to the parent.
 * The constructor then moves the inner itemView into the container and sets the title. setPadding
 * changes only the space around that inner view.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.databinding.LayoutTitleContainerBinding

class TitleContainerViewHolder(
	private val binding : LayoutTitleContainerBinding,
	title: String,
	viewHolder: RecyclerView.ViewHolder
) : RecyclerView.ViewHolder(binding.root) {
	init {
		// addView throws if the inner itemView already has a parent, so the wrapped holder's view
		// must not be attached elsewhere.
		binding.container.addView(viewHolder.itemView)
		binding.titleTextView.text = title
	}

	companion object {
		fun create(
			context: Context,
			parent: ViewGroup?,
			title: String,
			viewHolder: RecyclerView.ViewHolder
		): TitleContainerViewHolder {
			val binding = LayoutTitleContainerBinding.inflate(
				LayoutInflater.from(context),
				parent,
				false
			)

			return TitleContainerViewHolder(binding, title, viewHolder)
		}
	}

	fun setPadding(
		left: Int,
		top: Int,
		right: Int,
		bottom: Int
	) {
		binding.container.setPadding(left, top, right, bottom)
	}
}
