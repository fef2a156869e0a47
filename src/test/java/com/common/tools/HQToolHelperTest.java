/*
 * Checks the web page overlay that HQToolHelper.openUrl shows over the game, and the JSON that its
 * OK button sends back to the Lua handle.
 */
package com.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.st.tank.GameHost;
import com.st.tank.TankActivity;
import com.st.warship2.zhtw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HQToolHelperTest {

    @Test
    public void pageOverlayShowsAndOkAnswersTheCheckbox() {
        TankActivity game = GameHost.start().get();

        // Arguments are url, title, whether the checkbox shows, its starting state, its label and
        // the Lua handle.
        HQToolHelper.openUrl("https://example.com/notice", "Notice", true, true, "Hide today", 31);
        GameHost.idle();
        View ok = game.findViewById(R.id.ok_btn);
        CheckBox checkBox = game.findViewById(R.id.checkBox);
        assertEquals("Notice", ((TextView) game.findViewById(R.id.title)).getText().toString());
        assertEquals("https://example.com/notice", shadowOf((WebView) game.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Hide today", checkBox.getText().toString());
        assertTrue(checkBox.isChecked());

        ok.performClick();
        GameHost.idle();
        // OK hides the button's parent and answers result 0 with the checkbox state.
        assertEquals(View.GONE, ((View) ok.getParent()).getVisibility());
        assertEquals("{\"result\":0,\"checked\":true}", GameHost.answer(31));
        assertTrue(GameHost.released(31));

        // The same views are reused. With the checkbox hidden, checked is answered false even
        // though true is passed.
        HQToolHelper.openUrl("https://example.com/news", "News", false, true, "Hide today", 32);
        GameHost.idle();
        assertEquals(View.GONE, checkBox.getVisibility());
        ok.performClick();
        GameHost.idle();
        assertEquals("{\"result\":0,\"checked\":false}", GameHost.answer(32));
    }
}
