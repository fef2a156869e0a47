/*
 * Robolectric tests of Google Play purchases made through SDKManager.pay, with IabHelper's test
 * hooks choosing what the store holds. A paid purchase answers the Lua handle with order details
 * and tracks revenue. Refused, busy or consumed cases release the handle without an answer.
 */
package com.alsalin.SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.android.gPay.utils.IabHelper;
import com.st.tank.GameHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Before
    public void clearStore() {
        // Clears the store between tests, so purchases from one test are not owned in the next.
        IabHelper.resetForTests();
    }

    /**
     * Registers the Play services package; without it, pay shows a dialog instead.
     */
    private static void installPlayServices() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    /**
     * Takes productIndex, price, currency and handle. Always expects the handle released, and
     * returns null when no answer arrived.
     */
    private static JSONObject pay(int index, int handle) throws Exception {
        SDKManager.pay(index, "499", "USD", handle);
        GameHost.idle();
        String answer = GameHost.answer(handle);
        assertTrue(GameHost.released(handle));
        return answer == null ? null : new JSONObject(answer);
    }

    @Test
    public void paidPurchaseAnswersLuaAndTracksRevenue() throws Exception {
        installPlayServices();
        GameHost.start();
        IabHelper.pay("gem_300");

        JSONObject answer = pay(1, 21);

        assertEquals(0, answer.getInt("onPay"));
        assertEquals("gem_300", answer.getString("productId"));
        assertEquals(1, answer.getInt("productIndex"));
        assertEquals("com.st.warship2.zhtw", answer.getString("packageName"));
        assertEquals("104201", answer.getString("gameKey"));
        assertTrue(answer.getString("orderId").startsWith("HQA."));
        // The price string 499 with USD becomes revenue 4.99 USD on the fixed purchase event.
        assertTrue(GameHost.log("Adjust").contains("trackEvent hlpmut revenue 4.99 USD"));
    }

    @Test
    public void refusedPurchasesReleaseTheCallbackUnanswered() throws Exception {
        GameHost.start();
        IabHelper.pay("gem_60");
        assertNull(pay(0, 22));
        // Without Play services nothing is answered and a dialog is left showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        installPlayServices();
        GameHost.start();
        // With Play services present, index 2 while the store holds gem_60 still gets no answer.
        assertNull(pay(2, 23));
        assertTrue(GameHost.log("Adjust").stream().noneMatch(m -> m.contains("hlpmut")));
    }

    @Test
    public void consumedGoodsCanBeBoughtAgainButNotDuringTheConsume() throws Exception {
        installPlayServices();
        GameHost.start();
        IabHelper.pay("gem_60");
        assertEquals(0, pay(0, 24).getInt("onPay"));

        IabHelper.pay("gem_60");
        // The consume is started but not idled, so the purchase below arrives while it is still
        // running and is released unanswered.
        SDKManager.doConsumeGoods();
        SDKManager.pay(0, "499", "USD", 25);
        GameHost.idle();
        assertNull(GameHost.answer(25));
        assertTrue(GameHost.released(25));

        // Once the consume has run, gem_60 can be bought again.
        assertEquals("gem_60", pay(0, 26).getString("productId"));
    }

    @Test
    public void ownedGoodsAreSentAgain() throws Exception {
        installPlayServices();
        GameHost.start();
        IabHelper.pay("gem_980");
        String first = pay(2, 27).getString("token");

        // An unconsumed purchase is not bought twice: paying again answers with the same token.
        JSONObject again = pay(2, 28);
        assertEquals(first, again.getString("token"));

        SDKManager.doAutoRebuyGoods(29);
        GameHost.idle();
        assertEquals(first, new JSONObject(GameHost.answer(29)).getString("token"));

        // After a consume nothing is owned, so the rebuy only releases its handle.
        SDKManager.doConsumeGoods();
        GameHost.idle();
        SDKManager.doAutoRebuyGoods(30);
        GameHost.idle();
        assertNull(GameHost.answer(30));
        assertTrue(GameHost.released(30));
    }

    @Test
    public void advertisingIdOnlyOffTheMainThread() throws Exception {
        installPlayServices();
        GameHost.start();
        // On the main thread the advertising id is empty.
        assertEquals("", SDKManager.getAdId());

        String[] ids = new String[2];
        // Off the main thread the id is fetched, and two calls return the same value.
        Thread worker = new Thread(() -> {
            ids[0] = SDKManager.getAdId();
            ids[1] = SDKManager.getAdId();
        });
        worker.start();
        worker.join();
        assertNotEquals("", ids[0]);
        assertEquals(ids[0], ids[1]);
    }
}
