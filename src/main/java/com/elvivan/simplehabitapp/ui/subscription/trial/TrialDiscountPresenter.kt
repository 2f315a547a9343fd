/*
 * Shows the yearly subscription price and its original price on a trial discount view. Fallback
 * prices and a loader appear first. A listener is then attached to the subscription manager's
 * callback subject, and only after that is billing preparation started. Each emission hides the
 * loader and shows the prices, while an error shows its message instead. The listener lives from
 * presenter start to stop.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial

import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.TrialDiscountView
import io.reactivex.disposables.Disposable

class TrialDiscountPresenter(cm: ComponentContainer): Presenter<TrialDiscountView>(cm) {

    private var subscription: Disposable? = null

    private fun preparePrice() {
        viewMethod?.run {
            // Fallback prices shown until the store details are loaded
            var price = "$95.99"
            var originalPrice = "$131.99"

            showPrice(price, originalPrice)
            showLoader(true)

            // Disposing any earlier listener keeps repeated starts from stacking handlers.
            subscription?.dispose()
            subscription = App.appComp.subscriptionManager.callbackSubject
                    .subscribe({ state ->
                        if (state) {
                            val skuDetailPrice = cm.subscriptionManager.getSkuDetail(SubscriptionManager.getYearlyDisplayProductId(true))
                            val skuDetailOriginalPrice = cm.subscriptionManager.getSkuDetail(SubscriptionManager.getYearlyOriginalProductId(true))

                            // A false state or a missing detail keeps the fallback. With no
                            // original-price detail, for example, the view shows the store price
                            // next to $131.99.
                            if (skuDetailPrice != null) price = skuDetailPrice.price

                            if (skuDetailOriginalPrice != null) originalPrice = skuDetailOriginalPrice.price
                        }

                        viewMethod?.showLoader(false)
                        viewMethod?.showPrice(price, originalPrice)
                    }, { e ->
                        viewMethod?.showLoader(false)
                        viewMethod?.showErrorMessage(e)
                    })

            // This is called after subscribing, so the listener is attached before preparation can
            // emit.
            App.appComp.subscriptionManager.prepareIAP(getContext())
        }
    }

    override fun onPresenterStart() {
        preparePrice()
    }

    override fun onPresenterStop() {
        super.onPresenterStop()
        subscription?.dispose()
    }
}
