/*
 * Loads the teacher list from the API for a TeachersView and reports loading, errors and the
 * result back to it. Responses collect in the teachers list and reach the view only when the
 * stream completes.
 */
package com.elvivan.simplehabitapp.ui.explore.teachers

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Teacher
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.managers.NetworkManager
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.TeachersView
import io.reactivex.disposables.Disposable

class TeachersPresenter constructor(cm: ComponentContainer) : Presenter<TeachersView>(cm) {

    /**
     * Kept so that a restart or a stop can cancel the request in flight.
     */
    private var subscription: Disposable? = null
    private val teachers = ArrayList<Teacher>()

    override fun onPresenterStart() {
        viewMethod?.let { it.showLoader(true) }
        // Cancels any earlier request so two loads never write into teachers at once.
        subscription?.dispose()
        subscription = cm.api.getTeachers().subscribe(
            { response ->
                teachers.clear()
                // Each emission replaces the list, so only the last one is shown.
                teachers.addAll(response)
            },
            { t ->
                viewMethod?.let {
                    // With no connection, a titled disconnection message is shown; otherwise the
                    // error itself goes to the view.
                    if (!NetworkManager.isNetworkAvailable(it.getContext())) {
                        it.showNetworkDisconnectionMessage(
                            it.getContext()!!.getString(R.string.error_title)
                        )
                    } else {
                        it.showErrorMessage(t)
                    }

                    it.showLoader(false)
                }
            },
            {
                // The view gets the list only here, after the stream completes without error.
                viewMethod?.showTeachers(teachers)
                viewMethod?.let { it.showLoader(false) }
            })
    }

    override fun onPresenterStop() {
        super.onPresenterStop()
        subscription?.dispose()
        subscription = null
        // Drops cached data so a later start begins empty.
        teachers.clear()
    }
}
