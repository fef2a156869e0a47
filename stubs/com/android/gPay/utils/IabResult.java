/*
 * Stand-in for the in-app billing helper's result, written for this project (not the real
 * library). The billing stand-in answers unpaid unless a test pays through IabHelper.pay.
 */
package com.android.gPay.utils;

/**
 * Result of a billing call. Response 0 is success; 1 is user cancelled or not paid, 7 is item
 * already owned, 8 is item not owned.
 */
public class IabResult {

    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // Kept as given; the real class appends a description of the response.
        mMessage = message;
    }

    public int getResponse() {
        return mResponse;
    }

    public boolean isSuccess() {
        return mResponse == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (response " + mResponse + ")";
    }
}
