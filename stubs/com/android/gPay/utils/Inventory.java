/*
 * Stand-in for the in-app billing helper's inventory, written for this project (not the real
 * library). The billing stand-in answers unpaid unless a test pays through IabHelper.pay.
 */
package com.android.gPay.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchases owned when the inventory was queried. Only IabHelper makes these.
 */
public class Inventory {

    private final ArrayList<Purchase> mPurchases;

    Inventory(List<Purchase> purchases) {
        mPurchases = new ArrayList<Purchase>(purchases);
    }

    public ArrayList<Purchase> getAllPurchases() {
        return mPurchases;
    }
}
