/*
 * Ad SDK contract that adds one method for reporting a named tracking event.
 */
package com.alsalin.SDK;

public interface IADFunc extends ICommonFunc{
    public void trackEvent(String event);
}
