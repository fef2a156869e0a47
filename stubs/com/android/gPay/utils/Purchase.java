/*
 * Stand-in for the in-app billing helper's purchase, written for this project (not the real
 * library). The billing stand-in answers unpaid unless a test pays through IabHelper.pay.
 */
package com.android.gPay.utils;

/**
 * One purchase as the store reports it. Only IabHelper makes these.
 */
public class Purchase {

    private final String mOrderId;
    private final String mPackageName;
    private final String mSku;
    private final long mPurchaseTime;
    private final String mToken;
    private final String mSignature;
    private final String mOriginalJson;

    /**
     * Fields are taken as given rather than parsed from originalJson as in the real class, so
     * nothing keeps them consistent with it.
     */
    Purchase(String orderId, String packageName, String sku, long purchaseTime, String token,
            String signature, String originalJson) {
        mOrderId = orderId;
        mPackageName = packageName;
        mSku = sku;
        mPurchaseTime = purchaseTime;
        mToken = token;
        mSignature = signature;
        mOriginalJson = originalJson;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getSku() {
        return mSku;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    public String getToken() {
        return mToken;
    }

    public String getSignature() {
        return mSignature;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    @Override
    public String toString() {
        return "Purchase: " + mOriginalJson;
    }
}
