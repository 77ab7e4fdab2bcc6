/*
 * Plays RenderActivity's animations to the end and checks the final image, its alpha or
 * translation, and how long the run took on the simulated clock. Native graphics mode is used so
 * the PNG written by the photo test decodes with real dimensions.
 */
package com.dravalor.hdwallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import com.dravalor.hdwallpaper.util.AppSettings;
import com.pramcorp.jugkookbtswallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderActivityTest {
	private final AppSettings settings = AppSettings.getInstance();
	/**
	 * Simulated milliseconds that the last play call spent idling the main looper, read by the
	 * timing assertion.
	 */
	private long playedMillis;

	/** Starts the activity and runs its animation, which the host plays frame by frame at once. */
	private RenderActivity play() {
		RenderActivity activity = Robolectric.buildActivity(RenderActivity.class).create().start().resume().get();
		long start = SystemClock.uptimeMillis();
		assertFalse(activity.isFinishing());
		// Elapsed uptime across this idle call is the simulated time the animation took.
		shadowOf(Looper.getMainLooper()).idle();
		playedMillis = SystemClock.uptimeMillis() - start;
		return activity;
	}

	private static ImageView image(RenderActivity activity) {
		return (ImageView) activity.findViewById(R.id.render_imageView);
	}

	@Test
	public void wallpaperFadesOutOverTwoSecondsAndTheActivityFinishes() {
		settings.setWallpaperResId(R.drawable.e);
		settings.setAnimationType(2);
		RenderActivity activity = play();
		assertEquals(R.drawable.e, MainActivityTest.imageOf(image(activity)));
		// Animation type 2 ends fully transparent and finishes the activity, taking 2000 ms with
		// under 100 ms of slack.
		assertEquals(0f, image(activity).getAlpha(), 0f);
		assertTrue(activity.isFinishing());
		assertTrue(playedMillis >= 2000 && playedMillis < 2100);
	}

	@Test
	public void photoIsSampledDownAndAMissingOneFallsBackToTheWallpaper() throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// The photo is 1280 by 1880 pixels, and the activity is expected to show it 320 pixels
			// wide, a quarter of its width.
			Bitmap.createBitmap(1280, 1880, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		settings.setImagePath(photo.getPath());
		settings.setAnimationType(6);
		RenderActivity activity = play();
		assertEquals(320, ((BitmapDrawable) image(activity).getDrawable()).getBitmap().getWidth());
		// Type 6 leaves the image shifted 320 pixels right at the end.
		assertEquals(320f, image(activity).getTranslationX(), 0f);
		assertTrue(activity.isFinishing());

		// With the file gone, the same image path no longer loads and the view shows R.drawable.a
		// instead.
		photo.delete();
		assertEquals(R.drawable.a, MainActivityTest.imageOf(image(play())));
	}
}
