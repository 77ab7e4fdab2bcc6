/*
 * Drives MainActivity under Robolectric and checks the results through AppSettings, through the
 * shadow activity's records of started services and activities, and through the drawable resource
 * ids behind the toggle image. Robolectric gives each test a fresh application, so every test
 * starts from the default settings.
 */
package com.dravalor.hdwallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;

import com.dravalor.hdwallpaper.service.LockService;
import com.dravalor.hdwallpaper.util.AppSettings;
import com.pramcorp.jugkookbtswallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** The system's media store, answering with one picked file. */
	public static final class MediaProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The columns follow the requested projection, so the single value fills the one
			// column the activity asks for and reads as index 0.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "/sdcard/DCIM/photo.jpg" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static MainActivity launch() {
		// setup runs create, start and resume, so onCreate has bound every view and asked for
		// LockService before the test acts.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static int imageOf(android.widget.ImageView view) {
		// Reads back the resource id the drawable was inflated from, so image checks compare ids,
		// not pixels.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void lockSwitchAsksBeforeTurningOnAndTurnsOffAtOnce() {
		MainActivity activity = launch();
		// Under Robolectric the service start is only recorded by the shadow, not run.
		assertEquals(LockService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertEquals(R.drawable.toggle_button_normal, imageOf(activity.lockToggleView));

		activity.lockToggleView.performClick();
		// Turning the lock on waits for the dialog, so the flag is still false straight after the
		// click.
		assertFalse(AppSettings.getInstance().isLockEnabled());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs any main-thread work posted by the dialog click before the results are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppSettings.getInstance().isLockEnabled());
		assertEquals(R.drawable.toggle_button_selected, imageOf(activity.lockToggleView));

		// The second click switches the lock off directly, without a dialog.
		activity.lockToggleView.performClick();
		assertFalse(AppSettings.getInstance().isLockEnabled());
		assertEquals(R.drawable.toggle_button_normal, imageOf(activity.lockToggleView));
	}

	@Test
	public void optionsAndPickedPhotoAreStored() {
		MainActivity activity = launch();
		((CheckBox) activity.findViewById(R.id.main_sound)).performClick();
		((CheckBox) activity.findViewById(R.id.main_vibrate)).performClick();
		((CheckBox) activity.findViewById(R.id.main_local_time)).performClick();
		AppSettings settings = AppSettings.getInstance();
		assertTrue(settings.isSoundEnabled() && settings.isVibrateEnabled() && AppSettings.isUseLocalTime());

		// Registers the stub under the media store authority, so the activity's query on the
		// returned URI is answered by it.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		activity.findViewById(R.id.main_photo).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Feeds a RESULT_OK result into onActivityResult. The URI's form does not matter, because
		// the stub answers every query with the same row.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals("/sdcard/DCIM/photo.jpg", AppSettings.getImagePath());
	}
}
