/*
 * Base presenter holding the dependency container and the attached view. A view attaches by
 * assigning viewMethod, and onPresenterStop clears it. Each fetch method passes an api observable
 * from cm straight through, so the caller subscribes and disposes.
 */
package com.elvivan.simplehabitapp.ui.presenters

import android.content.Context

import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.models.response.Routing
import com.elvivan.simplehabitapp.models.response.SubtopicWithTeacher

import io.reactivex.Observable

abstract class Presenter<T>(val cm: ComponentContainer) {
    var viewMethod: T? = null

    abstract fun onPresenterStart()

    open fun onPresenterStop() {
        viewMethod = null
    }

    fun getStarterSubtopicObservable(context: Context): Observable<Subtopic> {
        // The id comes from App for the given context, not from the caller.
        return cm.api.getSubtopic(App.getStarterSubtopicId(context))
    }

    fun getSubtopicUrlObservable(id: String): Observable<List<Routing>> {
        return cm.api.getSubtopicUrl(id)
    }

    fun getSubtopicWithTeacherObservable(id: String): Observable<SubtopicWithTeacher> {
        return cm.api.getSubtopicWithTeacher(id)
    }

}
