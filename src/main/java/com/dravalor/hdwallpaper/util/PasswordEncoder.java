/*
 * Static helpers with no state of their own. encode turns an entered digit list into a
 * 32-character hex string, getDigitDrawable maps a digit to its image resource, and getCurrentTime
 * formats the present time.
 */
package com.dravalor.hdwallpaper.util;

import com.pramcorp.jugkookbtswallpaper.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One-way encoding of the entered digits, the digit images of the clock and the current time.
 */
public final class PasswordEncoder {
	private static final int[] DIGITS = { R.drawable.digit_0, R.drawable.digit_1,
			R.drawable.digit_2, R.drawable.digit_3, R.drawable.digit_4, R.drawable.digit_5,
			R.drawable.digit_6, R.drawable.digit_7, R.drawable.digit_8, R.drawable.digit_9 };

	private PasswordEncoder() {
	}

	/**
	 * MD5 of the digits joined in order, as lower-case hex.
	 */
	public static String encode(List digits) {
		StringBuilder joined = new StringBuilder();
		for (Object digit : digits) {
			joined.append(digit);
		}
		try {
			// getBytes uses the platform default charset; for strings of digits the bytes are the
			// same under any ASCII-based charset.
			byte[] hash = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes());
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				// Masking with 0xff makes each byte unsigned, so a byte of -1 prints as ff rather
				// than a negative value. The 16 digest bytes give 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static int getDigitDrawable(int digit) {
		// A digit outside 0 to 9 throws ArrayIndexOutOfBoundsException.
		return DIGITS[digit];
	}

	/**
	 * The time of day as "HH:mm", 24-hour.
	 */
	public static String getCurrentTime() {
		// Locale.US keeps the digits ASCII whatever the device locale is; the time zone is the
		// device default.
		return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
	}
}
