/*
 * Stand-in for the Facebook SDK's ShareDialog, written for this project (not the real SDK).
 * Showing link content starts a plain text ACTION_SEND intent from the activity: the subject is
 * the title, the text is the description, a newline and the link.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    /**
     * The callback is never called: the send intent is not started for a result.
     */
    public void registerCallback(CallbackManager callbackManager,
                                 FacebookCallback<Sharer.Result> callback) {
    }

    public void show(ShareLinkContent content) {
        String description = content.getContentDescription() != null
                ? content.getContentDescription() : "";
        String url = content.getContentUrl() != null ? content.getContentUrl().toString() : "";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, content.getContentTitle());
        intent.putExtra(Intent.EXTRA_TEXT, description + "\n" + url);
        // With no app for ACTION_SEND this throws ActivityNotFoundException; the Facebook SDK's
        // dialog falls back to a web share.
        activity.startActivity(intent);
    }
}
