/*
 * Wraps the Facebook SDK for login, link sharing and app event logging behind ISDKFunc. The
 * constructor initialises the SDK, registers login and share callbacks on one CallbackManager, and
 * starts a login at once if a saved flag says an earlier login finished its profile fetch. A
 * successful login stores the user id and token, then fetches the profile asynchronously; the
 * listener gets onLogin only when that request completes. The host activity must forward
 * onActivityResult so login and share results reach the callbacks, and onResume/onPause drive app
 * activation logging.
 */
package com.alsalin.SDK;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import bolts.AppLinks;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class FBHelper implements ISDKFunc {

    /**
     * Used both as the channel id passed to the listener and as the SharedPreferences file that
     * holds the last_login flag.
     */
    private static final String sdkName = "facebook";
    private Activity activity;
    private AccessToken accessToken;
    private CallbackManager callbackManager;

    private ShareDialog shareDialog;
    private IEventListener listener;
    /**
     * uid, token and name start empty and are set only by a successful login; logout resets
     * accessToken alone, so the getters keep returning the last login's values.
     */
    private String uid = "";
    private String token = "";
    private String name = "";

    /**
     * Only the "email" read permission is requested, added once in the constructor.
     */
    private Collection<String> permissions = new ArrayList<>();

    public FBHelper(Activity activity) {
        this.activity = activity;
        permissions.add("email");
        // The SDK is initialised before the callback manager and login manager are used below.
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                accessToken = loginResult.getAccessToken();
                uid = accessToken.getUserId();
                token = accessToken.getToken();

                // The profile request reuses the new access token; its callback supplies the
                // display name reported with onLogin.
                GraphRequest request = GraphRequest.newMeRequest(
                        accessToken,
                        new GraphRequest.GraphJSONObjectCallback() {

                            @Override
                            public void onCompleted(
                                    JSONObject object,
                                    GraphResponse response) {
                                // Only a successful profile request records the saved login flag
                                // and the name; the login is reported to the listener either way.
                                if (response.getError() == null) {
                                    addLastLoginState();
                                    try {
                                        name = object.getString("name");

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                                if (listener != null) {
                                    listener.onLogin(sdkName, true, uid, name, token);
                                }
                            }
                        });
                // The request runs asynchronously, so onLogin reaches the listener after the
                // profile request completes, not from onSuccess itself.
                request.executeAsync();

            }

            @Override
            public void onCancel() {
                // Cancelling or failing clears the saved flag, so the next construction does not
                // start an automatic login.
                clearLastLoginState();
                if (listener != null)
                    listener.onLogin(sdkName, false, null, null, null);
            }

            @Override
            public void onError(FacebookException exception) {
                clearLastLoginState();
                if (listener != null)
                    listener.onLogin(sdkName, false, null, null, null);
            }
        });

        // The share callbacks are empty, so share outcomes are never passed to the listener's
        // onShare.
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        //for app-link
        Uri targetUrl =
                AppLinks.getTargetUrlFromInboundIntent(activity, activity.getIntent());
        // The inbound app link target is only logged; nothing else uses it.
        if (targetUrl != null) {
            Log.i("Activity", "App Link Target URL: " + targetUrl.toString());
        }

        // The flag is true only after an earlier login whose profile request succeeded, and it is
        // cleared by cancel, error or logout.
        if (hasValidateLogin()) {
            login();
        }

    }

    @Override
    public String sdkName() {
        return sdkName;
    }

    //login
    @Override
    public void login() {
        // This only opens the login UI; the result comes back through onActivityResult into the
        // callbacks registered in the constructor.
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);

    }

    //logout
    @Override
    public void logout() {
        // Clearing the flag first keeps the next launch from logging in automatically; nulling
        // accessToken makes isLogin return false.
        clearLastLoginState();
        LoginManager.getInstance().logOut();
        accessToken = null;
        if (listener != null) {
            listener.onLogout(sdkName);
        }

    }

    @Override
    public boolean supportAchievementsAndLeaderboards() {
        return false;
    }

    @Override
    public void openAchievements() {

    }

    @Override
    public String[] getAchievementIds() {
        return new String[0];
    }

    @Override
    public void unlockAchievement(String achievementId) {

    }

    //icon
    @Override
    public void setIconVisible(boolean visible) {

    }

    //leaderboard
    @Override
    public void openLeaderboard(String leaderboardId) {

    }

    @Override
    public void openLeaderboardList() {

    }

    @Override
    public void submitScore(String leaderboardId, int score) {

    }

    //leaderboard
    @Override
    public void openLeaderboardAt(int index) {

    }

    @Override
    public void submitScoreAt(int index, int score) {

    }

    @Override
    public void unlockAchievementAt(int index) {

    }

    @Override
    public boolean isLogin() {
        // True as soon as onSuccess stores the token, even before the profile request has returned
        // the name.
        return accessToken != null;
    }

    @Override
    public String getUid() {
        return this.uid;
    }

    @Override
    public String getUsername() {
        return this.name;
    }

    @Override
    public String getToken() {
        return this.token;
    }

    /**
     * commit writes the flag synchronously, so it is on disk before onLogin is called.
     */
    private void addLastLoginState() {
        SharedPreferences settings = activity.getSharedPreferences(sdkName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("last_login", true);
        editor.commit();
    }

    private void clearLastLoginState() {
        SharedPreferences settings = activity.getSharedPreferences(sdkName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("last_login", false);
        editor.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forward from the host activity's onActivityResult, no login or share
        // callback would ever fire.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {


    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {
        Log.e("FBHelper", "activity = " + activity);
        // Paired with deactivateApp in onPause so app events can track foreground time.
        AppEventsLogger.activateApp(activity);
    }

    @Override
    public void onPause() {
        AppEventsLogger.deactivateApp(activity);
    }

    @Override
    public void setOnEventListener(IEventListener l) {
        listener = l;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean hasValidateLogin() {
        SharedPreferences settings = activity.getSharedPreferences(sdkName, Activity.MODE_PRIVATE);
        // Returns false when the flag has never been written, such as on a first launch.
        return settings.getBoolean("last_login", false);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void share(String caption, String content, String url) {

        // Sharing requires a stored access token; without one the call only logs and returns.
        if (!isLogin()) {
            Log.d("FBHelper", "currSession is null or is not open");
            return;
        }
        // If the link dialog cannot be shown, the method does nothing and reports nothing.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                    .setContentTitle(caption)
                    .setContentDescription(content)
                    .setContentUrl(Uri.parse(url))
                    .build();
            // A new dialog, separate from the field registered in the constructor, shows the link.
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.show(shareLinkContent);
        }

    }
}
