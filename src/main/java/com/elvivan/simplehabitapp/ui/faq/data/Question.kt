/*
 * Expandable-list parent row wrapping one FAQ; it starts collapsed and expands into a single child
 * row holding the FAQ's answer.
 */
package com.elvivan.simplehabitapp.ui.faq.data

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem
import com.elvivan.simplehabitapp.models.response.FAQ

class Question(val faq: FAQ) : ParentListItem {
    override fun isInitiallyExpanded(): Boolean {
        return false
    }

    override fun getChildItemList(): List<*> {
        val list = ArrayList<Any?>()
        list.add(faq.answer)
        return list
    }
}
