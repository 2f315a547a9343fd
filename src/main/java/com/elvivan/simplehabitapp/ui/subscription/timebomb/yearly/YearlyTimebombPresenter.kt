/*
 * Loads the yearly offer prices for a TimebombView: it shows a loader, waits for the store
 * connection result, and then shows either both prices or a Google account check message.
 */
package com.elvivan.simplehabitapp.ui.subscription.timebomb.yearly

import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.ui.subscription.SubscriptionActivity
import com.elvivan.simplehabitapp.views.TimebombView

class YearlyTimebombPresenter(cm: ComponentContainer) : Presenter<TimebombView>(cm) {

    override fun onPresenterStart() {
        preparePrice()
    }

    private fun preparePrice() {
        viewMethod?.showLoader(true)
        SubscriptionActivity.subscription?.dispose()
        // The earlier handler in the shared SubscriptionActivity.subscription slot is disposed
        // first, and this one disposes itself after its first value, so each start handles one
        // result. It is subscribed before prepareIAP runs, so it is already listening when that
        // call reports.
        SubscriptionActivity.subscription = App.appComp.subscriptionManager.callbackSubject.subscribe({
            if (it) {
                // The purchase product gives the offer price and the display product the
                // crossed-out original; a missing purchase product is handled like a failed
                // connection.
                val skuDetail = cm.subscriptionManager.getSkuDetail(SubscriptionManager.yearlyTimebombProductId)
                val displaySkuDetail = cm.subscriptionManager.getSkuDetail(SubscriptionManager.yearlyTimebombDisplayProductId)
                if (skuDetail == null) {
                    viewMethod?.showGoogleAccountCheckMessage { }
                } else {
                    viewMethod?.showPrice(skuDetail.price, displaySkuDetail!!.price)
                }
            } else {
                viewMethod?.showGoogleAccountCheckMessage { }
            }
            SubscriptionActivity.subscription?.dispose()
            viewMethod?.showLoader(false)
        }, { })
        App.appComp.subscriptionManager.prepareIAP(viewMethod?.getContext())
    }

}
