/*
 * Robolectric tests of the login, logout and share calls that Lua makes through SDKManager. Each
 * call takes a Lua handle. The test answers the login screen that the game started for a result,
 * drains the main looper, and reads through GameHost the JSON that reached that handle.
 */
package com.alsalin.SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.st.tank.GameHost;
import com.st.tank.TankActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private TankActivity game;

    @Before
    public void startGame() {
        // Clears any saved login first; otherwise the game would open the login screen on its own
        // at start, as savedLoginLogsInAtStartAndIsPickedAgain shows.
        LoginManager.getInstance().logOut();
        game = GameHost.start().get();
    }

    /** Answers the login screen that the game opened, as the user would. */
    private static void answerLogin(TankActivity activity, int resultCode, Intent data) {
        // Takes the next screen started for a result and checks it is the login action. It returns
        // resultCode and data to that screen, then idles so the result's callbacks run before the
        // caller reads the answer.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION_LOGIN, screen.intent.getAction());
        shadowOf(activity).receiveResult(screen.intent, resultCode, data);
        GameHost.idle();
    }

    private static Intent user(String id, String name, String token) {
        return new Intent().putExtra(LoginManager.EXTRA_USER_ID, id)
                .putExtra(LoginManager.EXTRA_USER_NAME, name).putExtra(LoginManager.EXTRA_TOKEN, token);
    }

    @Test
    public void loginAnswersLuaWithTheUser() throws Exception {
        // login with only a handle picks the same SDK as login("facebook", ...): the answer
        // carries sdkType 1 and sdkName facebook.
        SDKManager.login(11);
        GameHost.idle();
        answerLogin(game, Activity.RESULT_OK, user("1001", "Ann", "tok-1"));

        JSONObject answer = new JSONObject(GameHost.answer(11));
        assertTrue(answer.getBoolean("login"));
        assertEquals("1001", answer.getString("id"));
        assertEquals("Ann", answer.getString("name"));
        assertEquals("tok-1", answer.getString("token"));
        assertEquals(1, answer.getInt("sdkType"));
        assertEquals("facebook", answer.getString("sdkName"));
        // The handle is released once it has been answered.
        assertTrue(GameHost.released(11));
        assertTrue(SDKManager.isLogin());
        assertEquals("1001", SDKManager.getUid());
        assertEquals("Ann", SDKManager.getUsername());
        assertEquals("tok-1", SDKManager.getToken());
        assertTrue(SDKManager.hasValidateLogin());
    }

    @Test
    public void cancelOrErrorAnswersLoginFalse() throws Exception {
        SDKManager.login("facebook", 12);
        GameHost.idle();
        answerLogin(game, Activity.RESULT_CANCELED, null);
        // A cancelled login answers only login false plus the SDK fields, with no id, name or
        // token.
        assertEquals("{\"login\":false,\"sdkType\":1,\"sdkName\":\"facebook\"}", GameHost.answer(12));

        SDKManager.login(13);
        GameHost.idle();
        // RESULT_OK is not enough: an error extra turns the answer into login false and leaves no
        // login state.
        answerLogin(game, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ERROR, "network"));
        assertFalse(new JSONObject(GameHost.answer(13)).getBoolean("login"));
        assertFalse(SDKManager.isLogin());
        assertFalse(SDKManager.hasValidateLogin());
    }

    @Test
    public void failedProfileRequestStillAnswersTheLogin() throws Exception {
        SDKManager.login(21);
        GameHost.idle();
        ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        // The result is delivered without idling, so the logout below lands before the profile
        // request runs.
        shadowOf(game).receiveResult(screen.intent, Activity.RESULT_OK, user("1005", "Ed", "tok-7"));
        LoginManager.getInstance().logOut(); // the profile request then answers with an error
        GameHost.idle();

        JSONObject answer = new JSONObject(GameHost.answer(21));
        assertTrue(answer.getBoolean("login"));
        assertEquals("1005", answer.getString("id"));
        assertEquals("tok-7", answer.getString("token"));
        // The login answer uses the ids from the login result alone, while hasValidateLogin stays
        // false after the profile request fails.
        assertFalse(SDKManager.hasValidateLogin());
    }

    @Test
    public void savedLoginLogsInAtStartAndIsPickedAgain() throws Exception {
        SDKManager.login(14);
        GameHost.idle();
        answerLogin(game, Activity.RESULT_OK, user("1002", "Bo", "tok-2"));

        // A second start with a login saved opens the login screen by itself; answering it with a
        // new token replaces the stored one.
        TankActivity next = GameHost.start().get();
        answerLogin(next, Activity.RESULT_OK, user("1002", "Bo", "tok-3"));
        assertEquals("tok-3", SDKManager.getToken());

        // loginWithLastUser again goes through the login screen and answers handle 15 with the
        // newest token.
        SDKManager.loginWithLastUser(15);
        GameHost.idle();
        answerLogin(next, Activity.RESULT_OK, user("1002", "Bo", "tok-4"));
        assertEquals("tok-4", new JSONObject(GameHost.answer(15)).getString("token"));
    }

    @Test
    public void logoutAnswersSdkTypeAndForgetsTheLogin() {
        SDKManager.login(16);
        GameHost.idle();
        answerLogin(game, Activity.RESULT_OK, user("1003", "Cy", "tok-5"));

        SDKManager.logout(17);
        GameHost.idle();

        // The logout answer holds only sdkType.
        assertEquals("{\"sdkType\":1}", GameHost.answer(17));
        assertTrue(GameHost.released(17));
        assertFalse(SDKManager.isLogin());
        assertFalse(SDKManager.hasValidateLogin());
    }

    @Test
    public void shareNeedsALogin() {
        // Without a login, share starts no activity.
        SDKManager.share("Tanks", "Join me", "https://example.com/invite", 18);
        assertNull(shadowOf(game).getNextStartedActivity());

        SDKManager.login(19);
        GameHost.idle();
        answerLogin(game, Activity.RESULT_OK, user("1004", "Di", "tok-6"));
        // Once logged in, the same call starts an ACTION_SEND intent whose text includes the link.
        SDKManager.share("Tanks", "Join me", "https://example.com/invite", 18);

        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.com/invite"));
    }

    @Test
    public void socialCallsAreRoutedByName() {
        // Calls that name google_plus answer with empty defaults. Its login neither starts a
        // screen nor answers handle 20.
        assertFalse(SDKManager.supportAchievements("facebook"));
        assertEquals("", SDKManager.getUid("google_plus"));
        assertFalse(SDKManager.isLogin("google_plus"));
        SDKManager.login("google_plus", 20);
        SDKManager.openAchievements("google_plus");
        GameHost.idle();
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertNull(GameHost.answer(20));
    }
}
