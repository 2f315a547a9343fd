/*
 * Loads the lifetime timebomb price for a TimebombView. On start it shows a loader, subscribes to
 * the subscription manager's callback subject, and then asks the manager to prepare in-app
 * purchases with the view's context. When the callback reports success and a SKU detail exists,
 * both prices go to the view. Otherwise the view shows its Google account check message.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.ui.subscription.SubscriptionActivity
import com.elvivan.simplehabitapp.views.TimebombView

class LifetimeTimebombPresenter(cm: ComponentContainer) : Presenter<TimebombView>(cm) {
    override fun onPresenterStart() {
        preparePrice()
    }

    private fun preparePrice() {
        viewMethod?.showLoader(true)
        // Drops any earlier subscription held in the shared SubscriptionActivity field, so only
        // this listener reacts to the next callback.
        SubscriptionActivity.subscription?.dispose()
        SubscriptionActivity.subscription = App.appComp.subscriptionManager.callbackSubject.subscribe({ result ->
            if (result) {
                val skuDetail = cm.subscriptionManager.getSkuDetail(SubscriptionManager.lifetimeTimebombProductId)
                val skuDisplayDetail = cm.subscriptionManager.getSkuDetail(SubscriptionManager.lifetimeTimebombDisplayProductId)
                if (skuDetail == null) {
                    viewMethod?.showGoogleAccountCheckMessage {}
                } else {
                    viewMethod?.showPrice(skuDetail.price, skuDisplayDetail!!.price)
                }
            } else {
                viewMethod?.showGoogleAccountCheckMessage {}
            }
            SubscriptionActivity.subscription?.dispose()
            viewMethod?.showLoader(false)
        }) { }
        App.appComp.subscriptionManager.prepareIAP(viewMethod?.getContext())
    }
}
