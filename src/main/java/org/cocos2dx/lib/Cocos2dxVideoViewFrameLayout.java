/*
 * Wraps a Cocos2dxVideoView in a full-size frame and pins a skip button to the bottom-right corner
 * above it. Tapping the button stops the video through Cocos2dxVideoHelper, using the index given
 * at construction. setVisible shows or hides the video and the button together.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Cocos2dxVideoViewFrameLayout extends FrameLayout {

    private Cocos2dxVideoView videoView;

    private ImageView skip;

    /**
     * This is the id passed to Cocos2dxVideoHelper.stopVideo when skip is tapped.
     */
    private int index;

    public Cocos2dxVideoView getVideoView() {
    	return videoView;
    }

    public Cocos2dxVideoViewFrameLayout(Context context) {
        super(context);
    }

    public Cocos2dxVideoViewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Cocos2dxVideoViewFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only this constructor sets videoView and skip. The other three leave them null, so
     * setVisible needs an instance built here.
     */
    public Cocos2dxVideoViewFrameLayout(Context context, Cocos2dxVideoView videoView, int index) {
        super(context);

        this.videoView = videoView;
        this.index = index;

        addView(videoView, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));


        RelativeLayout skipLayout = new RelativeLayout(getContext());
        skipLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);

        skip = new ImageView(getContext());
        skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Cocos2dxVideoHelper.stopVideo(Cocos2dxVideoViewFrameLayout.this.index);
            }
        });
        skip.setBackgroundDrawable(getContext().getResources().getDrawable(com.st.warship2.zhtw.R.drawable.skip_btn_bg));
        // This is 50 dp converted to pixels for the current density, for example 100 px at density
        // 2.0, truncated by the cast.
        int standLength =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50 , getContext().getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(standLength, standLength);
        // The margins are raw pixels, not dp, so the gap looks smaller on denser screens.
        params.bottomMargin = 10;
        params.rightMargin = 10;
        skipLayout.addView(skip, params);

        // This layer is added after the video, so it draws on top of it.
        addView(skipLayout, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }


    public void setVisible(boolean isVisible) {

        if (isVisible){
            // The video is sized only when it is being shown; hiding skips this step.
            videoView.fixSize();
        }

        videoView.setVisibility(isVisible?View.VISIBLE:View.GONE);
        skip.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }
}
