package com.alsalin.SDK;

import android.content.Intent;
import android.os.Bundle;

/**
 * Lifecycle and result hooks shared by every SDK wrapper. The host forwards its own activity
 * callbacks to them.
 */
public interface ICommonFunc {
    public void onActivityResult(int requestCode, int resultCode, Intent data);
    public void onStart();
    public void onStop();
    public void onResume();
    public void onPause();

    /**
     * set sdk event listener
     * @param l
     */
    public void setOnEventListener(IEventListener l);

    /**
     * called when state saved
     * @param outState
     */
    public void onSaveInstanceState(Bundle outState);

    public void onDestroy();
}
