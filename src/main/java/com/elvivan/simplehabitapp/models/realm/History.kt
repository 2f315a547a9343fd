/*
 * Realm record of one attendance entry with a type, a date and one item string, each marked
 * required so Realm refuses to store null in them.
 */
package com.elvivan.simplehabitapp.models.realm

import io.realm.RealmObject
import io.realm.annotations.RealmClass
import io.realm.annotations.Required
import java.util.Date

@RealmClass
open class History : RealmObject() {
    @Required
    var type: String? = null
    @Required
    var attendanceDate: Date? = null
    @Required
    var item1: String? = null

    /**
     * Type labels kept as plain strings, so a stored type only matches a label with the same exact
     * spelling.
     */
    companion object {
        var MANUAL: String = "MANUAL"
        val TIMER = "TIMER"
        val OnTheGo = "OnTheGo"
        val DAY = "DAY"
    }
}
