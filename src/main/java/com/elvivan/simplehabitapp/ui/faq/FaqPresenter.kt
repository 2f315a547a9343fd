/*
 * Fetches the FAQ list through cm.api.getFaq with RxJava and passes loading, error and data
 * callbacks to the attached FaqView. Results are split into meditation and app questions, each
 * sorted by order. Starting disposes any earlier request before subscribing again. Stopping
 * disposes the request and forgets it.
 */
package com.elvivan.simplehabitapp.ui.faq

import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.managers.NetworkManager
import com.elvivan.simplehabitapp.models.response.FAQ
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.FaqView

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class FaqPresenter(cm: ComponentContainer) : Presenter<FaqView>(cm) {

    private var subscription: Disposable? = null

    /**
     * The getter builds a new observer on each access, because a DisposableObserver may be
     * subscribed only once.
     */
    private val subscriber: DisposableObserver<List<FAQ>>
        get() = object : DisposableObserver<List<FAQ>>() {
            override fun onStart() {
                viewMethod?.showLoader(true)
            }

            override fun onError(e: Throwable) {
                val viewMethod = viewMethod ?: return
                viewMethod.showLoader(false)
                // With no connection, a disconnection message is shown. Otherwise the throwable
                // itself is shown as an error.
                if (!NetworkManager.isNetworkAvailable(viewMethod.getContext())) {
                    viewMethod.showNetworkDisconnectionMessage("Error")
                } else viewMethod.showErrorMessage(e)
            }

            override fun onNext(faqs: List<FAQ>) {
                viewMethod?.showLoader(false)
                // Category 0 holds the meditation questions, every other category the app questions
                val meditationFaqs = faqs.filter { it.category == 0 }.sortedBy { it.order }
                val appFaqs = faqs.filter { it.category != 0 }.sortedBy { it.order }
                viewMethod?.showItems(meditationFaqs, appFaqs)
            }

            override fun onComplete() {
                viewMethod?.showLoader(false)
            }
        }

    override fun onPresenterStart() {
        // Disposing first keeps a restart from leaving two requests delivering to the view.
        subscription?.dispose()
        subscription = cm.api.getFaq().subscribeWith(subscriber)
    }

    override fun onPresenterStop() {
        super.onPresenterStop()
        subscription?.dispose()
        // Nulling the field makes a later stop or start skip the disposed request.
        subscription = null
    }
}
