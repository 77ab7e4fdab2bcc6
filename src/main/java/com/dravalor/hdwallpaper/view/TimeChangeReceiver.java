/*
 * Every broadcast this receiver gets makes the ClockView update its time. It does not check the
 * action, so the filter it is registered with decides what reaches it.
 */
package com.dravalor.hdwallpaper.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimeChangeReceiver extends BroadcastReceiver {
	final ClockView clockView;

	TimeChangeReceiver(ClockView clockView) {
		this.clockView = clockView;
	}

	/**
	 * Receives "action_time_receiver", sent by the lock service each minute.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		clockView.updateTime();
	}
}
