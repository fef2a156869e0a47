/*
 * Stand-in for the in-app billing helper, written for this project (not the real library).
 * It answers unpaid: a purchase fails as cancelled unless a test has paid for it through pay.
 */
package com.android.gPay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Billing helper. Every answer is posted later on the main looper, and answers are dropped once
 * the helper is disposed. Payments and owned purchases are static, because the store account
 * outlives one helper. The game makes every billing call on the UI thread.
 */
public class IabHelper {

    private static final String TAG = "IabHelper";

    private static final int RESPONSE_OK = 0;
    private static final int RESPONSE_USER_CANCELED = 1;
    private static final int RESPONSE_ITEM_ALREADY_OWNED = 7;
    private static final int RESPONSE_ITEM_NOT_OWNED = 8;

    /** One entry per payment not yet used; the same sku may appear more than once. */
    private static final List<String> sPayments = new ArrayList<String>();
    /** Purchases owned until consumed. */
    private static final List<Purchase> sOwned = new ArrayList<Purchase>();

    private final Handler mHandler;
    private boolean mDebugLog = false;
    private volatile boolean mDisposed = false;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * The key is not checked here.
     */
    public IabHelper(Context context, String base64PublicKey) {
        // The context is dropped as well; the real helper keeps it to bind the billing service.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * For tests only: a payment for one purchase of sku.
     */
    public static void pay(String sku) {
        sPayments.add(sku);
    }

    /**
     * For tests only: clears payments and owned purchases.
     */
    public static void resetForTests() {
        sPayments.clear();
        sOwned.clear();
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * Succeeds at once without binding a service; unlike the real helper, no call here checks that
     * setup finished, and none throws IllegalStateException when made before it.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        logDebug("Starting setup.");
        final IabResult result = new IabResult(RESPONSE_OK, "Setup successful.");
        post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(result);
            }
        });
    }

    /**
     * itemType, requestCode and payload are not used. The outcome is decided now and answered
     * later.
     */
    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
            final OnIabPurchaseFinishedListener listener, String payload) {
        logDebug("Launching purchase flow for " + sku);
        final IabResult result;
        Purchase purchase = null;
        // Unlike the real helper, nothing refuses a flow while another is pending, so overlapping
        // launches are each decided at once.
        if (findOwned(sku) != null) {
            result = new IabResult(RESPONSE_ITEM_ALREADY_OWNED, "Item already owned: " + sku);
        } else if (sPayments.remove(sku)) {
            purchase = makePurchase(act.getPackageName(), sku);
            sOwned.add(purchase);
            result = new IabResult(RESPONSE_OK, "Purchase successful.");
        } else {
            result = new IabResult(RESPONSE_USER_CANCELED, "User cancelled or not paid: " + sku);
        }
        logDebug("Purchase result: " + result);
        final Purchase answer = purchase;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onIabPurchaseFinished(result, answer);
            }
        });
    }

    /**
     * There is no purchase screen here, so no activity result is ever handled.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        logDebug("handleActivityResult(" + requestCode + "," + resultCode + "): not handled.");
        return false;
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        logDebug("Querying inventory.");
        final Inventory inventory = new Inventory(sOwned);
        final IabResult result = new IabResult(RESPONSE_OK, "Inventory refresh successful.");
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(result, inventory);
            }
        });
    }

    /**
     * Only the purchases this helper made are owned, so the purchase is matched as it is.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        logDebug("Consuming " + purchase);
        // Matches by identity, since Purchase keeps Object.equals; the real helper consumes by the
        // purchase token, so a rebuilt copy would work there but not here.
        boolean removed = sOwned.remove(purchase);
        final IabResult result = removed
                ? new IabResult(RESPONSE_OK, "Successful consume.")
                : new IabResult(RESPONSE_ITEM_NOT_OWNED, "Item not owned.");
        logDebug("Consume result: " + result);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    public void dispose() {
        logDebug("Disposing.");
        // Calls made after this still spend payments and change owned purchases, and only their
        // answers are dropped; the real helper throws IllegalStateException once disposed.
        mDisposed = true;
    }

    private void post(final Runnable answer) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDisposed) {
                    logDebug("Disposed; answer dropped.");
                    return;
                }
                answer.run();
            }
        });
    }

    private static Purchase findOwned(String sku) {
        for (Purchase p : sOwned) {
            if (p.getSku().equals(sku)) {
                return p;
            }
        }
        return null;
    }

    // A test purchase has an empty order id and an empty signature.
    private static Purchase makePurchase(String packageName, String sku) {
        String orderId = "";
        long purchaseTime = System.currentTimeMillis();
        String token = UUID.randomUUID().toString();
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("packageName", packageName);
            json.put("productId", sku);
            json.put("purchaseTime", purchaseTime);
            json.put("purchaseToken", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Purchase(orderId, packageName, sku, purchaseTime, token, "", json.toString());
    }

    private void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(TAG, msg);
        }
    }
}
