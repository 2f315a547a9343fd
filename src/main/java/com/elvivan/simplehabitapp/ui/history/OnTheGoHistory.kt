/*
 * An on-the-go session entry that keeps its resolved category and subcategory; its label is "OTG -
 * " followed by the subcategory name.
 */
package com.elvivan.simplehabitapp.ui.history

import com.elvivan.simplehabitapp.models.realm.History
import com.elvivan.simplehabitapp.models.response.Category
import com.elvivan.simplehabitapp.models.response.Subcategory

import java.util.Date

class OnTheGoHistory(
        val category: Category,
        val subcategory: Subcategory,
        date: Date) : DayHistory(History.OnTheGo, date) {

    override fun getDisplayText(): String {
        return "OTG - ${subcategory.name}"
    }
}
