/*
 * Shows one topic as a clickable preview card and passes clicks on to a MorePageBehavior. create
 * inflates the preview layout, turns off corner-overlap padding and builds the holder, which binds
 * that view and sets the click listener once in init. setTopic must then be called for each bound
 * item. Until it is, clicks do nothing because the stored topic is still null.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.databinding.LayoutTopicPreviewBinding
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.views.behaviors.MorePageBehavior

class TopicPreviewViewHolder(
	private val context: Context,
	private val view: View,
	private val morePageBehavior: MorePageBehavior
) : RecyclerView.ViewHolder(view) {
	/**
	 * Holds the latest topic from setTopic. The click listener reads it, so a recycled holder
	 * reports the topic it shows now, not an earlier one.
	 */
	private var topic: Topic? = null
	private val binding = LayoutTopicPreviewBinding.bind(view)

	init {
		initListeners()
	}

	private fun initListeners() {
		binding.container.setOnClickListener {
			topic?.let {
				morePageBehavior.showMoreSubtopics(it)
			}
		}
	}

	fun setTopic(topic: Topic) {
		this.topic = topic
		binding.topicTextView.text = topic.name

		// Each optional part is hidden when null or empty and made visible again otherwise. This
		// way a recycled holder does not keep a view hidden or shown from its previous topic.
		if (topic.image.isNullOrEmpty()) {
			binding.topicImageView.visibility = View.GONE
		} else {
			binding.topicImageView.load(topic.image.imageUrl())
			binding.topicImageView.visibility = View.VISIBLE
		}

		if (topic.icon.isNullOrEmpty()) {
			binding.topicIcon.visibility = View.GONE
		} else {
			binding.topicIcon.load(topic.icon.imageUrl())
			binding.topicIcon.visibility = View.VISIBLE
		}

		if (topic.summary.isNullOrEmpty()) {
			binding.summaryTextView.visibility = View.GONE
		} else {
			binding.summaryTextView.text = topic.summary
			binding.summaryTextView.visibility = View.VISIBLE
		}
	}

	companion object {
		fun create(
			context: Context,
			parent: ViewGroup?,
			morePageBehavior: MorePageBehavior,
			binding: LayoutTopicPreviewBinding,
		): TopicPreviewViewHolder {
			val view =
				LayoutInflater.from(context).inflate(R.layout.layout_topic_preview, parent, false)

			// Card keeps its content unpadded at the rounded corners
			LayoutTopicPreviewBinding.bind(view).cardView.preventCornerOverlap = false

			// The holder binds its own inflated view. The binding parameter is not used.
			val topicPreviewViewHolder = TopicPreviewViewHolder(context, view, morePageBehavior)
			return topicPreviewViewHolder
		}
	}
}
