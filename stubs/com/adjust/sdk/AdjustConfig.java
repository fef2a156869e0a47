/*
 * Stand-in for the Adjust SDK's AdjustConfig, written for this project (not the real SDK): it
 * only holds what the app configures.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final String appToken;
    final String environment;
    LogLevel logLevel;

    public AdjustConfig(Context context, String appToken, String environment) {
        // The context is ignored and nothing is validated; the Adjust SDK validates the token and
        // the environment.
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public String toString() {
        return "appToken=" + appToken + ", environment=" + environment + ", logLevel=" + logLevel;
    }
}
