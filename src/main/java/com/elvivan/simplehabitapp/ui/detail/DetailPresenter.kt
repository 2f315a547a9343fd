/*
 * Loads teacher info for a Subtopic and works out which of its days are complete and which is
 * current, for a DetailView. Assigning subtopic cancels any running request and subscribes a fresh
 * observer. When that observer completes, it recomputes the day states and shows the subtopic.
 * Stopping the presenter disposes the request, and play requests pass straight to the view.
 */
package com.elvivan.simplehabitapp.ui.detail

import com.elvivan.simplehabitapp.api.models.Day
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.models.response.SubtopicWithTeacher
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.DetailView
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import kotlin.math.max

class DetailPresenter(cm: ComponentContainer) : Presenter<DetailView>(cm) {

    private var subtopicField: Subtopic? = null
    var subtopic: Subtopic
        get() {
            // Reading this before the first assignment throws, which is why the other methods
            // check subtopicField first.
            return subtopicField!!
        }
        set(value) {
            subtopicField = value
            // onNext writes to whichever subtopic is current, so disposing first keeps an older
            // request from setting teacherInfo on the new one.
            subscription?.dispose()
            subscription = getSubtopicWithTeacherObservable(value._id).subscribeWith(subscriber)
        }

    private var subscription: Disposable? = null

    override fun onPresenterStart() {

    }

    override fun onPresenterStop() {
        super.onPresenterStop()
        subscription?.dispose()
        subscription = null
    }

    private val subscriber: DisposableObserver<SubtopicWithTeacher>
        get() = object : DisposableObserver<SubtopicWithTeacher>() {
            override fun onNext(result: SubtopicWithTeacher) = run {
                subtopic.teacherInfo = result.teacher
            }

            override fun onStart() {
                viewMethod?.showLoader(true)
            }

            override fun onComplete() {
                viewMethod?.showLoader(false)
                // Day flags are recomputed before showing so the view gets current values; the
                // returned index list is not used here.
                updateDaysStatus()
                viewMethod?.showSubtopic(subtopic, subtopic.days)
            }

            override fun onError(error: Throwable) {
                viewMethod?.showErrorMessage(error)
                viewMethod?.showLoader(false)
            }
        }

    fun playCurrentDay() {
        if (subtopicField == null) return
        viewMethod?.let {
            // getContext()!! throws if the view has no context, and a null next day plays nothing.
            val day = subtopic.getNextDay(it.getContext()!!)
            if (day != null) play(day)
        }
    }

    fun play(day: Day) {
        viewMethod?.play(day, subtopic)
    }

    /**
     * Returns the indices whose flags changed, possibly repeated. For example, with five days,
     * history for days 0–2 and day 2 current before, the loop adds 0, 1, 2 (was current), 2 (newly
     * complete), then marks day 3 current, giving [0, 1, 2, 2, 3]. With no view attached, nothing
     * changes and the list is empty.
     */
    fun updateDaysStatus(): List<Int> {
        val result = ArrayList<Int>()
        if (subtopicField == null || subtopicField!!.days.isEmpty()) return result
        viewMethod?.let {
            var lastCompleteDayId = -1
            val nextIndex = subtopic.getNextIndex(it.getContext()!!)
            for (index in 0 until subtopic.days.size) {
                val day = subtopic.days[index]
                val wasComplete = day.complete
                if (day.isCurrent) result.add(index)
                // Clearing every isCurrent means the later checks always find false and add the
                // chosen index.
                day.isCurrent = false
                val completed = day.complete || cm.dataManager.getHistory(day._id) != null
                day.complete = completed
                if (day.complete) {
                    lastCompleteDayId = max(lastCompleteDayId, index)
                }
                if (day.complete != wasComplete) {
                    result.add(index)
                }
            }
            // Only a highest completed index above 0 takes this path, so when only day 0 is
            // complete the else branch uses nextIndex.
            if (lastCompleteDayId > 0) {
                for (index in 0 until lastCompleteDayId) {
                    if (!subtopic.days[index].complete) {
                        subtopic.days[index].complete = true
                        result.add(index)
                    }
                }
                if (lastCompleteDayId < subtopic.days.size - 1) {
                    if (!subtopic.days[lastCompleteDayId + 1].isCurrent) {
                        subtopic.days[lastCompleteDayId + 1].isCurrent = true
                        result.add(lastCompleteDayId + 1)
                    }
                } else {
                    // When the last day is complete, the current marker wraps back to day 0.
                    if (!subtopic.days[0].isCurrent) {
                        subtopic.days[0].isCurrent = true
                        result.add(0)
                    }
                }
            } else {
                // A nextIndex of -1 selects day 0, and an index past the end leaves no day
                // current.
                if (nextIndex == -1) {
                    if (!subtopic.days[0].isCurrent) {
                        subtopic.days[0].isCurrent = true
                        result.add(0)
                    }
                } else if (nextIndex < subtopic.days.size) {
                    if (!subtopic.days[nextIndex].isCurrent) {
                        subtopic.days[nextIndex].isCurrent = true
                        result.add(nextIndex)
                    }
                }
            }
        }
        return result
    }
}
