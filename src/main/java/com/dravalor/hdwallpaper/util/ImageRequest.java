/*
 * A mutable set of fields that is filled in after construction, with only scheme fixed. create
 * sets scheme to "res" and stores resId, leaving width and height at 0 and scaled false for the
 * caller to set.
 */
package com.dravalor.hdwallpaper.util;

/**
 * What to decode, a file path or a drawable resource, and the size to decode it to.
 */
public final class ImageRequest {
	public final String scheme;
	public String path;
	public int resId;
	public int width;
	public int height;
	/** Whether the bitmap is stretched to exactly width x height. */
	public boolean scaled;

	public ImageRequest(String scheme) {
		this.scheme = scheme;
	}

	public static ImageRequest create(int resId) {
		ImageRequest request = new ImageRequest("res");
		request.resId = resId;
		return request;
	}
}
