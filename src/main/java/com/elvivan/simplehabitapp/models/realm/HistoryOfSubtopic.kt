/*
 * Realm record per subtopic, keyed by subtopicId, holding a favorite flag that starts false, a
 * required attendance date and a nullable last day id.
 */
package com.elvivan.simplehabitapp.models.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.Date

open class HistoryOfSubtopic : RealmObject() {
    @PrimaryKey
    var subtopicId: String? = null
    var favorite: Boolean? = false
    @Required
    var attendanceDate: Date? = null
    var lastDayId: String? = null
}
