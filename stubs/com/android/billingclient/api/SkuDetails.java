// Stand-in for Play Billing's SkuDetails: every SKU asked for comes back at the fixed price "€1.99"
// (1990000 micros, EUR).
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return "€1.99";
    }

    public long getPriceAmountMicros() {
        return 1990000L;
    }

    public String getPriceCurrencyCode() {
        return "EUR";
    }
}
