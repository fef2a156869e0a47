/*
 * Runs once per process at application start, before any activity is created. It sets up Adjust
 * attribution tracking, ad lifecycle callbacks and Bugly crash reporting.
 */
package com.st.tank;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.alsalin.SDK.ADHelper;
import com.alsalin.SDK.Constants;
import com.tencent.bugly.crashreport.CrashReport;

import kr.co.alsalin.bsg.BuildConfig;

public class TankApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        String appToken = Constants.adjustToken;
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        LogLevel logLevel  = null;
        // The log level is WARN in both branches; a debug build only switches Adjust to its
        // sandbox environment.
        if (BuildConfig.DEBUG) {
            logLevel = LogLevel.WARN;
            environment = AdjustConfig.ENVIRONMENT_SANDBOX;
        } else {
            logLevel = LogLevel.WARN;
        }
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        config.setLogLevel(logLevel);
        // Adjust.onCreate receives the finished config, so the log level has to be set before this
        // call.
        Adjust.onCreate(config);

        // 廣告回調
        registerActivityLifecycleCallbacks(new ADHelper());

        // 在這里初始化崩潰上報
        // 正式發佈時，將 isDebug 設置為關閉
        CrashReport.initCrashReport(getApplicationContext(), BuildConfig.CrashlysticsAppId, BuildConfig.DEBUG);
    }
}
