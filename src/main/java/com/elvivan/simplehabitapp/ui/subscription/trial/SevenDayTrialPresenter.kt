/*
 * Loads the monthly trial price for the view once in-app billing setup reports back. When setup
 * reports true and details exist, the view gets the display price and the original price.
 * Otherwise it gets the account check message. The listener lives in a static field on
 * SubscriptionActivity, and it is disposed after the first event, so only one result is handled.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.ui.subscription.SubscriptionActivity
import com.elvivan.simplehabitapp.views.SevenDayTrialView

class SevenDayTrialPresenter(cm: ComponentContainer) : Presenter<SevenDayTrialView>(cm) {

    override fun onPresenterStart() {
        preparePrice()
    }

    private fun preparePrice() {
        viewMethod?.showLoader(true)

        // Drops any listener still held in the shared static field, so repeated starts never stack
        // handlers.
        SubscriptionActivity.subscription?.dispose()
        SubscriptionActivity.subscription = App.appComp.subscriptionManager.callbackSubject.subscribe({
            if (it) {
                val detail = cm.subscriptionManager.getSkuDetail(SubscriptionManager.getMonthlyDisplayProductId())
                val detailOriginal = cm.subscriptionManager.getSkuDetail(SubscriptionManager.MONTHLY_ORIGINAL)
                if (detail == null) {
                    viewMethod?.showGoogleAccountCheckMessage {}
                } else {
                    // If the display detail exists, the original-price detail is assumed to exist
                    // as well.
                    viewMethod?.showPrice(detail.price, detailOriginal!!.price)
                }
            } else {
                viewMethod?.showGoogleAccountCheckMessage {}
            }

            SubscriptionActivity.subscription?.dispose()
            viewMethod?.showLoader(false)
        }, {
            // Errors are ignored
        })

        // Billing setup is started only after the listener is attached. The context is null if no
        // view is set.
        App.appComp.subscriptionManager.prepareIAP(viewMethod?.getContext())
    }
}
