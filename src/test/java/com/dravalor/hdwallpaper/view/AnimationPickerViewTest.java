/*
 * Checks the animation picker overlay opened from the main screen. Exactly one type is checked at
 * a time, confirm stores the checked index as the animation type, and back leaves the type
 * unchanged. Both buttons detach the overlay.
 */
package com.dravalor.hdwallpaper.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.dravalor.hdwallpaper.activity.MainActivity;
import com.dravalor.hdwallpaper.util.AppSettings;
import com.pramcorp.jugkookbtswallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationPickerViewTest {
	private static AnimationPickerView open(MainActivity main) {
		main.findViewById(R.id.main_animation).performClick();
		ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
		// The picker is added as the last child of the activity's content frame, so it is taken
		// from there.
		return (AnimationPickerView) content.getChildAt(content.getChildCount() - 1);
	}

	/**
	 * Returns the index of the only checked box, or -1 if none is checked, and fails the test if a
	 * second box is checked.
	 */
	private static int checkedBox(AnimationPickerView picker) {
		int checked = -1;
		for (int i = 0; i < picker.checkBoxes.length; i++) {
			if (picker.checkBoxes[i].isChecked()) {
				assertEquals(-1, checked);
				checked = i;
			}
		}
		return checked;
	}

	@Test
	public void oneTypeIsCheckedAndConfirmStoresIt() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AnimationPickerView picker = open(main);
		assertEquals(0, checkedBox(picker));
		picker.checkBoxes[3].performClick();
		// Checking 7 after 3 unchecks 3.
		picker.checkBoxes[7].performClick();
		assertEquals(7, checkedBox(picker));
		main.findViewById(R.id.animation_confirm).performClick();
		assertEquals(7, AppSettings.getInstance().getAnimationType());
		assertNull(picker.getParent());

		// Reopening the picker shows the stored type checked.
		picker = open(main);
		assertEquals(7, checkedBox(picker));
		picker.checkBoxes[2].performClick();
		picker.findViewById(R.id.animation_back).performClick();
		assertEquals(7, AppSettings.getInstance().getAnimationType());
		assertNull(picker.getParent());
	}
}
