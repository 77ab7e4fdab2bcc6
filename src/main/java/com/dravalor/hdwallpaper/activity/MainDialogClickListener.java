/*
 * Dialog button handler that turns the lock on in the main activity's settings and shows the lock
 * toggle as selected; it ignores which button was pressed.
 */
package com.dravalor.hdwallpaper.activity;

import android.content.DialogInterface;

import com.pramcorp.jugkookbtswallpaper.R;

final class MainDialogClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	MainDialogClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.settings.setLockEnabled(true);
		activity.lockToggleView.setImageResource(R.drawable.toggle_button_selected);
	}
}
