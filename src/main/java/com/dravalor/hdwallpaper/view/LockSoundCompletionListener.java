/*
 * Holds off turnScreenOff on the LockScreenView until the player this listener is registered on
 * reports the end of playback.
 */
package com.dravalor.hdwallpaper.view;

import android.media.MediaPlayer;

final class LockSoundCompletionListener implements MediaPlayer.OnCompletionListener {
	final LockScreenView lockScreenView;

	LockSoundCompletionListener(LockScreenView lockScreenView) {
		this.lockScreenView = lockScreenView;
	}

	/**
	 * The unlock sound has played: the lock screen goes.
	 */
	@Override
	public final void onCompletion(MediaPlayer mp) {
		lockScreenView.turnScreenOff();
	}
}
