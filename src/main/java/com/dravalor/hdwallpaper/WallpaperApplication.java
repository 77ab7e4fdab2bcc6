/*
 * Creates the AppSettings singleton when the process starts, before any activity or service can
 * call getInstance.
 */
package com.dravalor.hdwallpaper;

import android.app.Application;

import com.dravalor.hdwallpaper.util.AppSettings;

/**
 * Gives AppSettings the application's context.
 */
public class WallpaperApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AppSettings.init(this);
	}
}
