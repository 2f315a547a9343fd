/*
 * Fetches interests for App.userInterestGroup when the presenter starts and passes the list,
 * errors and loader state to the view. One Disposable links start and stop: each start cancels the
 * prior request, and stop disposes of it.
 */
package com.elvivan.simplehabitapp.ui.interests

import com.elvivan.simplehabitapp.api.models.Interest
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.InterestSelectionView
import com.elvivan.simplehabitapp.views.LoadingMessageView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class InterestSelectionPresenter(cm: ComponentContainer): Presenter<InterestSelectionView>(cm) {
    private var subscription: Disposable?=null

    override fun onPresenterStart() {
        subscription?.dispose()
        viewMethod?.showLoader(true)
        val api: Observable<List<Interest>> = cm.api.getInterests(App.userInterestGroup)
        // The loader is hidden on either completion or error, since RxJava delivers only one of
        // these terminal events.
        subscription = api.subscribe(
                {list-> viewMethod?.showInterests(list) },
                { viewMethod?.showErrorMessage(it); viewMethod?.showLoader(false) },
                { viewMethod?.showLoader(false) }
        )
    }

    override fun onPresenterStop() {
        super.onPresenterStop()
        subscription?.dispose()
        subscription = null
    }
}
