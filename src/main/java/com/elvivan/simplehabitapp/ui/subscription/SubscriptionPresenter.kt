/*
 * Shows subscription prices with a loader: fallback prices go to the view at once, then the
 * presenter subscribes to the subscription manager's callback subject and starts in-app purchase
 * setup. When the subject emits true, store prices from the SKU details replace the fallbacks. The
 * view always gets final prices, or an error, and the loader is hidden. The single stored
 * Disposable is disposed on stop and before each new subscribe.
 */
package com.elvivan.simplehabitapp.ui.subscription

import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.LoadingMessageView
import com.elvivan.simplehabitapp.views.SubscriptionView

import io.reactivex.disposables.Disposable

class SubscriptionPresenter(cm: ComponentContainer) : Presenter<SubscriptionView>(cm) {

  private var subscription: Disposable? = null

  private fun preparePrices() {
    // With no view attached, nothing is shown, subscribed or started.
    val viewMethod = viewMethod ?: return

    var monthlyPrice = "$11.99"
    var yearlyPrice = "$59.99"

    if (App.isHolidayPromotionActive()) {
      yearlyPrice = "$29.99"
    }

    var monthlyOriginalPrice = "$11.99"
    var yearlyOriginalPrice = "$131.99"

    // During the promotion the yearly original becomes the usual yearly price, so the view gets
    // 29.99 against 59.99 instead of 59.99 against 131.99.
    if (App.isHolidayPromotionActive()) {
      yearlyOriginalPrice = "$59.99"
    }


    viewMethod.showPrices(monthlyPrice, monthlyOriginalPrice, yearlyPrice, yearlyOriginalPrice)
    viewMethod.showLoader(true)
    // Drops a listener from an earlier start so that repeated starts don't stack.
    subscription?.dispose()
    subscription = App.appComp.subscriptionManager.callbackSubject.subscribe({
      // On false every fallback stays; on true each missing SKU detail falls back on its own.
      if (it) {
        monthlyPrice = cm.subscriptionManager.getSkuDetail(SubscriptionManager.getMonthlyDisplayProductId())?.price ?: monthlyPrice
        yearlyPrice = cm.subscriptionManager.getSkuDetail(SubscriptionManager.getYearlyDisplayProductId())?.price ?: yearlyPrice

        monthlyOriginalPrice = cm.subscriptionManager.getSkuDetail("monthly_original")?.price ?: monthlyOriginalPrice
        yearlyOriginalPrice = cm.subscriptionManager.getSkuDetail(SubscriptionManager.getYearlyOriginalProductId())?.price ?: yearlyOriginalPrice
      }

      // The view is read again because it may have detached while setup was running.
      this@SubscriptionPresenter.viewMethod?.showLoader(false)
      this@SubscriptionPresenter.viewMethod?.showPrices(monthlyPrice, monthlyOriginalPrice, yearlyPrice, yearlyOriginalPrice)
    }, { throwable ->
      this@SubscriptionPresenter.viewMethod?.showLoader(false)
      this@SubscriptionPresenter.viewMethod?.showErrorMessage(throwable)
    })

    // Runs after the listener is attached, so the listener is already in place when setup reports.
    App.appComp.subscriptionManager.prepareIAP(viewMethod.getContext())

  }

  override fun onPresenterStart() {
    preparePrices()
  }

  override fun onPresenterStop() {
    super.onPresenterStop()
    subscription?.dispose()
  }

}
