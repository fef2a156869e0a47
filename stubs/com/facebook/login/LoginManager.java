/*
 * Stand-in for the Facebook SDK's LoginManager, written for this project (not the real SDK).
 * Logging in starts an ACTION_LOGIN intent for result with LOGIN_REQUEST_CODE. The result, passed
 * through a CallbackManager, is read from the EXTRA_ extras: an error text gives onError, RESULT_OK
 * with a user id and token signs that user in and gives onSuccess, RESULT_OK without them gives
 * onError, and any other result code gives onCancel.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginManager {
    public static final String EXTRA_USER_ID = "com.facebook.login.USER_ID";
    public static final String EXTRA_USER_NAME = "com.facebook.login.USER_NAME";
    public static final String EXTRA_TOKEN = "com.facebook.login.TOKEN";
    public static final String EXTRA_ERROR = "com.facebook.login.ERROR";

    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final int LOGIN_REQUEST_CODE = 0xFB01;

    private static final LoginManager instance = new LoginManager();

    // The signed-in user; all null when nobody is signed in.
    private String userId;
    private String userName;
    private String token;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * The permissions are not used: the stand-in grants whatever the result carries.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The permissions go unchecked; the Facebook SDK throws FacebookException here when one is
        // a publish permission.
        activity.startActivityForResult(new Intent(ACTION_LOGIN), LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager,
                                 final FacebookCallback<LoginResult> callback) {
        callbackManager.registerHandler(LOGIN_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                onLoginResult(resultCode, data, callback);
            }
        });
    }

    /**
     * Only the user held here is forgotten; the Facebook SDK's logOut also clears the current
     * AccessToken and Profile.
     */
    public void logOut() {
        userId = null;
        userName = null;
        token = null;
    }

    /**
     * The signed-in user as {"id", "name"} when that user holds token, otherwise null. "name" is
     * left out when the login result had none. Used by GraphRequest.
     */
    public JSONObject getSignedInUser(String token) {
        if (this.token == null || !this.token.equals(token)) {
            return null;
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", userId);
        if (userName != null) {
            user.put("name", userName);
        }
        return new JSONObject(user);
    }

    private void signIn(String userId, String userName, String token) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    private void onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
        String id = data != null ? data.getStringExtra(EXTRA_USER_ID) : null;
        String token = data != null ? data.getStringExtra(EXTRA_TOKEN) : null;
        if (error != null) {
            callback.onError(new FacebookException(error));
        } else if (resultCode == Activity.RESULT_OK && id != null && token != null) {
            // Only these fields change; the Facebook SDK also makes the new token current through
            // AccessToken.setCurrentAccessToken.
            signIn(id, data.getStringExtra(EXTRA_USER_NAME), token);
            callback.onSuccess(new LoginResult(new AccessToken(token, id)));
        } else if (resultCode == Activity.RESULT_OK) {
            callback.onError(new FacebookException("Login result has no user id or token"));
        } else {
            callback.onCancel();
        }
    }
}
