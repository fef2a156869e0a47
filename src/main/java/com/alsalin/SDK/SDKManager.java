/*
 * Static bridge between the Cocos2d-x Lua layer and the native login, payment, ad, analytics and
 * local-notification code. init must run first: it stores the activity, creates the login helpers
 * and the payment helper, and attaches one shared IEventListener to all of them. A Lua request
 * stores a Lua function handle in a static slot and dispatches to a helper, mostly on the UI
 * thread. The helper reports back through the listener, which moves to the GL thread, passes a
 * JSON string to the stored handle, releases it and resets the slot to -1. Local notifications are
 * scheduled with AlarmManager and recorded in NotificationDBManager so NotificationReceiver and
 * cancelNotification can find them.
 */
package com.alsalin.SDK;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager {
    /**
     * Set only by init. Every method that touches the activity, including every runOnUiThread
     * dispatch, assumes init has already run.
     */
    private static Cocos2dxActivity activity;
    /**
     * Used by the overloads without a type argument. It must equal the sdkName() of a registered
     * helper, or getSDKFuncByName returns null and the call silently does nothing.
     */
    private static final String defaultSDK = "facebook";
    /**
     * Maps an SDK name to the numeric sdkType sent to Lua. An unknown name gives null, and
     * org.json's put with a null value removes the key, so sdkType is simply absent from the JSON.
     */
    private static HashMap<String, Integer> sdkTypes = new HashMap<String, Integer>();
    /**
     * Login-capable helpers, searched by name in list order. The list stays null until init builds
     * it.
     */
    private static ArrayList<ISDKFunc> sdkIns = null;
    /**
     * The only payment backend. pay, doConsumeGoods, doAutoRebuyGoods and the lifecycle hooks all
     * call it directly.
     */
    private static IPayFunc payIns = null;

    static {
        sdkTypes.put("facebook", 1);
        sdkTypes.put("google_plus", 2);
    }

    /**
     * Lua function handles, where -1 means no pending call. Each slot holds one request, so a
     * second request made before the first reports back overwrites the handle, and only the latest
     * caller receives the result.
     */
    private static int loginLuaCallback = -1;
    private static int logoutLuaCallback = -1;
    private static int payLuaCallback = -1;
    private static int shareLuaCallback = -1;
    /**
     * The single listener shared by every helper. Each callback hops to the GL thread, where the
     * Cocos2d-x Lua engine runs, before touching a Lua handle.
     */
    private static IEventListener listener = new IEventListener() {
        @Override
        public void onLogin(final String sdkName, final boolean result, final String id, final String name, final String token) {
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // The handle is used once: it is called, released and reset, so a late or
                    // repeated login event finds -1 and is ignored.
                    if (loginLuaCallback != -1) {
                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("login", result);
                            // The id, name and token are sent only on success. A failed login
                            // carries login false plus the sdkType and sdkName fields.
                            if (result) {
                                jsonObj.put("id", id);
                                jsonObj.put("name", name);
                                jsonObj.put("token", token);
                            }
                            jsonObj.put("sdkType", sdkTypes.get(sdkName));
                            jsonObj.put("sdkName", sdkName);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(loginLuaCallback, jsonObj.toString());
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(loginLuaCallback);
                        loginLuaCallback = -1;
                    }
                }
            });
        }

        @Override
        public void onLogout(final String sdkName) {
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // Like the login slot, this handle is one-shot, and the payload holds only
                    // sdkType.
                    if (logoutLuaCallback != -1) {
                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("sdkType", sdkTypes.get(sdkName));
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(logoutLuaCallback, jsonObj.toString());
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(logoutLuaCallback);
                        logoutLuaCallback = -1;
                    }
                }
            });
        }

        @Override
        public void onPay(final int code, final String orderId, final String packageName,
                          final String productId, final int productIndex, final String purchaseTime,
                          final String token, final String purchaseSignature,
                          final String purchaseOriginalJson, final String productPrice, final String currency) {
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if (payLuaCallback != -1) {
                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("onPay", code);
                            // A code of 0 means success and adds the purchase details. Any other
                            // code sends only the onPay field holding that code.
                            if (code == 0) {
                                jsonObj.put("orderId", orderId);
                                jsonObj.put("packageName", packageName);
                                jsonObj.put("productId", productId);
                                jsonObj.put("productIndex", productIndex);
                                jsonObj.put("purchaseTime", purchaseTime);
                                jsonObj.put("token", token);
                                jsonObj.put("purchaseSignature", purchaseSignature);
                                jsonObj.put("purchaseOriginalJson", purchaseOriginalJson);
                                jsonObj.put("gameKey", "104201");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(payLuaCallback, jsonObj.toString());
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(payLuaCallback);
                        payLuaCallback = -1;
                    }
                }
            });
            // Revenue is tracked on the calling thread, outside the GL runnable, whether or not a
            // Lua callback is pending. The price string is treated as hundredths: "1990" becomes
            // 19.9 in the given currency. A non-numeric price makes Double.valueOf throw
            // NumberFormatException.
            if (code == 0 && currency != null && productPrice != null) {
                AdjustEvent adEvent = new AdjustEvent(Constants.purchaseToken);
                adEvent.setRevenue(Double.valueOf(productPrice) / 100.0f, currency);
                Adjust.trackEvent(adEvent);
            }
        }

        @Override
        public void destroyPayLuaCallBack() {
            // Releases a pending pay handle without calling it, so Lua receives no result for that
            // request.
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if (payLuaCallback != -1) {
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(payLuaCallback);
                        payLuaCallback = -1;
                    }
                }
            });
        }

        @Override
        public void onShare(final String sdkName, final boolean result, final String msg) {
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike the other callbacks, the JSON is built before the pending check. It
                    // is discarded when no share callback is waiting.
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("result", result);
                        jsonObj.put("msg", msg);
                        jsonObj.put("sdkType", sdkTypes.get(sdkName));
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    if (shareLuaCallback != -1) {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(shareLuaCallback, jsonObj.toString());
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(shareLuaCallback);
                        shareLuaCallback = -1;
                    }
                }
            });
        }
    };


    /**
     * Order matters here: helpers are created and given the listener before any Lua call can reach
     * them, then ad setup runs, then notifications are cleared.
     */
    public static void init(Cocos2dxActivity activity, Bundle savedInstanceState) {
        SDKManager.activity = activity;

        sdkIns = new ArrayList<ISDKFunc>();
        sdkIns.add(new FBHelper(SDKManager.activity));
        payIns = new GoogleHelper(activity);

        payIns.setOnEventListener(listener);
        for (ISDKFunc sdkIn : sdkIns)
            sdkIn.setOnEventListener(listener);

        ADHelper.init(activity, savedInstanceState);

        //clear status bar notification

        NotificationManager notificationMgr = (NotificationManager) activity.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // cancelAll removes notifications already posted by the app. Alarms scheduled by notify
        // stay set and can still fire later.
        notificationMgr.cancelAll();
    }

    /**
     * countDown is in milliseconds, measured from now on the elapsed-realtime clock, which keeps
     * counting during sleep. For example, 60000 fires one minute later, and the WAKEUP alarm type
     * wakes the device to deliver it.
     */
    public static void notify(final int id, final String title, final String content,
                              final int countDown) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("SDKManager", String.format("add notification, id = %d, title = %s, " +
                        "content = %s, countDown = %d", id, title, content, countDown));
                //当前时间的基础上加上触发时间
                long delayTime = SystemClock.elapsedRealtime() + countDown;
                Intent intent = new Intent(activity, NotificationReceiver.class);
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                // Using the id as the request code gives each id its own PendingIntent. With
                // FLAG_UPDATE_CURRENT, rescheduling the same id replaces the extras, and set then
                // replaces the earlier alarm for that id.
                PendingIntent pi = PendingIntent.getBroadcast(
                        activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmMgr = (AlarmManager)activity.getSystemService(
                        Context.ALARM_SERVICE);
                alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, delayTime, pi);
                // The database row is what NotificationReceiver checks before posting, and what
                // cancelNotification reads to rebuild the intent.
                NotificationDBManager notificationDBMgr = new NotificationDBManager(activity);
                notificationDBMgr.addNotification(id, title, content);
            }
        });
    }

    /**
     * Runs on the calling thread, unlike notify. An id with no stored row does nothing.
     */
    public static void cancelNotification(int id) {
        Log.e("SDKManager", "cancel notification id = " + id);
        NotificationDBManager notificationDBMgr = new NotificationDBManager(activity);
        NotificationDBManager.Notification notification = notificationDBMgr.getNotificationById(id);
        if (notification != null) {
            // The intent is rebuilt with the same component and request code as in notify, so the
            // PendingIntent matches the scheduled one and the alarm can be cancelled. Intent
            // matching ignores extras.
            Intent intent = new Intent(activity, NotificationReceiver.class);
            intent.putExtra("id", notification.getId());
            intent.putExtra("title", notification.getTitle());
            intent.putExtra("content", notification.getContent());
            PendingIntent pi = PendingIntent.getBroadcast(
                    activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmMgr = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
            alarmMgr.cancel(pi);
            Log.e("SDKManager", String.format("cancel notification id = %d, title = %s, " +
                    "content = %s", notification.getId(), notification.getTitle(),
                    notification.getContent()));
            notificationDBMgr.removeNotificationId(id);
        }
    }

    public static void recordFirstTimeEvent(final String param) {
    }

    public static void recordRetention(final String param) {
    }

    public static void recordPurchase(final String param) {
    }

    public static void login(int func) {
        login(defaultSDK, func);
    }

    /**
     * The handle is stored before dispatch. If no helper matches the type, login never starts and
     * the handle waits until a later login overwrites it.
     */
    public static void login(final String type, int func) {
        loginLuaCallback = func;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ISDKFunc instance = getSDKFuncByName(type);
                if (instance != null) {
                    instance.login();
                }
            }
        });
    }

    public static String getUid() {
        return getUid(defaultSDK);
    }

    /**
     * Returns an empty string when no helper matches the type; getUsername and getToken follow the
     * same rule.
     */
    public static String getUid(String type) {
        ISDKFunc instance = getSDKFuncByName(type);
        return instance != null ? instance.getUid() : "";
    }

    public static boolean supportAchievements(String type) {
        ISDKFunc instance = getSDKFuncByName(type);
        return instance != null ? instance.supportAchievementsAndLeaderboards() : false;
    }

    public static void openAchievements(final String type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ISDKFunc instance = getSDKFuncByName(type);
                if (instance != null) {
                    instance.openAchievements();
                }
            }
        });
    }

    public static void unlockAchievement(final String type, final String achieveId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ISDKFunc instance = getSDKFuncByName(type);
                if (instance != null) {
                    instance.unlockAchievement(achieveId);
                }
            }
        });
    }

    public static void unlockAchievementAt(final String type, final int location) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ISDKFunc instance = getSDKFuncByName(type);
                if (instance != null) {
                    instance.unlockAchievementAt(location);
                }
            }
        });
    }

    public static void submitScore(final String type, final String standardId, final int score) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ISDKFunc instance = getSDKFuncByName(type);
                if (instance != null) {
                    instance.submitScore(standardId, score);
                }
            }
        });
    }

    public static void submitScoreAt(final String type, final int location, final int score) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ISDKFunc instance = getSDKFuncByName(type);
                if (instance != null) {
                    instance.submitScoreAt(location, score);
                }
            }
        });
    }

    public static void openLeaderboard(final String type, final String standardId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ISDKFunc instance = getSDKFuncByName(type);
                if (instance != null) {
                    instance.openLeaderboard(standardId);
                }
            }
        });
    }

    public static void openLeaderboardAt(final String type, final int location) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ISDKFunc instance = getSDKFuncByName(type);
                if (instance != null) {
                    instance.openLeaderboardAt(location);
                }
            }
        });
    }

    public static String getUsername() {
        return getUsername(defaultSDK);
    }

    public static String getUsername(String type) {
        ISDKFunc instance = getSDKFuncByName(type);
        return instance != null ? instance.getUsername() : "";
    }

    public static String getToken() {
        return getToken(defaultSDK);
    }

    public static String getToken(String type) {
        ISDKFunc instance = getSDKFuncByName(type);
        return instance != null ? instance.getToken() : "";
    }

    /**
     * Re-logs into the first helper in list order that reports a valid login. If none does, it
     * falls back to the default SDK.
     */
    public static void loginWithLastUser(int func) {
        for (ISDKFunc inst : sdkIns) {
            if (inst.hasValidateLogin()) {
                login(inst.sdkName(), func);
                return;
            }
        }
        login(func);
    }

    public static void logout(int func) {
        logout(defaultSDK, func);
    }

    /**
     * Unlike login, logout calls the helper on the calling thread.
     */
    public static void logout(String type, int func) {
        logoutLuaCallback = func;
        ISDKFunc instance = getSDKFuncByName(type);
        if (instance != null) {
            instance.logout();
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal and returns false for a single null. The first
     * match in list order wins.
     */
    private static ISDKFunc getSDKFuncByName(String sdkName) {
        for (ISDKFunc inst : sdkIns) {
            if (TextUtils.equals(inst.sdkName(), sdkName)) {
                return inst;
            }
        }
        return null;
    }

    public static void onRegister() {
        AdjustEvent adEvent = new AdjustEvent(Constants.registerToken);
        Adjust.trackEvent(adEvent);
    }

    /**
     * The eventid is passed straight through as the Adjust event token.
     */
    public static void trackEvent(String eventid){
        AdjustEvent adEvent = new AdjustEvent(eventid);
        Adjust.trackEvent(adEvent);
    }

    public static boolean isLogin() {
        return isLogin(defaultSDK);
    }

    public static boolean isLogin(String type) {
        ISDKFunc instance = getSDKFuncByName(type);
        return instance != null ? instance.isLogin() : false;
    }

    public static void share(String name, String description, String url,
                             int func) {
        share(defaultSDK, name, description, url, func);
    }

    public static void share(final String type, final String name, final String description,
                             final String url, int func) {
        shareLuaCallback = func;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ISDKFunc instance = getSDKFuncByName(type);
                if (instance != null) {
                    instance.share(name, description, url);
                }
            }
        });
    }

    /**
     * The type argument is absent because payment always goes to payIns. The callback slot is set
     * before the UI-thread dispatch.
     */
    public static void pay(final int index, final String orderId, final String currency,
                           int luaCallback) {
        Log.d("SDKManager", "currency = " + currency);
        payLuaCallback = luaCallback;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payIns.pay(index, orderId, currency);
            }
        });
    }

    public static void doConsumeGoods() {
        payIns.doConsumeGoods();
    }

    /**
     * Sets the pay callback, so a rebuy result arrives through onPay like a normal purchase. The
     * call runs on the calling thread.
     */
    public static void doAutoRebuyGoods(int luaCallback) {
        payLuaCallback = luaCallback;
        payIns.doAutoRebuyGoods();
    }

    /**
     * Lifecycle forwarding always goes to the login helpers first, in list order, and then to the
     * payment helper. The other hooks below follow the same order.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ISDKFunc inst : sdkIns)
            inst.onActivityResult(requestCode, resultCode, data);
        payIns.onActivityResult(requestCode, resultCode, data);
    }

    public static void onSaveInstanceState(Bundle outState) {
        for (ISDKFunc inst : sdkIns)
            inst.onSaveInstanceState(outState);
        payIns.onSaveInstanceState(outState);
    }

    public static void onStart() {
        for (ISDKFunc inst : sdkIns)
            inst.onStart();
        payIns.onStart();
    }

    public static void onStop() {
        for (ISDKFunc inst : sdkIns)
            inst.onStop();
        payIns.onStop();
    }

    public static void onResume() {
        for (ISDKFunc inst : sdkIns)
            inst.onResume();
        payIns.onResume();
    }

    public static void onPause() {
        for (ISDKFunc inst : sdkIns)
            inst.onPause();
        payIns.onPause();
    }

    public static void onDestroy() {
        for (ISDKFunc inst : sdkIns)
            inst.onDestroy();
        payIns.onDestroy();
    }

    /**
     * Returns true as soon as any helper reports a valid login. An empty list returns false.
     */
    public static boolean hasValidateLogin() {
        for (ISDKFunc inst : sdkIns)
            if (inst.hasValidateLogin()) {
                return true;
            }
        return false;
    }

    public static void setIconVisible(final String sdkName, final boolean visible) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ISDKFunc instance = getSDKFuncByName(sdkName);
                if (instance != null) {
                    instance.setIconVisible(visible);
                }
            }
        });
    }

    /**
     * The advertising-id lookup blocks and throws when called on the main thread. Any exception is
     * logged, and the method returns an empty string.
     */
    public static String getAdId() {
        AdvertisingIdClient.Info adInfo;
        String advertId = "";
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);
            advertId = adInfo.getId();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return advertId;
    }

    /**
     * Opens a fixed tracking link with ACTION_VIEW from the UI thread.
     */
    public static void gotoAppStore() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = "https://app.adjust.com/oimb8t";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                activity.startActivity(i);
            }
        });
    }

    /**
     * Opens a fixed link with ACTION_VIEW on the UI thread, in the same way as gotoAppStore.
     */
    public static void onForceUpdate(String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = "https://app.adjust.com/1dta0f";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                activity.startActivity(i);
            }
        });
    }
}
