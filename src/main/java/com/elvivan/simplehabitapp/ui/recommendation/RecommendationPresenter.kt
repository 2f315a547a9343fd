/*
 * Loads a topic's subtopic list for a RecommendationView. A topic already set on the presenter is
 * emitted directly; otherwise the subtopic id is sent to the API. Starting the presenter
 * subscribes and shows the loader until either the list or the error reaches the view. Stopping
 * disposes the single held subscription so that later results no longer reach the view.
 */
package com.elvivan.simplehabitapp.ui.recommendation

import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.RecommendationView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class RecommendationPresenter(cm: ComponentContainer) : Presenter<RecommendationView>(cm){

    private var recommendationSubscription: Disposable? = null

    var subtopicId: String? = null

    var recommendationTopic: Topic? = null

    /**
     * Precondition: when recommendationTopic is null, subtopicId must already be set, or the !!
     * throws before any request is made.
     */
    private fun getRecommendationObservable(): Observable<Topic> {
        val topic = recommendationTopic
        return if (topic != null) {
            Observable.just(topic)
        } else {
            cm.api.getSubtopicRecommendations(subtopicId!!)
        }
    }

    private fun loadRecommendations() {
        recommendationSubscription?.dispose()
        viewMethod?.showLoader(true)
        recommendationSubscription = getRecommendationObservable().subscribe({ subtopic ->
            viewMethod?.showLoader(false)
            viewMethod?.showRecommendationList(subtopic.subtopics)
        }, { error ->
            viewMethod?.showErrorMessage(error)
            viewMethod?.showLoader(false)
        })
    }

    override fun onPresenterStart() {
        loadRecommendations()
    }

    override fun onPresenterStop() {
        super.onPresenterStop()
        recommendationSubscription?.dispose()
        recommendationSubscription = null
    }

}
