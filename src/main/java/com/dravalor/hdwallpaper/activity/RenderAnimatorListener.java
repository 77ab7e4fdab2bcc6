/*
 * Finishes the RenderActivity it was built with when the animator it listens to ends. Start,
 * repeat and cancel do nothing here, though Android's animators still call onAnimationEnd after a
 * cancel, so the activity closes then too.
 */
package com.dravalor.hdwallpaper.activity;

import android.animation.Animator;

final class RenderAnimatorListener implements Animator.AnimatorListener {
	final RenderActivity activity;

	RenderAnimatorListener(RenderActivity renderActivity) {
		activity = renderActivity;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	/**
	 * The unlock animation is over: the preview closes.
	 */
	@Override
	public final void onAnimationEnd(Animator animation) {
		activity.finish();
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}

	@Override
	public final void onAnimationStart(Animator animation) {
	}
}
