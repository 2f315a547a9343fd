/*
 * Screen contract that receives a day's history entries to display, plus loading and messages.
 */
package com.elvivan.simplehabitapp.views

import com.elvivan.simplehabitapp.ui.history.DayHistory

interface DayHistoryView: LoadingMessageView {
    fun showHistory(history: List<DayHistory>)
}
