/*
 * Exercises LockService's lock screen end to end. Screen-off broadcasts show the lock view and
 * disable the keyguard, and time ticks refresh the clock. Sliding, or entering the stored
 * password, unlocks by starting RenderActivity, vibrating and removing the view. Each test starts
 * from a main activity whose started service is built here, delivers broadcasts through send, and
 * reads private state by reflection. The JVM default time zone is shifted to fake the wall clock
 * and restored after each test.
 */
package com.dravalor.hdwallpaper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravalor.hdwallpaper.activity.MainActivity;
import com.dravalor.hdwallpaper.activity.RenderActivity;
import com.dravalor.hdwallpaper.util.AppSettings;
import com.dravalor.hdwallpaper.util.LockController;
import com.dravalor.hdwallpaper.util.PasswordEncoder;
import com.dravalor.hdwallpaper.view.LockScreenView;
import com.dravalor.hdwallpaper.view.ParallaxViewPager;
import com.dravalor.hdwallpaper.view.PasswordView;
import com.pramcorp.jugkookbtswallpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
	/**
	 * The default zone is captured at construction, before setClock changes it.
	 */
	private final TimeZone timeZone = TimeZone.getDefault();
	private Application app;
	private AppSettings settings;
	private LockService service;

	@Before
	public void startApp() {
		// Every media source reports a 300 ms duration with no prepare delay, so a played sound
		// finishes within the 400 ms that assertUnlocksAfterSound waits.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		app = RuntimeEnvironment.getApplication();
		settings = AppSettings.getInstance();
		// This is set before the main activity runs, because the service is taken from that
		// activity's next started service.
		settings.setLockEnabled(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		service = Robolectric.buildService(LockService.class, shadowOf(main).getNextStartedService())
				.create().startCommand(0, 1).get();
	}

	@After
	public void restoreTimeZone() {
		TimeZone.setDefault(timeZone);
	}

	private void send(String action) {
		app.sendBroadcast(new Intent(action));
		// Idling runs the receivers and anything they post before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void setClock(int hour, int minute) {
		// Computes a zone offset that makes local time read hour:minute plus 10 seconds: target ms
		// into the day minus current UTC ms into the day, wrapped into 0..86399999. For example,
		// at 08:00:00 UTC a target of 09:45 gives 6,310,000 ms. Offsets of 12 hours or more are
		// moved back a day so the offset stays within plus or minus 12 hours.
		long offset = ((hour * 60 + minute) * 60000L + 10000 - System.currentTimeMillis() % 86400000
				+ 86400000) % 86400000;
		TimeZone.setDefault(new SimpleTimeZone((int) (offset < 43200000 ? offset : offset - 86400000), "test"));
	}

	private String text(int id) {
		return ((TextView) service.lockScreenView.findViewById(id)).getText().toString();
	}

	private String digits() {
		StringBuilder shown = new StringBuilder();
		for (int id : new int[] { R.id.fragment_time_num1, R.id.fragment_time_num2, R.id.fragment_time_num3,
				R.id.fragment_time_num4 }) {
			ImageView digit = (ImageView) service.lockScreenView.findViewById(id);
			// Each digit image is identified by the drawable it was created from, and adds the one
			// digit whose drawable matches, or nothing if none does.
			int resId = shadowOf(digit.getDrawable()).getCreatedFromResId();
			for (int d = 0; d < 10; d++) {
				shown.append(resId == PasswordEncoder.getDigitDrawable(d) ? String.valueOf(d) : "");
			}
		}
		return shown.toString();
	}

	/**
	 * Reads the private field name, declared on type, from owner by reflection.
	 */
	private static Object field(Object owner, Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private boolean keyguardEnabled() throws Exception {
		// The keyguard lock is private to LockController, so it is read by reflection and its
		// shadow reports whether it is currently enabled.
		KeyguardManager.KeyguardLock keyguardLock = (KeyguardManager.KeyguardLock) field(
				LockController.getInstance(app), LockController.class, "keyguardLock");
		return ((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(keyguardLock)).isEnabled();
	}

	private ParallaxViewPager pager() {
		return (ParallaxViewPager) service.lockScreenView.findViewById(R.id.lock_viewpager);
	}

	private void slideToFirstPage() {
		pager().setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Shared ending for unlocks with sound on: RenderActivity starts and a 500 ms vibration runs
	 * at once. The lock view stays until the 300 ms sound completes, after which it is gone and
	 * the keyguard is enabled again.
	 */
	private void assertUnlocksAfterSound() throws Exception {
		assertEquals(RenderActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertNotNull(service.lockScreenView);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertNull(service.lockScreenView);
		assertTrue(keyguardEnabled());
	}

	@Test
	public void screenOffShowsTheClockAndTicksUpdateIt() throws Exception {
		setClock(9, 45);
		send(Intent.ACTION_SCREEN_OFF);
		assertFalse(keyguardEnabled());
		// Page 1 is the clock page; page 0 is the one that sliding to unlocks.
		assertEquals(1, pager().getCurrentItem());
		Date now = new Date();
		assertEquals(new SimpleDateFormat(app.getString(R.string.date_format)).format(now),
				text(R.id.fragment_slide_month));
		assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(now), text(R.id.fragment_slide_week));
		assertEquals("0945", digits());
		assertEquals(app.getString(R.string.forenoon), text(R.id.fragment_demarc));

		setClock(15, 20);
		// A time tick redraws the digits and the forenoon or afternoon label from the new clock.
		send(Intent.ACTION_TIME_TICK);
		assertEquals("1520", digits());
		assertEquals(app.getString(R.string.afternoon), text(R.id.fragment_demarc));
		settings.setUseLocalTime(true);
		send(Intent.ACTION_TIME_TICK);
		// With local time on, the forenoon or afternoon label is hidden.
		assertEquals(View.INVISIBLE, service.lockScreenView.findViewById(R.id.fragment_demarc).getVisibility());

		// The password view's player is read before the lock view is torn down, so its END state
		// can be checked after the off action.
		MediaPlayer passwordPlayer = (MediaPlayer) field(
				field(service.lockScreenView, LockScreenView.class, "passwordView"), PasswordView.class, "player");
		send("action_main_off");
		assertNull(service.lockScreenView);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(passwordPlayer).getState());
	}

	@Test
	public void slidingToTheFirstPageUnlocks() throws Exception {
		settings.setAnimationType(3);
		settings.setVibrateEnabled(true);
		send(Intent.ACTION_SCREEN_OFF);
		// Without sound the unlock is immediate: RenderActivity starts, the device vibrates, the
		// view is removed and the keyguard is re-enabled, all with no further idling.
		slideToFirstPage();
		assertEquals(RenderActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertNull(service.lockScreenView);
		assertTrue(keyguardEnabled());

		settings.setSoundEnabled(true);
		// With sound on, the view's removal waits until playback ends.
		send(Intent.ACTION_SCREEN_OFF);
		slideToFirstPage();
		assertUnlocksAfterSound();
	}

	@Test
	public void passwordPageUnlocksOnlyWithTheRightDigits() throws Exception {
		// With animation type 5 and a stored password, the first page holds a keypad, so sliding
		// there alone starts nothing.
		settings.setPassword(PasswordEncoder.encode(Arrays.asList("1", "2", "3", "4")));
		settings.setAnimationType(5);
		settings.setVibrateEnabled(true);
		settings.setSoundEnabled(true);
		send(Intent.ACTION_SCREEN_OFF);
		slideToFirstPage();
		View lock = service.lockScreenView;
		View emergency = lock.findViewById(R.id.password_emergency_call);
		ImageView firstDot = (ImageView) lock.findViewById(R.id.etPwdOne_setLockPwd);
		ImageView secondDot = (ImageView) lock.findViewById(R.id.etPwdTwo_setLockPwd);
		assertNull(shadowOf(app).getNextStartedActivity());

		lock.findViewById(R.id.password_number_one).performClick();
		lock.findViewById(R.id.password_number_two).performClick();
		// Cancel removes only the last digit, leaving one filled dot.
		lock.findViewById(R.id.password_cancel).performClick();
		assertEquals(R.drawable.white_point, shadowOf(firstDot.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.hollow_point, shadowOf(secondDot.getDrawable()).getCreatedFromResId());
		lock.findViewById(R.id.password_number_two).performClick();
		lock.findViewById(R.id.password_number_three).performClick();
		// The digits 1,2,3,5 make a full wrong entry: the emergency call button shows and the hint
		// reads try again. After 600 ms the hint and the dots reset.
		lock.findViewById(R.id.password_number_five).performClick();
		assertEquals(View.VISIBLE, emergency.getVisibility());
		assertEquals(app.getString(R.string.try_again), text(R.id.hint_text));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(app.getString(R.string.enter_a_password), text(R.id.hint_text));
		assertEquals(R.drawable.hollow_point, shadowOf(firstDot.getDrawable()).getCreatedFromResId());

		emergency.performClick();
		// The emergency button opens the dialer.
		assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());

		for (int key : new int[] { R.id.password_number_one, R.id.password_number_two,
				R.id.password_number_three, R.id.password_number_four }) {
			lock.findViewById(key).performClick();
		}
		// The right digits, 1,2,3,4, unlock the same way as a slide with sound.
		assertUnlocksAfterSound();
	}
}
