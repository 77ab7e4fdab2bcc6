/*
 * Reads every setting from AppSettings to set up its views, and writes back through AppSettings on
 * each click or check change. The stored values are therefore the state it shares with
 * LockService, which reads the lock flag. Turning the lock off takes effect at once. Turning it on
 * goes through a confirmation dialog whose positive button is handled by MainDialogClickListener.
 * The photo entry launches the system picker, and onActivityResult resolves the result into a file
 * path.
 */
package com.dravalor.hdwallpaper.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.dravalor.hdwallpaper.service.LockService;
import com.dravalor.hdwallpaper.util.AppSettings;
import com.dravalor.hdwallpaper.view.AnimationPickerView;
import com.pramcorp.jugkookbtswallpaper.R;

/**
 * Main screen: the lock switch, the entries to the other screens and the sound, vibrate and
 * local-time options. It starts the lock service.
 */
public class MainActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Request code that onActivityResult checks, so it handles only the photo pick's result.
	 */
	private static final int PICK_PHOTO = 1;
	AppSettings settings;
	ImageView lockToggleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		settings = AppSettings.getInstance();
		lockToggleView = (ImageView) findViewById(R.id.lockToggleView);
		// The toggle image mirrors the stored flag; onClick and the dialog's positive handler keep
		// the two in step.
		lockToggleView.setImageResource(settings.isLockEnabled() ? R.drawable.toggle_button_selected
				: R.drawable.toggle_button_normal);
		lockToggleView.setOnClickListener(this);
		findViewById(R.id.main_password).setOnClickListener(this);
		findViewById(R.id.main_wallpaper).setOnClickListener(this);
		findViewById(R.id.main_animation).setOnClickListener(this);
		findViewById(R.id.main_photo).setOnClickListener(this);
		bindCheckBox(R.id.main_sound, settings.isSoundEnabled());
		bindCheckBox(R.id.main_vibrate, settings.isVibrateEnabled());
		bindCheckBox(R.id.main_local_time, AppSettings.isUseLocalTime());
		// startService on a service that is already running only delivers another start request,
		// so recreating this activity does not create a second LockService.
		startService(new Intent(this, LockService.class));
	}

	private void bindCheckBox(int id, boolean checked) {
		CheckBox checkBox = (CheckBox) findViewById(id);
		// The checked state is set before the listener is attached, so restoring stored values
		// does not call onCheckedChanged and write them back.
		checkBox.setChecked(checked);
		checkBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lockToggleView:
			// Switching off needs no confirmation. Switching on is left to the dialog's positive
			// button, so cancelling leaves both the setting and the image unchanged.
			if (settings.isLockEnabled()) {
				settings.setLockEnabled(false);
				lockToggleView.setImageResource(R.drawable.toggle_button_normal);
			} else {
				new AlertDialog.Builder(this).setMessage(R.string.lock_dialog)
						.setPositiveButton(android.R.string.ok, new MainDialogClickListener(this))
						.setNegativeButton(android.R.string.cancel, null).show();
			}
			break;
		case R.id.main_password:
			startActivity(new Intent(this, PasswordActivity.class));
			break;
		case R.id.main_wallpaper:
			startActivity(new Intent(this, WallpaperActivity.class));
			break;
		case R.id.main_animation:
			((ViewGroup) findViewById(android.R.id.content)).addView(new AnimationPickerView(this));
			break;
		case R.id.main_photo:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.main_sound:
			settings.setSoundEnabled(isChecked);
			break;
		case R.id.main_vibrate:
			settings.setVibrateEnabled(isChecked);
			break;
		case R.id.main_local_time:
			settings.setUseLocalTime(isChecked);
			break;
		}
	}

	/**
	 * The picked image's file path becomes the image path.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, another request code or a missing result intent leaves the stored path
		// as it is.
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) {
			return;
		}
		// Only the DATA column is requested, so cursor.getString(0) reads it. Only the first row
		// is used, and a null or empty cursor changes nothing.
		Cursor cursor = getContentResolver().query(data.getData(),
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				settings.setImagePath(cursor.getString(0));
			}
			cursor.close();
		}
	}
}
