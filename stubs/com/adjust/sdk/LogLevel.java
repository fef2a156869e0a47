/*
 * Stand-in for the Adjust SDK's LogLevel, written for this project (not the real SDK).
 */
package com.adjust.sdk;

public enum LogLevel {
    /**
     * Adjust's LogLevel also has other levels.
     */
    WARN
}
