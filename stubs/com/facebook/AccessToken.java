/*
 * Stand-in for the Facebook SDK's AccessToken, written for this project (not the real SDK).
 * It only holds the token text and the id of the user it was given to.
 */
package com.facebook;

public class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
