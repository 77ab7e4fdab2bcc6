/*
 * Dispatches the three actions LockService registers for. Screen off shows the lock window, each
 * minute tick is rebroadcast as action_time_receiver for the clock, and action_main_off removes
 * the window. Any other action is ignored.
 */
package com.dravalor.hdwallpaper.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LockReceiver extends BroadcastReceiver {
	final LockService service;

	LockReceiver(LockService lockService) {
		service = lockService;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			service.showLockScreen();
		} else if (Intent.ACTION_TIME_TICK.equals(action)) {
			service.sendBroadcast(new Intent("action_time_receiver"));
		} else if ("action_main_off".equals(action)) {
			service.hideLockScreen();
		}
	}
}
