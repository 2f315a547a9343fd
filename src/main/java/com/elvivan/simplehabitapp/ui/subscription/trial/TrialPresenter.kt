/*
 * Supplies the yearly price to a TrialView. It first shows a fixed fallback price with a loader,
 * listens on the subscription manager's callbackSubject, and then asks the manager to prepare
 * billing. A successful callback swaps in the store's price for the yearly display product when
 * that product is found; otherwise the fallback stays.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.LoadingMessageView
import com.elvivan.simplehabitapp.views.TrialView
import io.reactivex.disposables.Disposable

class TrialPresenter(cm: ComponentContainer) : Presenter<TrialView>(cm){

    private var subscription: Disposable? = null

    @Override
    override fun onPresenterStart() {
        preparePrice()
    }

    private fun preparePrice() {
        // Nothing is shown or subscribed while no view is attached.
        if (viewMethod == null)
            return

        var price = "$59.99";

        viewMethod?.showPrice(price)
        (viewMethod as LoadingMessageView).showLoader(true)

        // Replaces any previous listener so that a repeated start does not leave two observers
        // updating the view.
        subscription?.dispose()
        subscription = App.appComp.subscriptionManager.callbackSubject
            .subscribe({ success ->
                if (success){
                    val skuDetail = cm.subscriptionManager.getSkuDetail(SubscriptionManager.getYearlyDisplayProductId(true))
                    if (skuDetail != null) {
                        price = skuDetail.price
                    }
                }

                viewMethod?.let { it as LoadingMessageView }?.showLoader(false)
                viewMethod?.showPrice(price)
            },{
                viewMethod?.let { it as LoadingMessageView }?.showLoader(false)
                viewMethod?.showErrorMessage(it)
            })
        // This is called after subscribing, so the callback it triggers finds the observer already
        // in place.
        App.appComp.subscriptionManager.prepareIAP(viewMethod!!.getContext())
    }

    override fun onPresenterStop() {
        super.onPresenterStop()
        subscription?.dispose()
    }

}
