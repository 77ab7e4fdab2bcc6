/*
 * Holds one KeyguardLock from KeyguardManager, made from the application context. unlock disables
 * the system keyguard and lock re-enables it. The cached instance is replaced only when a
 * different application context is passed in.
 */
package com.dravalor.hdwallpaper.util;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Lifts the system keyguard while the app's lock screen shows, and hands the device back to it.
 */
public final class LockController {
	private static LockController instance;
	private final Context context;
	private final KeyguardManager.KeyguardLock keyguardLock;

	private LockController(Context context) {
		this.context = context;
		KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		keyguardLock = manager.newKeyguardLock("hdwallpaper");
	}

	/**
	 * One controller for the application, so that lock() re-enables the same keyguard lock that
	 * unlock() disabled.
	 */
	public static LockController getInstance(Context context) {
		// The check compares against the application context, so a service and an activity in the
		// same process get the same instance.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new LockController(context.getApplicationContext());
		}
		return instance;
	}

	public void unlock() {
		keyguardLock.disableKeyguard();
	}

	public void lock() {
		keyguardLock.reenableKeyguard();
	}
}
