/*
 * Shows a splash layout in immersive full-screen mode. After one second it opens TankActivity with
 * a fade transition and finishes itself. The phone-state permission helper leads to the same
 * delayed hand-off whichever way it resolves: already granted, rationale case, or after the system
 * dialog returns.
 */
package com.st.tank;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.st.warship2.zhtw.R;

public class FlashActivity extends Activity {
	private static final int REQUEST_READ_PHONE_STATE = 1245431;
	private static Handler handler = new Handler();
	private View decorView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flash);
		decorView = getWindow().getDecorView();
		splash();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Applied on each resume rather than once in onCreate, since these flags can be cleared
		// while the activity is away. The sticky flag lets a swipe show the bars only briefly.
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decorView.setSystemUiVisibility(uiOptions);
	}

	private void requestPermission() {
		// 检查READ_PHONE_STATE权限是否已经被授权
		// 如果权限被授权，则返回PackageManager.PERMISSION_GRANTED
		int hasPhonePermissions = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
		if (hasPhonePermissions != PackageManager.PERMISSION_GRANTED) {
			// 检测是否需要向用户解释，为什么要申请该权限
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {

				// 不再请求，直接进入游戏
				splash();
			} else {
				// 没有解释，直接请求获得权限
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
			}
		} else {
			// 已经获得权限
			splash();
		}
	}

	private void splash() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(FlashActivity.this, TankActivity.class);
				FlashActivity.this.startActivity(intent);
				FlashActivity.this.overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
				// Finishing takes the splash off the back stack, so Back from the game does not
				// return to it.
				FlashActivity.this.finish();
			}
		}, 1000);
	}

    /**
     * 6.0 runtime permission
     */
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Moves on to the game whatever the grant results say, so a denial does not block startup.
		splash();
    }
}
