/*
 * Both loadBitmap overloads decode twice. A bounds-only pass fills outWidth and outHeight, and
 * setSampleSize turns them into a power-of-two inSampleSize and clears inJustDecodeBounds. The
 * real decode then reuses the same options, and scale optionally stretches the result. The file
 * overload reads request.path and the resource overload reads request.resId.
 */
package com.dravalor.hdwallpaper.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decodes an image file or a drawable resource to the size that an ImageRequest asks for.
 */
public final class ImageFileUtils {
	private ImageFileUtils() {
	}

	/**
	 * exists is true for directories as well, while isFile below is true only for regular files.
	 */
	public static boolean fileExists(String path) {
		return new File(path).exists();
	}

	public static boolean isLocalFile(String path) {
		return new File(path).isFile();
	}

	public static Bitmap loadBitmap(ImageRequest request) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(request.path, options);
		setSampleSize(options, request);
		return scale(BitmapFactory.decodeFile(request.path, options), request);
	}

	public static Bitmap loadBitmap(Context context, ImageRequest request) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), request.resId, options);
		setSampleSize(options, request);
		return scale(BitmapFactory.decodeResource(context.getResources(), request.resId, options), request);
	}

	/**
	 * Halves the decoded size while it stays at least the requested size.
	 */
	private static void setSampleSize(BitmapFactory.Options options, ImageRequest request) {
		int sampleSize = 1;
		// Example: a 4000x3000 image requested at 1000x700 accepts 2 (2000x1500) and 4 (1000x750),
		// then stops at 8 (500x375), so inSampleSize is 4. A request at least as large as the
		// image keeps 1.
		while (options.outWidth / (sampleSize * 2) >= request.width
				&& options.outHeight / (sampleSize * 2) >= request.height) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
	}

	private static Bitmap scale(Bitmap bitmap, ImageRequest request) {
		// A failed decode returns null and is passed through; scaling to the exact width and
		// height ignores the aspect ratio.
		if (bitmap == null || !request.scaled) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, request.width, request.height, true);
	}
}
