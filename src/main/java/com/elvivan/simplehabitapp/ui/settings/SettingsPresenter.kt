/*
 * Fills the settings view with the user's name, email and subscription status, and redeems codes.
 * onPresenterStart shows cached ValueContainer.userInfo and fetches only the subscription, or else
 * merges both streams. Every emission reaches one observer that sorts it by type. The stored
 * Disposable is disposed on restart and stop.
 */
package com.elvivan.simplehabitapp.ui.settings

import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.managers.ValueContainer
import com.elvivan.simplehabitapp.models.request.RedeemRequest
import com.elvivan.simplehabitapp.models.response.UserInfo
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.SettingsView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class SettingsPresenter(cm: ComponentContainer) : Presenter<SettingsView>(cm) {

    private var subscription: Disposable? = null
    /**
     * The getter builds a new observer on each access, because an RxJava DisposableObserver can be
     * subscribed only once. The loader shows on start and hides on completion or error.
     */
    private val subscriber: DisposableObserver<Any>
        get() = object : DisposableObserver<Any>() {
            override fun onComplete() {
                viewMethod?.showLoader(false)
            }

            override fun onError(e: Throwable) {
                viewMethod?.showLoader(false)
                viewMethod?.showErrorMessage(e)
            }

            override fun onNext(o: Any) {
                if (o is UserInfo) {
                    // Caching here lets the next onPresenterStart skip the user-info request.
                    ValueContainer.userInfo = o

                    if (!o.email.contains("@facebook.com"))
                        viewMethod?.showEmail(o.email)
                    viewMethod?.showName(o.fullName)
                } else {
                    // Every non-UserInfo emission is taken as the Boolean subscription status.
                    val isSubscribing = o as Boolean
                    viewMethod?.updateSubscribingStatus(isSubscribing)
                }
            }

            override fun onStart() {
                viewMethod?.showLoader(true)
            }
        }

    override fun onPresenterStart() {
        // Disposing the earlier run keeps two streams from updating the view at once.
        subscription?.dispose()

        if (ValueContainer.userInfo != null) {
            // Addresses on facebook.com are not shown
            if (!ValueContainer.userInfo!!.email.contains("@facebook.com"))
                viewMethod?.showEmail(ValueContainer.userInfo!!.email)
            viewMethod?.showName(ValueContainer.userInfo!!.fullName)
            subscription = cm.subscriptionManager.getSubscriptionObservable().subscribeWith(subscriber)
            return
        }

        // Merged emissions arrive in any order; an error from either stream ends both.
        subscription = Observable.merge(cm.authManager.getUserInfoObservable(),
                cm.subscriptionManager.getSubscriptionObservable())
                .subscribeWith(subscriber)
    }

    override fun onPresenterStop() {
        super.onPresenterStop()
        subscription?.dispose()
        subscription = null
    }

    fun redeem(code: String) {

        // An empty code returns before the loader or request.
        if (code.length == 0)
            return

        viewMethod?.showLoader(true)

        cm.noCacheApi.redeem(RedeemRequest(code)).subscribe({ redeemResponse ->
            viewMethod?.let {
                // A success with cost type "free" sets subscribing and shows the server message. A
                // failure shows the server message. A success with any other type shows the
                // invalid-code text.
                if (redeemResponse.success && redeemResponse.redeemCostType == "free") {
                    App.appComp.subscriptionManager.setSubscribing(true)
                    it.showMessageWithoutCancel("Notice", redeemResponse.message) {}
                } else if (!redeemResponse.success) {
                    it.showMessageWithoutCancel("Notice", redeemResponse.message) {}
                } else {
                    it.showMessageWithoutCancel("Notice", "The code you entered is invalid. Please check again.") {}
                }
            }
        }, {
            // The loader hides only on error or completion, not after each response.
            viewMethod?.showLoader(false)
            viewMethod?.showErrorMessage(it)
        }, {
            viewMethod?.showLoader(false)
        })
    }
}
