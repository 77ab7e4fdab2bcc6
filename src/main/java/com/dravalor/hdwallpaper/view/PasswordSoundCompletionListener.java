/*
 * Calls turnScreenOff on the PasswordView it was built with once the player it is registered on
 * finishes playback.
 */
package com.dravalor.hdwallpaper.view;

import android.media.MediaPlayer;

final class PasswordSoundCompletionListener implements MediaPlayer.OnCompletionListener {
	final PasswordView passwordView;

	PasswordSoundCompletionListener(PasswordView passwordView) {
		this.passwordView = passwordView;
	}

	/**
	 * The unlock sound has played: the lock screen goes.
	 */
	@Override
	public final void onCompletion(MediaPlayer mp) {
		passwordView.turnScreenOff();
	}
}
