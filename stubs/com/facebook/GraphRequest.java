/*
 * Stand-in for the Facebook SDK's GraphRequest, written for this project (not the real SDK).
 * There is no server: a "me" request is answered from the user LoginManager remembers.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken,
                                            GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Answers later on the main looper. The user is looked up when the answer is made, so a
     * logOut in between gives the error answer: a null object and a response with an error.
     */
    public void executeAsync() {
        // Returns nothing, where the Facebook SDK returns a GraphRequestAsyncTask.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject user = LoginManager.getInstance().getSignedInUser(accessToken.getToken());
                GraphResponse response;
                if (user != null) {
                    response = new GraphResponse(null);
                } else {
                    response = new GraphResponse(
                            new FacebookException("Nobody is signed in with this access token"));
                }
                callback.onCompleted(user, response);
            }
        });
    }
}
