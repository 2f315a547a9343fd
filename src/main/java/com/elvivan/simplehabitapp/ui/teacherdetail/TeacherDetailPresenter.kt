/*
 * Loads the subtopics of one teacher from the api and pushes them to a SubtopicsView, showing a
 * loader while the request runs.
 */
package com.elvivan.simplehabitapp.ui.teacherdetail

import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.SubtopicsView
import io.reactivex.disposables.Disposable

class TeacherDetailPresenter(cm: ComponentContainer) : Presenter<SubtopicsView>(cm) {
    private var subscription: Disposable? = null
    var teacherId: String? = null

    override fun onPresenterStart() {
        // Cancels any earlier request so a repeated start never leaves two subscriptions
        // delivering to the view.
        subscription?.dispose()

        if (teacherId == null) {
            return
        }

        viewMethod?.showLoader(true)

        // Each emitted list goes to showSubtopics; the loader is hidden on either error or
        // completion.
        subscription = cm.api.getTeacherSubtopics(teacherId!!)
            .subscribe({ subtopics ->
                viewMethod?.showSubtopics(subtopics)
            }, { t ->
                viewMethod?.showErrorMessage(t)

                viewMethod?.showLoader(false)
            }, {
                viewMethod?.showLoader(false)
            })
    }

    override fun onPresenterStop() {
        super.onPresenterStop()
        subscription?.dispose();
        subscription = null
    }
}
