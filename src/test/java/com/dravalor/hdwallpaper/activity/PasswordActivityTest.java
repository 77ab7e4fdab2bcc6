/*
 * Drives the password setup screen through its number pad and checks what gets stored. Each test
 * reaches the screen from the main screen's password button, then feeds key clicks in order
 * through type. The first full entry plus confirm moves the screen to a confirmation step, and
 * only a matching second entry saves the encoded digits and enables the lock.
 */
package com.dravalor.hdwallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dravalor.hdwallpaper.util.AppSettings;
import com.dravalor.hdwallpaper.util.PasswordEncoder;
import com.pramcorp.jugkookbtswallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
	/**
	 * Builds PasswordActivity from the intent the main screen started on its password click, so
	 * the screen starts exactly as that path launches it.
	 */
	private PasswordActivity open() {
		MainActivity main = MainActivityTest.launch();
		main.findViewById(R.id.main_password).performClick();
		return Robolectric.buildActivity(PasswordActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
	}

	private static void type(PasswordActivity activity, int... keys) {
		for (int key : keys) {
			activity.findViewById(key).performClick();
		}
	}

	@Test
	public void enteredTwiceIsSaved() {
		PasswordActivity activity = open();
		type(activity, R.id.password_key_1, R.id.password_key_2, R.id.password_key_3, R.id.password_key_4,
				R.id.password_confirm);
		// After the first confirm the typed digits are cleared and the title asks for
		// confirmation, so the second round must repeat them.
		assertEquals(0, activity.passwordInput.size());
		assertEquals(activity.getString(R.string.confirm_password), activity.titleText.getText().toString());
		type(activity, R.id.password_key_1, R.id.password_key_2, R.id.password_key_3, R.id.password_key_4,
				R.id.password_confirm);
		assertEquals(PasswordEncoder.encode(Arrays.asList("1", "2", "3", "4")), AppSettings.getPassword());
		assertTrue(AppSettings.getInstance().isLockEnabled());
		assertEquals(activity.getString(R.string.save_successful), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shortOrDifferingConfirmationIsNotSaved() {
		PasswordActivity activity = open();
		type(activity, R.id.password_key_1, R.id.password_key_2, R.id.password_key_3, R.id.password_key_4,
				R.id.password_confirm, R.id.password_key_1, R.id.password_key_2, R.id.password_key_3,
				R.id.password_confirm);
		// A three-digit confirmation is rejected with the re-input toast, but the three digits
		// stay typed, which the next steps depend on.
		assertEquals(activity.getString(R.string.dailog_re_input), ShadowToast.getTextOfLatestToast());

		// Key 5 becomes the fourth digit, making 1,2,3,5 differ from the first entry, so input
		// locks and key 6 is ignored.
		type(activity, R.id.password_key_5, R.id.password_key_6);
		assertEquals(4, activity.passwordInput.size());
		assertTrue(activity.inputLocked);
		assertEquals(activity.getString(R.string.password_differs), ShadowToast.getTextOfLatestToast());
		type(activity, R.id.password_confirm);
		assertFalse(activity.isFinishing());
		assertEquals("", AppSettings.getPassword());

		// Delete drops the last digit and unlocks input; the dots then show three filled and the
		// fourth empty.
		type(activity, R.id.password_delete);
		assertEquals(Arrays.asList("1", "2", "3"), activity.passwordInput);
		assertFalse(activity.inputLocked);
		assertEquals(R.drawable.password_input_dot, MainActivityTest.imageOf(activity.dot3));
		assertEquals(R.drawable.password_input_frame, MainActivityTest.imageOf(activity.dot4));
	}
}
