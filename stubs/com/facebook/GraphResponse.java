/*
 * Stand-in for the Facebook SDK's GraphResponse, written for this project (not the real SDK).
 * The error is a FacebookException, or null when the request succeeded.
 */
package com.facebook;

public class GraphResponse {
    private final FacebookException error;

    GraphResponse(FacebookException error) {
        this.error = error;
    }

    /**
     * The SDK's getError returns a FacebookRequestError instead.
     */
    public FacebookException getError() {
        return error;
    }
}
