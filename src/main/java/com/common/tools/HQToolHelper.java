/*
 * Shows a full-screen web page over a Cocos2d-x activity when Lua asks for it, and tells Lua when
 * the user closes it. init must run first, because openUrl and backToLua use the stored activity.
 * openUrl saves the Lua callback handle and, on the UI thread, inflates and attaches the overlay
 * on the first call only, then reuses it. Each call sets the optional checkbox, the title and the
 * URL. The OK button hides the overlay and calls backToLua, which sends the checkbox state to Lua
 * on the GL thread.
 */
package com.common.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.st.warship2.zhtw.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class HQToolHelper {

    /**
     * A value of -1 means no Lua handle is held, so backToLua sends nothing.
     */
    private static int luaCallback = -1;
    private static Cocos2dxActivity activity = null;
    private static View view = null;
    private static TextView titleLabel = null;
    private static WebView webView;
    private static CheckBox checkbox;
    private static Button okBtn;
    /**
     * When this is null, the page's own title is shown through onReceivedTitle.
     */
    private static String title;
    private static String url;

    public static void init(Cocos2dxActivity act)
    {
        activity = act;
    }

    public static void openUrl(final String url, final String title, boolean haschecked, boolean check, String checktxt, int luacb)
    {
        // This is set on the caller's thread before the UI work is posted, so a second openUrl
        // made before the overlay closes replaces the earlier handle.
        luaCallback = luacb;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                // The view and its listeners are created only once and kept in static fields, so
                // later calls only change the content.
                if (view == null)
                {
                    view = LayoutInflater.from(activity).inflate(R.layout.webpage_layout, null);
                    titleLabel = view.findViewById(R.id.title);
                    webView = view.findViewById(R.id.webview);
                    checkbox = view.findViewById(R.id.checkBox);
                    okBtn = view.findViewById(R.id.ok_btn);
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onReceivedTitle(WebView view, String t) {
                            super.onReceivedTitle(view, t);
                            // only show the page title when no fixed title was given
                            if (HQToolHelper.title == null)
                                titleLabel.setText(t);
                        }
                    });
                    okBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view.setVisibility(View.GONE);
                            HQToolHelper.title = null;
                            HQToolHelper.url = null;
                            backToLua();
                        }
                    });
                    // The overlay fills the screen.
                    activity.addContentView(view, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                if (haschecked)
                {
                    checkbox.setText(checktxt);
                    checkbox.setChecked(check);
                    checkbox.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Hidden means unchecked, so backToLua then reports checked as false.
                    checkbox.setChecked(false);
                    checkbox.setVisibility(View.GONE);
                }

                // This is stored before loadUrl, so onReceivedTitle can tell whether a fixed title
                // was given.
                HQToolHelper.title = title;
                HQToolHelper.url = url;
                // With a null title, the label keeps its old text until the page's title arrives.
                if (title != null)
                {
                    titleLabel.setText(title);
                }

                view.setVisibility(View.VISIBLE);
                webView.loadUrl(url);

            }
        });
    }

    private static void backToLua()
    {
        if (luaCallback != -1)
        {
            // Taken now, so a later openUrl's handle and checkbox are not the ones reported.
            final int callback = luaCallback;
            final boolean checked = checkbox.isChecked();
            // The click arrives on the UI thread, but the Lua function is called on the GL thread.
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("result", 0);
                        obj.put("checked", checked);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, obj.toString());
                    // The handle is released after the call, so each handle is used for one report
                    // only.
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                }
            });
        }
    }
}
