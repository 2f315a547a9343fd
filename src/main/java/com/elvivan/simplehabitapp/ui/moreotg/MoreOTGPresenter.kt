/*
 * Loads recommendations for a topic through cm.api and passes at most four subtopics to the
 * attached MoreOTGView, showing a loader while the request runs. When the topic returns no
 * subtopics, it retries once with the general recommendations. Each setTopic disposes the previous
 * request, so only the latest request can reach the view.
 */
package com.elvivan.simplehabitapp.ui.moreotg

import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.MoreOTGView
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class MoreOTGPresenter(cm: ComponentContainer) : Presenter<MoreOTGView>(cm) {

    private var subscription: Disposable? = null
    /**
     * True once an empty result has triggered the fallback request. This stops a second empty
     * result from looping, and it is reset by any non-empty result.
     */
    private var checkedOnce = false
    /**
     * A fresh observer is made for each request because a DisposableObserver can be subscribed
     * only once.
     */
    private fun getSubscriber(): DisposableObserver<Topic> {
        return object : DisposableObserver<Topic>() {

            override fun onStart() {
                viewMethod?.showLoader(true)
            }

            override fun onComplete() {
                viewMethod?.showLoader(false)
            }

            override fun onNext(t: Topic) {
                if (t.subtopics.isEmpty()) {
                    // Fall back to general recommendations once when the topic has none
                    if (!checkedOnce) {
                        checkedOnce = true
                        // The empty id switches to the general recommendations. If those are empty
                        // too, checkedOnce is already true and nothing more is requested.
                        setTopic("")
                    }
                } else {
                    checkedOnce = false
                    // Show at most four subtopics
                    val subList: MutableList<Subtopic> = mutableListOf()
                    // With 7 subtopics, indices 0 to 3 are kept. With 3 subtopics, all 3 are kept.
                    if (t.subtopics.size > 4) {
                        subList.addAll(t.subtopics.subList(0, 4))
                    } else {
                        subList.addAll(t.subtopics)
                    }

                    viewMethod?.showSubtopics(subList)
                }
            }

            override fun onError(e: Throwable) {
                viewMethod?.showErrorMessage(e)
                viewMethod?.showLoader(false)
            }
        }
    }

    fun setTopic(topicId: String) {
        // Once disposed, the old request's onNext, onComplete and onError no longer reach the
        // view.
        subscription?.dispose()
        if (topicId.isEmpty()) {
            subscription = cm.api.getRecommendations()
                    .subscribeWith<DisposableObserver<Topic>>(getSubscriber())
        } else {
            subscription = cm.api.getOTGRecommendations(topicId)
                    .subscribeWith<DisposableObserver<Topic>>(getSubscriber())
        }

    }

    override fun onPresenterStart() {

    }

    override fun onPresenterStop() {
        super.onPresenterStop()
        // Drops the pending request so that no callback reaches the view after stop.
        subscription?.dispose()
        subscription = null
    }

}
