/*
 * Checks under Robolectric that clicking the layout's skip button logs stopVideo with the index
 * the layout was built with, and that setVisible hides and shows the video view and the button
 * together.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.st.tank.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoViewFrameLayoutTest {

    @Test
    public void skipStopsItsVideoAndVisibilityCoversVideoAndButton() {
        Context context = RuntimeEnvironment.getApplication();
        Cocos2dxVideoView video = new Cocos2dxVideoView(context);
        Cocos2dxVideoViewFrameLayout layout = new Cocos2dxVideoViewFrameLayout(context, video, 3);
        // The button is reached by position, as the first child of the layout's second child, so
        // moving either one breaks this lookup.
        View skip = ((ViewGroup) layout.getChildAt(1)).getChildAt(0);

        assertTrue(skip.performClick());
        // Reading entry 0 assumes the click is the first thing logged under this tag.
        assertEquals("stopVideo 3", GameHost.log(Cocos2dxVideoHelper.TAG).get(0));

        layout.setVisible(false);
        assertEquals(View.GONE, video.getVisibility());
        assertEquals(View.GONE, skip.getVisibility());
        layout.setVisible(true);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.VISIBLE, skip.getVisibility());
    }
}
