/*
 * Manages in-app purchases and subscription state over two billing paths: a Play BillingClient,
 * whose connection only sets the isGPBActive flag, and an IabHelper, which runs the product query
 * and the purchase flows. prepareIAP must run first. It tears down any earlier clients and builds
 * both, and once IabHelper setup succeeds it queries the inventory and reports the outcome on
 * callbackSubject. purchase then launches a subscription or one-time flow, uploads the receipt
 * through noCacheApi and emits the result on the shared subscriptionResult subject.
 * getSubscriptionObservable answers from the cached isSubscribing flag within a day of the last
 * server check and otherwise asks the server.
 */
package com.elvivan.simplehabitapp.managers

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.elvivan.simplehabitapp.api.ElviVanNoCacheApi
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.managers.util.IabHelper
import com.elvivan.simplehabitapp.managers.util.Inventory
import com.elvivan.simplehabitapp.managers.util.SkuDetails
import com.elvivan.simplehabitapp.models.request.ReceiptRequest
import com.elvivan.simplehabitapp.models.response.SuccessResult
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.Date

/**
 * The instance registers itself as the BillingClient's purchase listener in prepareBillingService.
 */
class SubscriptionManager(val noCacheApi: ElviVanNoCacheApi) : PurchasesUpdatedListener {
    companion object {
        private const val PREFERENCE_CREDENTIAL = "SUBSCRIPTION_PREFERENCE_CREDENTIAL"
        const val SUBSCRIPTION_URL = "http://play.google.com/store/account/subscriptions"

        private const val HOLIDAY_PROMO = "yearly_cyberweek_2020"
        private const val HOLIDAY_YEARLY_ORIGINAL = "yearly_original"
        private const val YEARLY_SALE_50 = "yearly_holiday_50_off"
        private const val MONTHLY_VARIATION2 = "monthly10_variation2"
        private const val MONTHLY_TEST = "monthly10_pricetest"
        private const val MONTHLY_TRIAL_PREINSTALL = "monthly_trial_preinstall"
        const val MONTHLY_ORIGINAL = "monthly_original"
        private const val YEARLY_VARIATION2 = "yearly10_variation2"
        private const val YEARLY_TEST = "yearly10_pricetest"
        private const val YEARLY_ORIGINAL = "yearly_original2"
        private const val YEARLY_TRIAL_VARIATION2 = "yearly_trial3_variation2"
        private const val YEARLY_TRIAL_TEST = "yearly_trial3_pricetest"
        /**
         * purchase emits this value on subscriptionResult after a successful purchase; any other
         * emitted string is a failure message.
         */
        const val SUCCESS = "0"

        const val ON_HOLD = "on-hold"
        const val PAUSED = "paused"

        /**
         * For the monthly and yearly plans the purchasable id and the displayed id are the same,
         * so each getter simply forwards to its display counterpart.
         */
        fun getMonthlyProductId(trial: Boolean = false) = getMonthlyDisplayProductId(trial)
        fun getMonthlyDisplayProductId(trial: Boolean = false): String {
            val productId = if (trial) MONTHLY_TEST else MONTHLY_TEST
            return productId
        }

        fun getYearlyProductId(trial: Boolean = false) = getYearlyDisplayProductId(trial)
        /**
         * Trial wins over the holiday promotion: with trial true the trial product is returned
         * even while the promotion is active.
         */
        fun getYearlyDisplayProductId(trial: Boolean = false): String {
            val productId = when {
                trial -> YEARLY_TRIAL_TEST
                App.isHolidayPromotionActive() -> HOLIDAY_PROMO
                else -> YEARLY_TEST
            }

            return productId
        }

        /**
         * Returns the full-price product whose price is shown beside a discounted one. Only the
         * non-trial case switches to the holiday original during the promotion; trial always gets
         * YEARLY_ORIGINAL.
         */
        fun getYearlyOriginalProductId(trial: Boolean = false): String {
            val productId = when {
                trial -> YEARLY_ORIGINAL
                App.isHolidayPromotionActive() -> HOLIDAY_YEARLY_ORIGINAL
                else -> YEARLY_ORIGINAL
            }

            return productId
        }

        // The lifetime plan and the timebomb offers (lifetime ones are one-time products); an
        // offer's display product holds the full price shown struck through beside it.
        const val lifetimeProductId = "lifetime"
        const val lifetimeTimebombProductId = "lifetime_timebomb"
        const val lifetimeTimebombDisplayProductId = "lifetime_original"
        const val yearlyTimebombProductId = "yearly_timebomb"
        const val yearlyTimebombDisplayProductId = YEARLY_ORIGINAL

        // The sale is the holiday (cyber week) promotion.
        fun isInSale() = App.isHolidayPromotionActive()

        /**
         * These live in the companion, so every instance shares them. subscriptionResult carries
         * SUCCESS or a failure message from purchase, and subject carries each value passed to
         * setSubscribing.
         */
        val subscriptionResult = PublishSubject.create<String>()
        val subject = PublishSubject.create<Boolean>()
    }

    /**
     * Emits true when the inventory query succeeds and false when IabHelper setup or the query
     * fails. The BillingClient connection never emits here.
     */
    val callbackSubject: PublishSubject<Boolean> = PublishSubject.create()

    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the raw status from the last server subscription check. It stays null until
     * getSubscriptionObservable has reached the server.
     */
    val detailedStatus: String?
        get() = status

    /**
     * Stops purchase from launching a second flow while one is running. It is cleared as soon as
     * the purchase callback fires.
     */
    private var isInProgress = false
    /**
     * Cached subscription state. It is set true by a successful purchase, by an inventory holding
     * any purchase, or by a positive server check, and it is reset only by clear or
     * setSubscribing.
     */
    private var isSubscribing = false
    private var status: String? = null
    private var mHelper: IabHelper? = null
    private var inventory: Inventory? = null
    /**
     * This is 86,400,000 ms: server checks made closer together than this reuse isSubscribing.
     */
    private var interval = (24 * 60 * 60 * 1000) // one day in milliseconds
    /**
     * purchase uses membership in subList to choose the subscription flow, and both lists are
     * passed to the inventory query.
     */
    private val subList = ArrayList<String>()
    private val itemList = ArrayList<String>()

    private var isGPBActive = false
    private var billingClient: BillingClient? = null

    /**
     * Starts at the epoch, so the first getSubscriptionObservable call always goes to the server.
     */
    private var lastChecked: Date = (Calendar.getInstance().also {
        it.timeInMillis = 0
    }).time

    /**
     * Any id missing from subList is bought through the one-time flow, so a subscription id has to
     * be listed here.
     */
    init {
        subList.add(MONTHLY_TRIAL_PREINSTALL)
        subList.add(MONTHLY_VARIATION2)
        subList.add(MONTHLY_TEST)
        subList.add(YEARLY_VARIATION2)
        subList.add(YEARLY_TEST)
        subList.add(YEARLY_TRIAL_VARIATION2)
        subList.add(YEARLY_TRIAL_TEST)
        subList.add(YEARLY_SALE_50)
        subList.add(HOLIDAY_PROMO)
        subList.add(yearlyTimebombProductId)

        itemList.add(MONTHLY_ORIGINAL)
        itemList.add(YEARLY_ORIGINAL)
        itemList.add(HOLIDAY_YEARLY_ORIGINAL)
        itemList.add(lifetimeProductId)
        itemList.add(lifetimeTimebombProductId)
        itemList.add(lifetimeTimebombDisplayProductId)
    }

    /**
     * Ends the BillingClient connection only when it is ready, and disposes IabHelper only once
     * its setup is done. It then drops both references and cancels pending receipt uploads.
     * Exceptions are logged, not rethrown.
     */
    fun dispose() {
        try {
            this.billingClient?.apply {
                if(this.isReady)
                    this.endConnection()
            }

            val mHelperBck = mHelper
            if (mHelperBck != null && (mHelperBck.isSetupDone))
                mHelper!!.dispose()

            this.billingClient = null
            this.mHelper = null
            this.compositeDisposable.clear()
        } catch (e: Exception) {
            Log.e("SubscriptionManager.kt", e.message.toString())
        }
    }

    /**
     * Always disposes the previous clients first, even when context is null; in that case nothing
     * new is built.
     */
    private fun prepareBillingService(context: Context?) {
        // Counts disconnects. Disconnects one to three each trigger a reconnect, a fourth is left
        // alone, and a successful setup resets the count to 0.
        var numberOfTry = 0
        this.dispose()

        val localContext = context ?: return

        try {
            this.billingClient = BillingClient
                .newBuilder(localContext)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build()

            this.billingClient?.startConnection(object:BillingClientStateListener{
                override fun onBillingServiceDisconnected() {
                    numberOfTry += 1

                    if(numberOfTry <= 3)
                        billingClient?.startConnection(this)
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        numberOfTry = 0
                        this@SubscriptionManager.isGPBActive = true
                    }
                }
            })
            mHelper = IabHelper(
                localContext,
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwP+Q/J/B6EFOiYO2CFn3t+1vhE+5PlZw6Yq2BR5rctYXe+FnxO10HUQCeV9RCpTQ7SKa1PdS2NJU1/MRyvbE/hklTulOjbULb1LM1o2vJPI2WAeWem5E5otzW9PsIp62KMLFvWaxNtXC8gprJg1tXSWxGGkZjniRv2lArhrAuO/OZf+jH54cKXPTB+NGXMpWPLhy9poQ5q8/okMsp/GqHW0jCr+P222gTX0hh1htAnM6SY4MSKMlnwYnFfVT04rimZ9xEiutAdEq8nS0oH8D43t4PhGd12SXe37DCs9h2PcdBomb2JgcV8DLbvoO8fc6yOH34ElcT+FP1QsH9miNzQIDAQAB"
            )

            // The inventory is queried only after setup succeeds; a failed setup emits false on
            // callbackSubject so subscribers still get an answer.
            mHelper?.startSetup(IabHelper.OnIabSetupFinishedListener {
                if (it.isSuccess) {
                    queryAvailableItems()
                } else {
                    callbackSubject.onNext(false)
                }
            })
        } catch (e: Exception) {
            Log.i("Billing Error", e.toString())
        }
    }

    /**
     * Returns silently when a flow is already running, or when IabHelper is missing, disconnected,
     * busy or not yet set up. path is only passed on to analytics.
     */
    fun purchase(activity: Activity, productId: String, path: String) {
        if (isInProgress || mHelper == null || mHelper!!.isDisconnected || mHelper!!.isInProgress || mHelper?.isSetupDone == false)
            return
        isInProgress = true

        AnalyticsManager.subscriptionPurchasing(activity, productId, path)
        val onIabPurchaseFinishedListener = IabHelper.OnIabPurchaseFinishedListener { result, purchase ->
            isInProgress = false
            // A user cancellation is recognised by its message text and produces neither an
            // emission nor an analytics event. Other failures emit their message on
            // subscriptionResult.
            if (result.isFailure) {
                if (result.message.contains("User canceled"))
                    return@OnIabPurchaseFinishedListener

                subscriptionResult.onNext(result.message)
                AnalyticsManager.subscriptionFailed(activity, result.message, path)
            } else {

                // The price comes from the queried inventory: a priceAmountMicros of 4,990,000
                // gives 4.99. The upload's result and errors are ignored, and its disposable is
                // kept so that dispose can cancel it.
                val productDet = inventory!!.getSkuDetails(purchase.sku)
                val amount = productDet.priceAmountMicros.toFloat() / 1000000.0

                noCacheApi.updatePurchaseReceipt(
                    ReceiptRequest(
                    purchase.signature, productDet.sku, amount, productDet.priceCurrencyCode,
                    purchase.token, purchase.originalJson
                )
                ).subscribe({ _: SuccessResult -> }, { _: Throwable -> })
                    .let { compositeDisposable.add(it) }

                // The local flag is set without waiting for the server to accept the receipt.
                isSubscribing = true
                AnalyticsManager.subscriptionPurchased(
                    activity,
                    purchase.sku,
                    amount.toString(),
                    productDet.priceCurrencyCode,
                    path
                )

                subscriptionResult.onNext("0")
            }
        }

        // Subscription ids go to the subscription flow and every other id to the one-time flow;
        // both calls get the same request code and extra data.
        if (this.subList.contains(productId))
            mHelper!!.launchSubscriptionPurchaseFlow(
                activity,
                productId, 10001,
                onIabPurchaseFinishedListener, ""
            )
        else
            mHelper!!.launchPurchaseFlow(activity, productId, 10001, onIabPurchaseFinishedListener, "")
    }

    /**
     * Returns when IabHelper is absent or busy, and callbackSubject then gets no emission.
     */
    private fun queryAvailableItems() {
        if ((mHelper == null || mHelper!!.isInProgress)) {
            return
        }

        mHelper!!.enableDebugLogging(true)
        // Queries details for both lists. Any purchase in the returned inventory marks the user as
        // subscribing before true is emitted.
        mHelper!!.queryInventoryAsync(
            true,
            itemList,
            subList
        ) { result, inv2 ->
            if (result.isFailure) {
                callbackSubject.onNext(false)
            } else {
                inventory = inv2

                if (!inventory!!.allPurchases.isEmpty())
                    isSubscribing = true

                callbackSubject.onNext(true)
            }
        }
    }

    /**
     * Starts a new connection on the existing client and tracks readiness in isGPBActive; with no
     * client nothing happens.
     */
    fun retryBillingServiceConnection() {
        this.billingClient?.let { billingClient ->
            if (billingClient.isReady) {
                try {
                    billingClient.startConnection(object : BillingClientStateListener {
                        override fun onBillingServiceDisconnected() {
                            Log.i("BILLING SUBSCRIPTION", "DISCONNECTED")
                            this@SubscriptionManager.isGPBActive = false
                        }

                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            // Response code 0 is BillingResponseCode.OK.
                            if (billingResult.responseCode == 0) {
                                Log.i("BILLING SUBSCRIPTION", "OK")
                                this@SubscriptionManager.isGPBActive = true
                            }
                        }

                    })
                } catch (e: Exception) {
                    e.message?.also {message ->
                        Log.e("BILLING SUBSCRIPTION", message)
                    }
                    this@SubscriptionManager.isGPBActive = false
                }
            }
        }
    }

    /**
     * Resetting the check time to the epoch makes the next getSubscriptionObservable call go to
     * the server. Unlike setSubscribing, this does not emit on subject.
     */
    fun clear(context: Context) {
        lastChecked = (Calendar.getInstance().also {
            it.timeInMillis = 0
        }).time
        isSubscribing = false
        context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }

    fun getMHelper(): IabHelper? {
        return mHelper
    }

    /**
     * Returns null until an inventory query has succeeded.
     */
    fun getSkuDetail(productId: String): SkuDetails? {
        if (inventory == null)
            return null

        return inventory!!.getSkuDetails(productId)
    }

    fun getSubscriptionObservable(): Observable<Boolean> {
        val currentTime = Date()
        // For example, a check 3 hours ago returns the cached flag, while a check 25 hours ago, or
        // none at all, triggers a server call.
        val interval = currentTime.time - lastChecked.time

        return if (interval < this.interval)
            Observable.just(isSubscribing)
        else
            noCacheApi.getSubscriptionInfo().map {
                lastChecked.time = Date().time
                status = it.status

                // A subscription counts only when the call succeeded and has not expired.
                val isSubscribing = it.success && !it.hasExpired

                // A negative answer is still returned, but it does not clear a cached true.
                if (isSubscribing)
                    this.isSubscribing = isSubscribing

                isSubscribing
            }
    }

    fun isGPBActive(): Boolean {
        return isGPBActive
    }

    fun isSubscribing(): Boolean {
        return isSubscribing
    }

    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<com.android.billingclient.api.Purchase>?) {
        Log.i("PurchaseUpdated", p0.toString())
        Log.i("MutableList", p1?.size.toString())
        TODO("Not yet implemented")
    }

    fun prepareIAP(context: Context?) {
        prepareBillingService(context)
    }

    fun setGPBActive(isGPBActive: Boolean) {
        this.isGPBActive = isGPBActive
    }

    fun setMHelper(mHelper: IabHelper?) {
        this.mHelper = mHelper
    }

    /**
     * Unlike clear, this notifies subject of the new value.
     */
    fun setSubscribing(value: Boolean) {
        isSubscribing = value
        subject.onNext(value)
    }

    /**
     * Re-sends the receipt of the first purchase in the inventory. It does nothing before a
     * successful query, when there are no purchases, or when that product has no details.
     */
    fun updateReceipt() {
        if (inventory == null || inventory!!.allPurchases.isEmpty())
            return
            val purchase = inventory!!.allPurchases[0]
            val productDet = getSkuDetail(purchase.sku) ?: return
            // Here the amount stays a Double: 9,990,000 micros gives 9.99.
            val amount = productDet.priceAmountMicros / 1000000.0
            val disposable: Disposable = noCacheApi.updatePurchaseReceipt(
                ReceiptRequest(
                    purchase.signature, purchase.sku, amount, productDet.priceCurrencyCode,
                    purchase.token, purchase.originalJson
                )
            ).subscribe({ _: SuccessResult -> }, { _: Throwable -> })
            // The disposable is kept so that dispose can cancel an upload still in flight.
            compositeDisposable.add(disposable)
    }

}
