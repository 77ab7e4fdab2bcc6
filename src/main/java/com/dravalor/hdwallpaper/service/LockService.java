/*
 * Owns at most one LockScreenView; lockScreenView being null means no window is shown. The
 * receiver is registered in onCreate and unregistered in onDestroy, which also removes any window
 * still showing. onBind returns null, so the service runs only as a started service.
 */
package com.dravalor.hdwallpaper.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.WindowManager;

import com.dravalor.hdwallpaper.util.AppSettings;
import com.dravalor.hdwallpaper.util.LockController;
import com.dravalor.hdwallpaper.view.LockScreenView;

/**
 * Shows the lock screen in its own window when the screen goes off with the lock on, passes each
 * time tick on to the clock, and removes the window on "action_main_off".
 */
public class LockService extends Service {
	private final LockReceiver receiver = new LockReceiver(this);
	private WindowManager windowManager;
	LockScreenView lockScreenView;

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction("action_main_off");
		registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		// The receiver is unregistered before the window is removed, so a late screen-off cannot
		// add a window again after the service is gone.
		unregisterReceiver(receiver);
		hideLockScreen();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	void showLockScreen() {
		// The null check stops a second screen-off from adding another window; while the lock is
		// off, nothing is shown.
		if (lockScreenView != null || !AppSettings.getInstance().isLockEnabled()) {
			return;
		}
		lockScreenView = new LockScreenView(this);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);
		// The window is added first, then the system keyguard is disabled through the shared
		// LockController.
		windowManager.addView(lockScreenView, params);
		LockController.getInstance(this).unlock();
	}

	void hideLockScreen() {
		if (lockScreenView != null) {
			windowManager.removeView(lockScreenView);
			// Cleared so that a later screen-off builds and shows a fresh view.
			lockScreenView = null;
		}
	}
}
