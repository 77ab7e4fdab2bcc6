/*
 * ACTION_DIAL only opens the dialer and places no call. The activity is started from the
 * PasswordView's context field, which is why the new-task flag is set.
 */
package com.dravalor.hdwallpaper.view;

import android.content.Intent;
import android.view.View;

final class EmergencyCallClickListener implements View.OnClickListener {
	final PasswordView passwordView;

	EmergencyCallClickListener(PasswordView passwordView) {
		this.passwordView = passwordView;
	}

	/**
	 * Opens the dialer in a new task, since the context may be a service.
	 */
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		passwordView.context.startActivity(intent);
	}
}
