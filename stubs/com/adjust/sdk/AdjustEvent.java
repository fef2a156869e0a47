/*
 * Stand-in for the Adjust SDK's AdjustEvent, written for this project (not the real SDK).
 */
package com.adjust.sdk;

public class AdjustEvent {
    final String eventToken;
    Double revenue;
    String currency;

    public AdjustEvent(String eventToken) {
        // The token is unchecked; the Adjust SDK validates its length.
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return revenue == null ? eventToken : eventToken + " revenue " + revenue + " " + currency;
    }
}
