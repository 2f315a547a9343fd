/*
 * Builds the list of meditation sessions recorded on `day` for a DayHistoryView. On start, it
 * merges the category fetch and the subtopic fetch, caching each list as it arrives. Only when
 * both streams complete does it read the stored history records for that day. It resolves each
 * record's `item1` id against the cached lists into a typed DayHistory entry and shows them newest
 * first. Stopping disposes the subscription and clears both caches, so each start refetches; `day`
 * must be set before start.
 */
package com.elvivan.simplehabitapp.ui.history

import com.elvivan.simplehabitapp.api.models.Day
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.models.realm.History
import com.elvivan.simplehabitapp.models.response.Category
import com.elvivan.simplehabitapp.models.response.Subcategory
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.DayHistoryView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date

class DayHistoryPresenter(cm: ComponentContainer) : Presenter<DayHistoryView>(cm) {

    /**
     * When null, start shows an empty list at once and fetches nothing.
     */
    var day : Date? = null
    private var subscription: Disposable? = null

    private val categories = arrayListOf<Category>()
    private val subtopics = arrayListOf<Subtopic>()


    /**
     * Linear scan that returns the first category whose subcategory list contains the given
     * object, so it depends on Subcategory equality.
     */
    private fun getCategory(subcategory: Subcategory?) : Category? {
        if (subcategory == null) return null
        for (category in categories) {
            if (category.subcategories.contains(subcategory)) return category
        }
        return null
    }

    /**
     * Searches every subtopic's days for a matching `_id`; the first match wins, and null is
     * returned if no cached subtopic has it.
     */
    private fun getDay(id: String?) : Day? {
        if (id == null) return null
        for (subtopic in subtopics) {
            for (day in subtopic.days) {
                if (day._id == id) return day
            }
        }
        return null
    }

    private fun getSubcategory(id: String?) : Subcategory? {
        if (id == null) return null
        for (category in categories) {
            for (subcategory in category.subcategories) {
                if (subcategory._id == id) return subcategory
            }
        }
        return null
    }

    /**
     * Reverse lookup used after getDay to find the subtopic that owns the resolved day.
     */
    private fun getSubtopic(day: Day?) : Subtopic? {
        if (day == null) return null
        for (subtopic in subtopics) {
            if (subtopic.days.contains(day)) return subtopic
        }
        return null
    }


    override fun onPresenterStart() {
        // Dropping any earlier run keeps two subscriptions from filling the same cached lists.
        subscription?.dispose()


        if (day == null) {
            viewMethod?.showHistory(ArrayList())
            return
        }

        viewMethod?.showLoader(true)

        val observable = Observable.merge(arrayListOf(
                cm.api.getCategories(),
                cm.noCacheApi.getAllSubtopics()))

        // Each emission is one whole list, and the class of its first element tells which cache it
        // replaces; an empty emission is skipped, leaving that cache as it was.
        subscription = observable.subscribe({
            // The merged stream emits either the category list or the subtopic list
            if (it.isEmpty()) return@subscribe

            if (it[0] is Category) {
                categories.clear()
                categories.addAll(it as List<Category>)
            } else if (it[0] is Subtopic) {
                subtopics.clear()
                subtopics.addAll(it as List<Subtopic>)
            }
        }, {
            // On error the completion block never runs, so the loader is hidden and no history
            // list is shown.
            viewMethod?.showErrorMessage(it)
            viewMethod?.showLoader(false)
        }, {
            // Runs only after both sources complete, so every lookup below sees both caches.
            val histories = arrayListOf<DayHistory>()

            val realmHistories = cm.dataManager.getHistoryOfDay(day!!)

            realmHistories.forEach {
                // For example, an on-the-go record with `item1` equal to some subcategory's `_id`
                // becomes an OnTheGoHistory; records whose id resolves to nothing, and records of
                // other types, are dropped.
                if (it.type == History.OnTheGo) {

                    val subcategory = getSubcategory(it.item1)
                    val category = getCategory(subcategory)
                    if (subcategory != null && category != null) {
                        histories.add(OnTheGoHistory(
                                category,
                                subcategory,
                                it.attendanceDate!!))
                    }
                } else if (it.type == History.DAY) {

                    val day = getDay(it.item1)
                    val subtopic = getSubtopic(day)

                    if (day != null && subtopic != null) {
                        histories.add(SubtopicDayHistory(
                                subtopic,
                                day,
                                it.attendanceDate!!))
                    }
                } else if (it.type == History.TIMER) {
                    histories.add(TimerHistory(
                            it.attendanceDate!!))
                } else if (it.type == History.MANUAL) {
                    histories.add(ManualHistory(
                            it.attendanceDate!!))
                }
            }


            // Sorted by date, newest first.
            viewMethod?.showHistory(histories.sortedByDescending { it.date })
            viewMethod?.showLoader(false)
        })
    }

    override fun onPresenterStop() {
        super.onPresenterStop()

        subscription?.dispose()
        subscription = null
        // Emptying the caches means stale lists cannot satisfy lookups on the next start.
        categories.clear()
        subtopics.clear()
    }
}
