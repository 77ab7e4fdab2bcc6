/*
 * When the wrong-password shake ends, restores the hint text and clears all entered digits. Until
 * then enteredDigits stays at four, so PasswordView.onClick ignores key presses during the shake.
 */
package com.dravalor.hdwallpaper.view;

import android.animation.Animator;

import com.pramcorp.jugkookbtswallpaper.R;

final class PasswordShakeListener implements Animator.AnimatorListener {
	final PasswordView passwordView;

	PasswordShakeListener(PasswordView passwordView) {
		this.passwordView = passwordView;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		passwordView.hintText.setText(passwordView.context.getString(R.string.enter_a_password));
		PasswordView.resetInput(passwordView);
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}

	@Override
	public final void onAnimationStart(Animator animation) {
	}
}
