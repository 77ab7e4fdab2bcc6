/*
 * Wraps one private SharedPreferences file with one key per setting. Every getter reads the file
 * and every setter applies one key, so this object caches nothing. init must run before
 * getInstance or any static getter; those dereference instance and throw NullPointerException
 * otherwise. Calling init again replaces the instance. Some getters are static and some are
 * instance methods, but all go through the same preferences.
 */
package com.dravalor.hdwallpaper.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pramcorp.jugkookbtswallpaper.R;

/**
 * The app's settings in SharedPreferences. The Application class hands in its context through
 * init.
 */
public final class AppSettings {
	private static final String LOCK_ENABLED = "lock_enabled";
	private static final String PASSWORD = "password";
	private static final String ANIMATION_TYPE = "animation_type";
	private static final String IMAGE_PATH = "image_path";
	private static final String WALLPAPER = "wallpaper";
	private static final String SOUND = "sound";
	private static final String VIBRATE = "vibrate";
	private static final String LOCAL_TIME = "local_time";
	/**
	 * Set only by init; it stays null until then.
	 */
	private static AppSettings instance;
	private final SharedPreferences preferences;

	private AppSettings(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		instance = new AppSettings(context);
	}

	public static AppSettings getInstance() {
		return instance;
	}

	private SharedPreferences.Editor edit() {
		return preferences.edit();
	}

	public boolean isLockEnabled() {
		return preferences.getBoolean(LOCK_ENABLED, false);
	}

	public void setLockEnabled(boolean enabled) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// read straight after it already sees the new value.
		edit().putBoolean(LOCK_ENABLED, enabled).apply();
	}

	public static String getPassword() {
		return instance.preferences.getString(PASSWORD, "");
	}

	public void setPassword(String password) {
		edit().putString(PASSWORD, password).apply();
	}

	/**
	 * A password that was never set reads back as the default, so this returns false until
	 * setPassword stores a different string.
	 */
	public static boolean isPasswordEnabled() {
		return !getPassword().equals("");
	}

	public int getAnimationType() {
		// Returns 0 when nothing is stored; the animation picker stores the index of its checked
		// box here.
		return preferences.getInt(ANIMATION_TYPE, 0);
	}

	public void setAnimationType(int type) {
		edit().putInt(ANIMATION_TYPE, type).apply();
	}

	public static String getImagePath() {
		return instance.preferences.getString(IMAGE_PATH, "");
	}

	public void setImagePath(String path) {
		edit().putString(IMAGE_PATH, path).apply();
	}

	public static int getDefaultWallpaper() {
		// Falls back to a built-in drawable until setWallpaperResId stores an id.
		return instance.preferences.getInt(WALLPAPER, R.drawable.a);
	}

	public void setWallpaperResId(int resId) {
		edit().putInt(WALLPAPER, resId).apply();
	}

	public boolean isSoundEnabled() {
		return preferences.getBoolean(SOUND, false);
	}

	public void setSoundEnabled(boolean enabled) {
		edit().putBoolean(SOUND, enabled).apply();
	}

	public boolean isVibrateEnabled() {
		return preferences.getBoolean(VIBRATE, false);
	}

	public void setVibrateEnabled(boolean enabled) {
		edit().putBoolean(VIBRATE, enabled).apply();
	}

	public static boolean isUseLocalTime() {
		return instance.preferences.getBoolean(LOCAL_TIME, false);
	}

	public void setUseLocalTime(boolean enabled) {
		edit().putBoolean(LOCAL_TIME, enabled).apply();
	}
}
