/*
 * Shows the chosen wallpaper full screen and plays one preset animation on it. The image is either
 * a stored file path, decoded at reduced resolution to fit the screen, or the default wallpaper
 * resource when the path is empty or the file is gone. The stored animation type then selects one
 * of twelve cases. Whatever animator ends up in the field gets a RenderAnimatorListener.
 */
package com.dravalor.hdwallpaper.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.dravalor.hdwallpaper.util.AppSettings;
import com.dravalor.hdwallpaper.util.ImageFileUtils;
import com.dravalor.hdwallpaper.util.ScreenSize;
import com.pramcorp.jugkookbtswallpaper.R;

public class RenderActivity extends Activity {
	private ImageView imageView;
	private AppSettings settings;

	/**
	 * Starts as an unstarted placeholder; the switch replaces it except for type 0 or an unlisted
	 * type.
	 */
	private ObjectAnimator animator;
	private int animationType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_render);

		settings = AppSettings.getInstance();
		animationType = settings.getAnimationType();

		animator = new ObjectAnimator();

		imageView = (ImageView) findViewById(R.id.render_imageView);

		// An empty path or a missing file both fall back to the default wallpaper resource.
		if (!settings.getImagePath().equals("")) {
			if (ImageFileUtils.fileExists(settings.getImagePath())) {
				String imagePath = settings.getImagePath();
				int screenWidth = ScreenSize.getScreenWidth(this);
				int screenHeight = ScreenSize.getScreenHeight(this);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inDither = false;
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				// read only the image size first, so the sample size can be computed
				options.inJustDecodeBounds = true;
				// With inJustDecodeBounds set, this call fills outWidth and outHeight without
				// allocating pixels. The flag must be cleared before the real decode or no bitmap
				// is returned.
				BitmapFactory.decodeFile(imagePath, options);
				options.inJustDecodeBounds = false;
				int outHeight = options.outHeight;
				int outWidth = options.outWidth;
				int sampleSize;
				// Example: a 2160x3840 image on a 1080x1920 screen gives ratios 2 and 2, so sample
				// size 2. A 3000x2000 image on 1080x1920 gives height ratio 1 and width ratio 3,
				// so sample size 1. If one side is smaller than the screen its ratio can round to
				// 0, which BitmapFactory treats like 1.
				if (outHeight <= screenHeight && outWidth <= screenWidth) {
					sampleSize = 1;
				} else {
					int heightRatio = Math.round((float) outHeight / screenHeight);
					int widthRatio = Math.round((float) outWidth / screenWidth);
					// scale down by the smaller of the two ratios
					sampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
				}
				options.inSampleSize = sampleSize;
				imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath, options));
			} else {
				imageView.setImageResource(settings.getDefaultWallpaper());
			}
		} else {
			imageView.setImageResource(settings.getDefaultWallpaper());
		}

		// Types 1 and 5 shake by ±10 pixels over 25 keyframes in 500 ms. Types 2 to 4 fade or
		// scale over 2 s. Types 6 to 9 slide the image a full screen width or height. Types 10 and
		// 11 spin it once in 1 s.
		switch (animationType) {
		case 0:
			break;
		case 1:
			animator = ObjectAnimator.ofFloat(imageView, "translationY",
					0f, -10f, 0f, 10f, 0f, -10f, 0f, 10f, 0f,
							-10f, 0f, 10f, 0f, -10f, 0f, 10f, 0f, -10f, 0f,
							10f, 0f, -10f, 0f, 10f, 0f);
			animator.setDuration(500);
			animator.start();
			break;
		case 2:
			animator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
			animator.setDuration(2000);
			animator.start();
			break;
		case 3:
			// Both axes are scaled together through an AnimatorSet whose duration overrides the
			// children's. Only the scaleY child is kept in the field, so it is the one the
			// listener gets.
			ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(imageView,
					"scaleX", 1f, 1.5f);
			animator = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.5f);
			AnimatorSet animatorSet = new AnimatorSet();

			animatorSet.play(animatorScaleX).with(animator);
			animatorSet.setDuration(2000);
			animatorSet.start();
			break;
		case 4:
			animatorScaleX = ObjectAnimator.ofFloat(imageView, "scaleX",
					1f, 0.5f);
			animator = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.5f);
			animatorSet = new AnimatorSet();

			animatorSet.play(animatorScaleX).with(animator);
			animatorSet.setDuration(2000);
			animatorSet.start();
			break;
		case 5:
			ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView,
					"translationX", 0f, -10f, 0f, 10f, 0f, -10f,
							0f, 10f, 0f, -10f, 0f, 10f, 0f, -10f, 0f, 10f, 0f,
							-10f, 0f, 10f, 0f, -10f, 0f, 10f, 0f);

			animator = ObjectAnimator.ofFloat(imageView, "translationY",
					0f, -10f, 0f, 10f, 0f, -10f, 0f, 10f, 0f,
							-10f, 0f, 10f, 0f, -10f, 0f, 10f, 0f, -10f, 0f,
							10f, 0f, -10f, 0f, 10f, 0f);

			animatorSet = new AnimatorSet();

			// The set runs both shakes together, so the image jitters diagonally for 500 ms.
			animatorSet.play(animatorX).with(animator);
			animatorSet.setDuration(500);
			animatorSet.start();
			break;
		case 6:
			animator = ObjectAnimator.ofFloat(imageView, "translationX",
					0f, ScreenSize.getScreenWidth(this));
			animator.setDuration(2000);
			animator.start();
			break;
		case 7:
			animator = ObjectAnimator.ofFloat(imageView, "translationX",
					0f, -ScreenSize.getScreenWidth(this));
			animator.setDuration(2000);
			animator.start();
			break;

		case 8:
			animator = ObjectAnimator.ofFloat(imageView, "translationY",
					0f, ScreenSize.getScreenHeight(this));
			animator.setDuration(2000);
			animator.start();
			break;

		case 9:
			animator = ObjectAnimator.ofFloat(imageView, "translationY",
					0f, -ScreenSize.getScreenHeight(this));
			animator.setDuration(2000);
			animator.start();
			break;
		case 10:
			animator = ObjectAnimator.ofFloat(imageView, "rotation",
					0f, 360f);
			animator.setDuration(1000);
			animator.start();
			break;

		case 11:
			animator = ObjectAnimator.ofFloat(imageView, "rotation",
					0f, -360f);
			animator.setDuration(1000);
			animator.start();
			break;
		}

		// Added after start(), this attaches to whichever animator the switch left in the field.
		// For type 0 that is the placeholder, which is never started.
		animator.addListener(new RenderAnimatorListener(this));
	}
}
