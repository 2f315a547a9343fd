/*
 * Wraps a PlayStore billing layer behind listener callbacks. startSetup marks the helper ready and
 * answers at once. launchPurchaseFlow starts a buy and parks the request code and listener, which
 * handleActivityResult later matches, clears and calls with a parsed Purchase or a failure code.
 * queryInventoryAsync fills an Inventory with owned purchases and, on request, product details.
 * mAsyncInProgress goes up when a flow or query starts and down when its answer is delivered or
 * the buy fails to start.
 */
package com.elvivan.simplehabitapp.managers.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.util.List;

import storestub.PlayStore;

/**
 * In-app billing helper: sets up the store connection, lists products and owned purchases, and
 * runs a purchase flow whose answer comes back through the calling activity's onActivityResult,
 * which hands it to handleActivityResult.
 */
public class IabHelper {
    /**
     * 0 is the only code IabResult.isSuccess accepts; the negative codes are set by this class
     * itself for bad or missing data, cancellation and unexpected activity results.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;

    /**
     * Aliases of the PlayStore item types, passed through to buy, getPurchases and getSkuDetails.
     */
    public static final String ITEM_TYPE_INAPP = PlayStore.ITEM_TYPE_INAPP;
    public static final String ITEM_TYPE_SUBS = PlayStore.ITEM_TYPE_SUBS;

    private static final String TAG = "IabHelper";

    private final String mPackageName;
    /**
     * Bound to the main looper, so queryInventoryAsync's listener and its flagEndAsync run on the
     * UI thread, whatever thread started the query.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDebugLog = false;
    private boolean mSetupDone = false;
    /**
     * Set by dispose and not cleared by startSetup, so isDisconnected stays true for the rest of
     * this instance's life.
     */
    private boolean mDisposed = false;
    private boolean mAsyncInProgress = false;

    /**
     * Written only when a buy starts successfully and 0 before that, so handleActivityResult also
     * checks for a pending listener before it claims a result.
     */
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    // The public key is for checking the store's signatures on this device; the signature goes
    // with each receipt to the backend, which keeps the subscription state.
    public IabHelper(Context ctx, String base64PublicKey) {
        mPackageName = ctx.getApplicationContext().getPackageName();
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * Setup is synchronous: the listener is called before this method returns, and always gets a
     * success result.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        mSetupDone = true;
        if (listener != null)
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    /**
     * With the listener dropped, handleActivityResult returns false for a purchase screen still
     * open, and the posted inventory callback skips its listener.
     */
    public void dispose() {
        mSetupDone = false;
        mDisposed = true;
        mPurchaseListener = null;
    }

    public boolean isSetupDone() {
        return mSetupDone;
    }

    public boolean isDisconnected() {
        return mDisposed;
    }

    public boolean isInProgress() {
        return mAsyncInProgress;
    }

    /**
     * The two public launchers differ only in the item type they pass to the private overload.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        launchPurchaseFlow(act, sku, ITEM_TYPE_INAPP, requestCode, listener, extraData);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
                                               OnIabPurchaseFinishedListener listener, String extraData) {
        launchPurchaseFlow(act, sku, ITEM_TYPE_SUBS, requestCode, listener, extraData);
    }

    private void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
                                    OnIabPurchaseFinishedListener listener, String extraData) {
        // Raised before the buy so isInProgress is true while the store screen is open; it is
        // lowered here only on an immediate failure, otherwise in handleActivityResult.
        flagStartAsync("launchPurchaseFlow");
        logDebug("Constructing buy intent for " + sku + ", item type: " + itemType);
        int response = PlayStore.buy(act, sku, itemType, extraData, requestCode);
        // For example, a response of 3 is reported as "Unable to buy item (response: 3)" with a
        // null purchase, and no listener is stored.
        if (response != BILLING_RESPONSE_RESULT_OK) {
            flagEndAsync();
            if (listener != null)
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item (response: " + response + ")"), null);
            return;
        }
        // Stored only after a successful start, so a failed start leaves any earlier pending
        // listener in place.
        mRequestCode = requestCode;
        mPurchaseListener = listener;
    }

    /**
     * Takes the purchase screen's answer, as passed to the activity's onActivityResult. Returns
     * false when the result is not the purchase flow's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with another request code, or one that arrives when no flow is pending, is left
        // for the activity's own handling.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Cleared before the callback, so the same result delivered twice is claimed only once.
        mPurchaseListener = null;
        flagEndAsync();

        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A missing response code counts as 0, so an OK result whose intent lacks the extra goes
        // on to the purchase-data check.
        int responseCode = data.getIntExtra(PlayStore.RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        String purchaseData = data.getStringExtra(PlayStore.INAPP_PURCHASE_DATA);
        String dataSignature = data.getStringExtra(PlayStore.INAPP_DATA_SIGNATURE);

        // Success needs both the activity result and the store code. An OK result with code 1
        // gives "Problem purchasing item. (response: 1)"; a cancel maps to -1005 whatever the
        // store code; any other activity result gives -1006.
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null || dataSignature == null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "IAB returned null purchaseData or dataSignature"), null);
                return true;
            }
            try {
                // Purchase reads productId and purchaseToken from the JSON; if either is missing,
                // the JSONException branch reports -1002.
                Purchase purchase = new Purchase(purchaseData, dataSignature);
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(responseCode, "Problem purchasing item. (response: " + responseCode + ")"), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
        }
        return true;
    }

    /**
     * Lists the owned purchases and, when querySkuDetails, the details of the given products;
     * the listener is called on the main thread.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus,
                                    List<String> moreSubsSkus, QueryInventoryFinishedListener listener) {
        // The store reads below run on the calling thread; only delivery is posted, so
        // isInProgress stays true until the main looper runs it.
        flagStartAsync("refresh inventory");
        Inventory inv = new Inventory();
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
        try {
            // Each entry is a pair passed to Purchase as JSON and signature. Inventory keys
            // purchases by product id, so a subscription with the same id as an in-app item
            // replaces it.
            for (String[] p : PlayStore.getPurchases(ITEM_TYPE_INAPP))
                inv.addPurchase(new Purchase(p[0], p[1]));
            for (String[] p : PlayStore.getPurchases(ITEM_TYPE_SUBS))
                inv.addPurchase(new Purchase(p[0], p[1]));
            // With querySkuDetails false the sku lists are never read, and the inventory holds
            // purchases only.
            if (querySkuDetails) {
                for (String json : PlayStore.getSkuDetails(ITEM_TYPE_INAPP, moreItemSkus))
                    inv.addSkuDetails(new SkuDetails(json));
                for (String json : PlayStore.getSkuDetails(ITEM_TYPE_SUBS, moreSubsSkus))
                    inv.addSkuDetails(new SkuDetails(json));
            }
        } catch (JSONException e) {
            // The first bad entry stops the loops; the listener still gets the partly filled
            // inventory along with this failure result.
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
        }
        final IabResult finalResult = result;
        // flagEndAsync runs even after dispose; only the listener call is skipped.
        mHandler.post(() -> {
            flagEndAsync();
            if (!mDisposed && listener != null)
                listener.onQueryInventoryFinished(finalResult, inv);
        });
    }

    private void flagStartAsync(String operation) {
        logDebug("Starting async operation: " + operation);
        mAsyncInProgress = true;
    }

    private void flagEndAsync() {
        mAsyncInProgress = false;
    }

    private void logDebug(String msg) {
        if (mDebugLog) Log.d(TAG, msg);
    }
}
