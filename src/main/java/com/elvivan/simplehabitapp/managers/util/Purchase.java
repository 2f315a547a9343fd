/*
 * Parses one store purchase record, keeping the raw JSON and signature beside the two fields read
 * from it. Construction throws JSONException when the text is not a JSON object or lacks productId
 * or purchaseToken.
 */
package com.elvivan.simplehabitapp.managers.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it: its JSON and the store's signature of that JSON.
 */
public class Purchase {
    /**
     * Kept as received, since a signature check must run over the exact text that was signed, not
     * a re-serialized copy.
     */
    private final String mOriginalJson;
    private final String mSignature;
    private final String mSku;
    private final String mToken;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mSku = o.getString("productId");
        mToken = o.getString("purchaseToken");
    }

    public String getSku() {
        return mSku;
    }

    public String getToken() {
        return mToken;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }
}
