/*
 * Builds a flat list for an expandable RecyclerView adapter: a meditation category header and its
 * questions, then an app category header and the app questions, with the header titles taken from
 * string resources. Headers and questions share one parent holder layout, and binding shows either
 * its title container or its question container and hides the other. Children are answer strings
 * bound into the child layout.
 */
package com.elvivan.simplehabitapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.databinding.FaqItemChildBinding
import com.elvivan.simplehabitapp.databinding.FaqItemParentBinding
import com.elvivan.simplehabitapp.ui.faq.data.FaqCategory
import com.elvivan.simplehabitapp.ui.faq.data.Question as FaqQuestion
import com.elvivan.simplehabitapp.viewholders.AnswerViewHolder
import com.elvivan.simplehabitapp.viewholders.QuestionViewHolder

class FaqAdapter(private val context: Context, meditationQuestions: List<FaqQuestion>, appQuestions: List<FaqQuestion>) :
    ExpandableRecyclerAdapter<QuestionViewHolder, AnswerViewHolder>(buildItems(context, meditationQuestions, appQuestions)) {

    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateParentViewHolder(parentViewGroup: ViewGroup): QuestionViewHolder {
        val binding = FaqItemParentBinding.inflate(layoutInflater, parentViewGroup, false)
        return QuestionViewHolder(binding)
    }

    override fun onCreateChildViewHolder(childViewGroup: ViewGroup): AnswerViewHolder {
        val binding = FaqItemChildBinding.inflate(layoutInflater, childViewGroup, false)
        return AnswerViewHolder(binding)
    }

    override fun onBindParentViewHolder(parentViewHolder: QuestionViewHolder?, position: Int, parentListItem: ParentListItem?) {
        // Any parent item that is not a FaqCategory is cast to FaqQuestion, so any other
        // ParentListItem type throws ClassCastException.
        when (parentListItem) {
            is FaqCategory -> {
                parentViewHolder?.binding?.apply {
                    titleTextView.text = parentListItem.title
                    // Both containers are set on every bind because holders are recycled between
                    // header rows and question rows.
                    titleTextViewContainer.visibility = View.VISIBLE
                    parentTextViewContainer.visibility = View.GONE
                }
            }
            else -> {
                parentViewHolder?.binding?.apply {
                    parentTextView.text = (parentListItem as FaqQuestion).faq.question
                    titleTextViewContainer.visibility = View.GONE
                    parentTextViewContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onBindChildViewHolder(childViewHolder: AnswerViewHolder?, position: Int, childListItem: Any?) {
        // Each child item is cast to String and shown as the answer text.
        childViewHolder?.binding?.childTextView?.text = childListItem as String
    }

    companion object {

        private fun buildItems(
            context: Context,
            meditationQuestions: List<FaqQuestion>,
            appQuestions: List<FaqQuestion>
        ): List<ParentListItem> {
            val meditationCategoryTitle = context.getString(R.string.faq_meditation_title)
            // Starting from an empty typed list lets each + append either one header or a whole
            // question list, so 3 meditation and 2 app questions give 7 entries.
            return listOf<ParentListItem>() +
                    FaqCategory(meditationCategoryTitle) +
                    meditationQuestions +
                    FaqCategory(context.getString(R.string.faq_app_title)) +
                    appQuestions
        }
    }
}
