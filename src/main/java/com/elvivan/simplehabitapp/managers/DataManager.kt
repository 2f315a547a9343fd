/*
 * Keeps listening history, offline listens and favorites in the default Realm, and caches topic
 * and subtopic lists in memory. Each Realm write opens and commits its own transaction, except
 * setFavorite when told not to. History rows carry a type constant and an optional item1 id, and
 * the day, type and id queries read them back. The setters replace the in-memory lists wholesale
 * and the getters hand out copies. updateFavorite joins the two sides by stamping a cached
 * subtopic with its stored favorite flag and announcing the change.
 */
package com.elvivan.simplehabitapp.managers

import com.elvivan.simplehabitapp.api.models.SimplifiedTopic
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.managers.subjectobjects.FavoriteUpdateObject
import com.elvivan.simplehabitapp.models.realm.History
import com.elvivan.simplehabitapp.models.realm.HistoryOfSubtopic
import com.elvivan.simplehabitapp.models.realm.OfflineListen
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class DataManager {

    /**
     * Opened once at construction; every query and transaction below runs against this same
     * instance.
     */
    private val realm: Realm = Realm.getDefaultInstance()!!
    private val allTopics = ArrayList<SimplifiedTopic>()
    private val allSubtopics = ArrayList<Subtopic>()
    private val foldedTopics = ArrayList<Topic>()


    /**
     * Always inserts a new row, so repeated calls for the same item build up separate records
     * until deleteAllOfflineListens removes them.
     */
    fun addOfflineListen(item: String, item2: String, type: String, seconds: Long, isFinished: Boolean, listenDate: Date = Date()) {

        realm.beginTransaction()

        val listen = realm.createObject(OfflineListen::class.java)
        listen.item = item
        listen.item2 = item2
        listen.type = type
        listen.seconds = seconds
        listen.isFinished = isFinished
        listen.listenDate = listenDate

        realm.commitTransaction()

    }

    fun addSubtopic(subtopic: Subtopic) {

        this.allSubtopics.add(subtopic)
    }

    /**
     * Deletes every object of every Realm class, including the achievements that
     * AchievementManager keeps in the same default Realm.
     */
    fun clear() {
        realm.beginTransaction()
        realm.deleteAll()
        realm.commitTransaction()
    }

    /**
     * Needs an exact match on both the id and the stored attendance timestamp, not just the same
     * day.
     */
    fun containsListen(id: String, date: Date): Boolean {

        return realm.where(History::class.java).equalTo("item1", id).equalTo("attendanceDate", date).findFirst() != null

    }

    fun deleteAllOfflineListens() {

        realm.beginTransaction()

        realm.delete(OfflineListen::class.java)

        realm.commitTransaction()
    }

    fun finishedDay(dayId: String, date: Date) {

        realm.beginTransaction()

        val listen = realm.createObject(History::class.java)
        listen.attendanceDate = date
        listen.item1 = dayId
        listen.type = History.DAY

        realm.commitTransaction()
    }

    fun finishedSubcategory(subcategoryId: String, date: Date = Date()) {
        realm.beginTransaction()

        val listen = realm.createObject(History::class.java)
        listen.attendanceDate = date
        listen.item1 = subcategoryId
        listen.type = History.OnTheGo

        realm.commitTransaction()
    }

    /**
     * Timer and manual rows leave item1 unset, so getHistory and containsListen never match them
     * by id.
     */
    fun finishedTimer(date: Date = Date()) {
        realm.beginTransaction()

        val listen = realm.createObject(History::class.java)
        listen.attendanceDate = date
        listen.type = History.TIMER

        realm.commitTransaction()
    }

    /**
     * Sorted oldest first; Kotlin's distinct() copies the live results into a plain list.
     */
    fun getAllHistories(): List<History> {

        val results = realm.where(History::class.java)
                .findAll()
                .sort("attendanceDate", Sort.ASCENDING)

        return results.distinct()
    }

    fun getAllHistoryCount(): Long {
        return realm.where(History::class.java).count()
    }

    fun getAllOfflineListens(): List<OfflineListen> {

        val results = realm.where(OfflineListen::class.java).findAll()
        return results.distinct()
    }

    fun getAllSimplifiedTopics(): List<SimplifiedTopic> {
        return ArrayList(allTopics)
    }

    fun getAllSubtopics(): List<Subtopic> {
        return ArrayList(allSubtopics)
    }

    fun getFavoriteSubtopics(): RealmResults<HistoryOfSubtopic> {
        return realm.where(HistoryOfSubtopic::class.java)
                .equalTo("favorite", true).findAll()
    }

    fun getFoldedTopics(): List<Topic> {
        return ArrayList(foldedTopics)
    }

    /**
     * The query runs asynchronously, so the returned results can be empty until Realm loads them;
     * newest rows come first.
     */
    fun getHistoriesByType(type: String): RealmResults<History> {

        val results = realm.where(History::class.java)
                .equalTo("type", type)
                .findAllAsync()
                .sort("attendanceDate", Sort.DESCENDING)

        return results
    }

    fun getHistory(id: String): History? {

        return realm.where(History::class.java)
                .equalTo("item1", id)
                .findFirst()
    }

    /**
     * The bounds are local midnight of the given day and the next midnight in the device time
     * zone: for 14:30 on the 5th, the range runs from 00:00 on the 5th to 00:00 on the 6th.
     */
    fun getHistoryOfDay(day: Date): List<History> {


        val start = Calendar.getInstance()
        start.timeInMillis = day.time
        start.set(Calendar.HOUR_OF_DAY, 0)
        start.set(Calendar.MINUTE, 0)
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)


        val calendarStart = Date(start.timeInMillis)
        // Adding a day through Calendar rolls over month and year ends, so the 31st moves to the
        // 1st.
        start.add(Calendar.DAY_OF_MONTH, 1)
        val calendarEnd = Date(start.timeInMillis)


        val results = realm.where(History::class.java)
                .between("attendanceDate", calendarStart, calendarEnd)
                .findAll()


        return results.distinct()

    }

    /**
     * Scans the cached list in order; the first subtopic with a matching id wins, and null means
     * it is not cached.
     */
    fun getSubtopic(id: String): Subtopic? {

        for (subtopic in allSubtopics) {
            if (subtopic._id == id) {
                return subtopic
            }
        }
        return null
    }

    /**
     * True only when a stored record exists and its favorite flag is true; unknown subtopics count
     * as not favorited.
     */
    fun isFavorited(subtopicId: String): Boolean {

        val subtopic = realm.where(HistoryOfSubtopic::class.java).equalTo("subtopicId", subtopicId).findFirst()

        return subtopic != null && subtopic.favorite!!
    }

    fun recordManualListen(date: Date = Date()) {


        realm.beginTransaction()

        val listen = realm.createObject(History::class.java)
        listen.attendanceDate = date
        listen.type = History.MANUAL

        realm.commitTransaction()
    }

    fun setAllSimplifiedTopics(topics: List<SimplifiedTopic>) {

        allTopics.clear()
        allTopics.addAll(topics)
    }

    fun setAllSubtopics(subtopics: List<Subtopic>) {
        this.allSubtopics.clear()
        this.allSubtopics.addAll(subtopics)
    }

    /**
     * Upserts by subtopicId, the key passed to createObject. Pass withTransaction as false only
     * when the caller already holds an open write transaction, for example to batch several
     * updates. The returned object is the managed Realm record.
     */
    fun setFavorite(favorite: Boolean, subtopicId: String, date: Date = Date(), withTransaction: Boolean = true): HistoryOfSubtopic {
        if (withTransaction) realm.beginTransaction()

        var history = realm.where(HistoryOfSubtopic::class.java)
                .equalTo("subtopicId", subtopicId)
                .findFirst()

        if (history == null) {
            history = realm.createObject(HistoryOfSubtopic::class.java, subtopicId)
        }

        history!!.attendanceDate = date
        history.favorite = favorite

        if (withTransaction) realm.commitTransaction()
        return history
    }

    fun setFoldedTopics(topics: List<Topic>) {
        foldedTopics.clear()
        foldedTopics.addAll(topics)
    }

    /**
     * Null input is ignored; otherwise the cached object's flag is overwritten from Realm, and
     * listeners of favoriteUpdateSubject receive the id and the new value.
     */
    fun updateFavorite(subtopic: Subtopic?) {
        if (subtopic != null) {
            subtopic.favorite = isFavorited(subtopic._id)
            Subjects.favoriteUpdateSubject.onNext(FavoriteUpdateObject(subtopic._id, subtopic.favorite))
        }
    }


    fun updateSubtopicsFavorite(subtopics: List<Subtopic>) {
        for (subtopic in subtopics) {
            updateFavorite(subtopic)
        }

    }
}
