/*
 * Stand-in for the Google Play Store's in-app billing service (the store that
 * com.elvivan.simplehabitapp.managers.util.IabHelper talks to). It knows the products the app
 * queries (SubscriptionManager's ids) and their prices, and owns no purchase: its purchase screen
 * answers "user canceled" unless a test has called grantNextPurchase(sku) or failNextPurchase(code).
 * The answer reaches the buying activity's onActivityResult, as the store's screen would.
 */
package storestub;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayStore {
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int ERROR = 6;
    public static final int ITEM_ALREADY_OWNED = 7;

    // product id, type, localized price, price in micros (all in US dollars)
    private static final String[][] PRODUCTS = {
            {"monthly_trial_preinstall", ITEM_TYPE_SUBS, "$7.99", "7990000"},
            {"monthly10_variation2", ITEM_TYPE_SUBS, "$10.99", "10990000"},
            {"monthly10_pricetest", ITEM_TYPE_SUBS, "$9.99", "9990000"},
            {"yearly10_variation2", ITEM_TYPE_SUBS, "$54.99", "54990000"},
            {"yearly10_pricetest", ITEM_TYPE_SUBS, "$47.99", "47990000"},
            {"yearly_trial3_variation2", ITEM_TYPE_SUBS, "$52.99", "52990000"},
            {"yearly_trial3_pricetest", ITEM_TYPE_SUBS, "$44.99", "44990000"},
            {"yearly_holiday_50_off", ITEM_TYPE_SUBS, "$29.99", "29990000"},
            {"yearly_cyberweek_2020", ITEM_TYPE_SUBS, "$24.99", "24990000"},
            {"monthly_original", ITEM_TYPE_INAPP, "$12.99", "12990000"},
            {"yearly_original2", ITEM_TYPE_INAPP, "$119.99", "119990000"},
            {"yearly_original", ITEM_TYPE_INAPP, "$95.99", "95990000"},
            {"yearly_timebomb", ITEM_TYPE_SUBS, "$34.99", "34990000"},
            {"lifetime", ITEM_TYPE_INAPP, "$149.99", "149990000"},
            {"lifetime_timebomb", ITEM_TYPE_INAPP, "$99.99", "99990000"},
            {"lifetime_original", ITEM_TYPE_INAPP, "$299.99", "299990000"},
    };

    // sku -> {type, purchase JSON, signature}
    private static final Map<String, String[]> owned = new LinkedHashMap<>();
    private static String grantedSku;
    private static int failCode = OK;
    private static int orders = 0;

    private PlayStore() {
    }

    /** The details (JSON) of those of skus that the store sells as itemType. */
    public static synchronized List<String> getSkuDetails(String itemType, List<String> skus) throws JSONException {
        List<String> details = new ArrayList<>();
        for (String[] p : PRODUCTS) {
            if (!p[1].equals(itemType) || skus == null || !skus.contains(p[0])) continue;
            details.add(new JSONObject().put("productId", p[0]).put("type", p[1]).put("price", p[2])
                    .put("price_amount_micros", Long.parseLong(p[3])).put("price_currency_code", "USD").toString());
        }
        return details;
    }

    /** The owned purchases of itemType, each as {purchase JSON, signature}. */
    public static synchronized List<String[]> getPurchases(String itemType) {
        List<String[]> purchases = new ArrayList<>();
        for (String[] o : owned.values())
            if (o[0].equals(itemType)) purchases.add(new String[]{o[1], o[2]});
        return purchases;
    }

    /**
     * Opens the purchase screen for sku over act. Returns OK when the screen opens; its answer
     * then comes to act's onActivityResult with requestCode.
     */
    public static synchronized int buy(Activity act, String sku, String itemType, String payload, int requestCode) {
        String[] product = null;
        for (String[] p : PRODUCTS)
            if (p[0].equals(sku) && p[1].equals(itemType)) product = p;
        if (product == null) return ITEM_UNAVAILABLE;
        if (owned.containsKey(sku)) return ITEM_ALREADY_OWNED;

        Intent data = new Intent();
        int resultCode;
        if (failCode != OK) {
            data.putExtra(RESPONSE_CODE, failCode);
            resultCode = Activity.RESULT_OK;
            failCode = OK;
        } else if (sku.equals(grantedSku)) {
            grantedSku = null;
            orders++;
            String token = "storestub-token-" + orders;
            String json;
            try {
                json = new JSONObject().put("orderId", "GPA.STUB-" + orders).put("packageName", act.getPackageName())
                        .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                        .put("developerPayload", payload).put("purchaseToken", token)
                        .put("autoRenewing", ITEM_TYPE_SUBS.equals(itemType)).toString();
            } catch (JSONException e) {
                return ERROR;
            }
            String signature = "storestub-signature-" + orders;
            owned.put(sku, new String[]{itemType, json, signature});
            data.putExtra(RESPONSE_CODE, OK);
            data.putExtra(INAPP_PURCHASE_DATA, json);
            data.putExtra(INAPP_DATA_SIGNATURE, signature);
            resultCode = Activity.RESULT_OK;
        } else {
            data.putExtra(RESPONSE_CODE, USER_CANCELED);
            resultCode = Activity.RESULT_CANCELED;
        }
        new Handler(Looper.getMainLooper()).post(() -> deliver(act, requestCode, resultCode, data));
        return OK;
    }

    // The host's part when a screen started for a result closes: hand the result to the activity.
    private static void deliver(Activity act, int requestCode, int resultCode, Intent data) {
        if (act.isDestroyed()) return;
        try {
            Method dispatch = Activity.class.getDeclaredMethod("dispatchActivityResult",
                    String.class, int.class, int.class, Intent.class, String.class);
            dispatch.setAccessible(true);
            dispatch.invoke(act, null, requestCode, resultCode, data, "storestub");
        } catch (ReflectiveOperationException e) {
            Log.e("PlayStore", "Unable to deliver the purchase result", e);
        }
    }

    /** For tests only: the next purchase screen for sku completes the purchase, which is then owned. */
    public static synchronized void grantNextPurchase(String sku) {
        grantedSku = sku;
    }

    /** For tests only: the next purchase screen fails with responseCode (e.g. ERROR). */
    public static synchronized void failNextPurchase(int responseCode) {
        failCode = responseCode;
    }

    /** For tests only: back to no purchases owned and nothing granted. */
    public static synchronized void reset() {
        owned.clear();
        grantedSku = null;
        failCode = OK;
    }
}
