/*
 * Expandable-list parent row for one FAQ category title that starts collapsed and has no child
 * rows.
 */
package com.elvivan.simplehabitapp.ui.faq.data

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem

class FaqCategory(val title: String) : ParentListItem {

    override fun isInitiallyExpanded(): Boolean {
        return false
    }

    override fun getChildItemList(): List<*> {
        return ArrayList<Any?>()
    }

}
