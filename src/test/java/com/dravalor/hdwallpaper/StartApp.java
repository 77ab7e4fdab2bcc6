/*
 * Resolves the package's launch intent and builds MainActivity through its full start-up
 * lifecycle. It then draws the decor view into an ARGB bitmap and writes that bitmap as a PNG
 * under target. Native graphics mode is needed so that drawing produces real pixels.
 */
package com.dravalor.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;


import com.dravalor.hdwallpaper.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the app's launcher activity under Robolectric, the app's host here, and
 * saves a picture of its window. Run with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// Gives every media data source a 300 ms MediaInfo, so ShadowMediaPlayer accepts any
		// source it is handed instead of failing on an unknown one.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		View window = activity.getWindow().getDecorView();
		// setup has already laid out the decor view, so it has a size; a width or height of 0
		// would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new android.graphics.Canvas(bitmap));
		File file = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen saved to " + file.getAbsolutePath());
	}
}
