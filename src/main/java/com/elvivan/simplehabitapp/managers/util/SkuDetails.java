/*
 * Parses one store product listing. All four fields are required; a missing or ill-typed one
 * throws JSONException, which IabHelper turns into a failed inventory result.
 */
package com.elvivan.simplehabitapp.managers.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details as the store lists them: id, localized price, price in micros, currency.
 */
public class SkuDetails {
    private final String mSku;
    private final String mPrice;
    private final long mPriceAmountMicros;
    private final String mPriceCurrencyCode;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        JSONObject o = new JSONObject(jsonSkuDetails);
        mSku = o.getString("productId");
        mPrice = o.getString("price");
        // Micros are millionths of the currency unit: 4990000 with code USD is 4.99. mPrice is the
        // store's display string; this is the number to compute with.
        mPriceAmountMicros = o.getLong("price_amount_micros");
        mPriceCurrencyCode = o.getString("price_currency_code");
    }

    public String getSku() {
        return mSku;
    }

    public String getPrice() {
        return mPrice;
    }

    public long getPriceAmountMicros() {
        return mPriceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return mPriceCurrencyCode;
    }
}
