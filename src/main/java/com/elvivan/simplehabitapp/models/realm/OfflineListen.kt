/*
 * Realm record of a listen session: type, item, item2 and date are required, seconds starts at 0
 * and isFinished at true.
 */
package com.elvivan.simplehabitapp.models.realm

import io.realm.RealmObject
import io.realm.annotations.RealmClass
import io.realm.annotations.Required
import java.util.Date

@RealmClass
open class OfflineListen : RealmObject() {
    @Required
    var type: String? = null
    @Required
    var item: String? = null
    var seconds: Long = 0
    /**
     * Defaults to the moment the object is constructed.
     */
    @Required
    var listenDate: Date = Date()
    @Required
    var item2: String? = null
    var isFinished: Boolean = true
}
