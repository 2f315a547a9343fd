/*
 * Realm record of an achievement keyed by fileName; value starts at 0, while the date and type
 * stay null until set.
 */
package com.elvivan.simplehabitapp.models.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class Achievement : RealmObject() {
    @PrimaryKey
    var fileName: String? = null
    var value: Int? = 0
    var achieveDate: Date? = null
    var achievementType: String? = null
}
