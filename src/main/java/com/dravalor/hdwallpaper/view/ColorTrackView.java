/*
 * Fills its full height with two rectangles: from the left edge to width times progress in the
 * done colour, and the rest in the other colour. For example, progress 0.25 on a 400 px view
 * splits at 100. setup must run to apply the colours; until then both paints keep Paint's default
 * colour.
 */
package com.dravalor.hdwallpaper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pramcorp.jugkookbtswallpaper.R;

/**
 * Slide-to-unlock line in two colours, split at the progress that the shimmer animator sets.
 */
public final class ColorTrackView extends View {
	private final Paint donePaint = new Paint();
	private final Paint restPaint = new Paint();
	private float progress;

	public ColorTrackView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup() {
		donePaint.setColor(getResources().getColor(R.color.track_done));
		restPaint.setColor(getResources().getColor(R.color.track_rest));
	}

	public void setProgress(float progress) {
		this.progress = progress;
		// invalidate schedules onDraw, so the split moves on every progress update.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float split = getWidth() * progress;
		canvas.drawRect(0, 0, split, getHeight(), donePaint);
		canvas.drawRect(split, 0, getWidth(), getHeight(), restPaint);
	}
}
