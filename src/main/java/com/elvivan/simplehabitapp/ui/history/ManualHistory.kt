/*
 * A manually logged session entry of type MANUAL, with a fixed label that does not depend on its
 * date.
 */
package com.elvivan.simplehabitapp.ui.history

import com.elvivan.simplehabitapp.models.realm.History

import java.util.Date

class ManualHistory(date:Date) : DayHistory(History.MANUAL, date)  {
    override fun getDisplayText(): String {
        return "Series Meditation"
    }
}
