/*
 * Handles the password screen's confirm button in two steps. The first click only switches the
 * title and button text and starts the confirmation step. Later clicks save the password only when
 * exactly four digits are entered: the digits are encoded, stored, the lock is enabled and the
 * screen closes.
 */
package com.dravalor.hdwallpaper.activity;

import android.view.View;
import android.widget.Toast;

import com.dravalor.hdwallpaper.util.AppSettings;
import com.dravalor.hdwallpaper.util.PasswordEncoder;
import com.pramcorp.jugkookbtswallpaper.R;

final class PasswordConfirmListener implements View.OnClickListener {
	final PasswordActivity activity;

	PasswordConfirmListener(PasswordActivity passwordActivity) {
		activity = passwordActivity;
	}

	@Override
	public final void onClick(View v) {
		// Clicks are dropped while the activity has locked input.
		if (activity.inputLocked) {
			return;
		}
		if (activity.confirmStep) {
			if (activity.passwordInput.size() == 4) {
				AppSettings.getInstance().setPassword(PasswordEncoder.encode(activity.passwordInput));
				AppSettings.getInstance().setLockEnabled(true);
				Toast.makeText(activity, activity.getString(R.string.save_successful), Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				// Any count other than four shows a re-input prompt and saves nothing.
				Toast.makeText(activity, activity.getString(R.string.dailog_re_input), Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.titleText.setText(activity.getString(R.string.confirm_password));
			activity.confirmButton.setText(activity.getString(R.string.accomplish));
			activity.startConfirmStep();
		}
	}
}
