/*
 * Stand-in for the Facebook SDK's FacebookCallback, written for this project (not the real SDK).
 */
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
