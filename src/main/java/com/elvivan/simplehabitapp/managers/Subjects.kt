/*
 * Holds app-wide RxJava PublishSubject event buses as companion members, so any class reaches the
 * same instance to post or subscribe for player status, elapsed time, logout, finished and
 * early-finished sessions, favorite changes and subtopic and day download status. Each public
 * property is a read-only getter over a private field created once with the companion, so callers
 * cannot replace a subject. A PublishSubject passes on only items emitted after subscribing; a
 * late subscriber misses earlier events.
 */
package com.elvivan.simplehabitapp.managers

import com.elvivan.simplehabitapp.managers.subjectobjects.DayDownloadStatusObject
import com.elvivan.simplehabitapp.managers.subjectobjects.FavoriteUpdateObject
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerEarlyFinishObject
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerFinishObject
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerStatusObject
import com.elvivan.simplehabitapp.managers.subjectobjects.SubtopicDownloadStatusObject
import com.elvivan.simplehabitapp.managers.subjectobjects.TimeUpdateObject
import io.reactivex.subjects.PublishSubject

class Subjects {
    companion object {
        val playerStatusPublishSubject: PublishSubject<PlayerStatusObject>
            get() = playerStatusPublishSubjectField

        /**
         * StatusManager.prepare subscribes here and adds each item's time as seconds, updating
         * streaks when isFinished is set.
         */
        val timeUpdateSubject: PublishSubject<TimeUpdateObject>
            get() = timeUpdateSubjectField

        /**
         * Unit carries no data; only the fact that an event arrived matters.
         */
        val logoutSubject: PublishSubject<Unit>
            get() = logoutSubjectField

        val playerFinishSubject: PublishSubject<PlayerFinishObject>
            get() = playerFinishSubjectField

        val playerEarlyFinishSubject: PublishSubject<PlayerEarlyFinishObject>
            get() = playerEarlyFinishSubjectField

        val favoriteUpdateSubject: PublishSubject<FavoriteUpdateObject>
            get() = favoriteUpdateSubjectField

        val subtopicDownloadStatusSubject: PublishSubject<SubtopicDownloadStatusObject>
            get() = subtopicDownloadStatusSubjectField

        val dayDownloadStatusSubject: PublishSubject<DayDownloadStatusObject>
            get() = dayDownloadStatusSubjectField

        /**
         * Fields are declared after the getters, but the getters only read them on access, after
         * initialization.
         */
        private val playerStatusPublishSubjectField: PublishSubject<PlayerStatusObject> = PublishSubject.create()
        private val timeUpdateSubjectField: PublishSubject<TimeUpdateObject> = PublishSubject.create()
        private val logoutSubjectField: PublishSubject<Unit> = PublishSubject.create()
        private val playerFinishSubjectField: PublishSubject<PlayerFinishObject> = PublishSubject.create()
        private val playerEarlyFinishSubjectField: PublishSubject<PlayerEarlyFinishObject> = PublishSubject.create()
        private val favoriteUpdateSubjectField: PublishSubject<FavoriteUpdateObject> = PublishSubject.create()
        private val subtopicDownloadStatusSubjectField: PublishSubject<SubtopicDownloadStatusObject> = PublishSubject.create()
        private val dayDownloadStatusSubjectField: PublishSubject<DayDownloadStatusObject> = PublishSubject.create()
    }
}
