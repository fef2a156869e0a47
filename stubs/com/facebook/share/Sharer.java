/*
 * Stand-in for the Facebook SDK's Sharer, written for this project (not the real SDK).
 */
package com.facebook.share;

/**
 * Result lacks the SDK's getPostId.
 */
public interface Sharer {

    /**
     * What a finished share reports. The stand-in's share dialog gets no result back, so this
     * holds nothing.
     */
    final class Result {
    }
}
