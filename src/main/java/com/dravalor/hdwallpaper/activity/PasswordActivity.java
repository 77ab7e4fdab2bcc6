/*
 * Collects digits from ten keys into passwordInput. After every change, refreshDots redraws the
 * four indicator dots and recomputes inputLocked. PasswordDeleteListener and
 * PasswordConfirmListener read and change this activity's fields. startConfirmStep moves the first
 * entry aside so that the second entry can be compared with it.
 */
package com.dravalor.hdwallpaper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pramcorp.jugkookbtswallpaper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the four-digit password: an entry, then the same entry again to confirm it.
 */
public class PasswordActivity extends Activity implements View.OnClickListener {
	/**
	 * Lists the digit keys only so that each gets this activity as its click listener; the digit
	 * that is added comes from the button's text, not from this array.
	 */
	private static final int[] KEYS = { R.id.password_key_0, R.id.password_key_1,
			R.id.password_key_2, R.id.password_key_3, R.id.password_key_4, R.id.password_key_5,
			R.id.password_key_6, R.id.password_key_7, R.id.password_key_8, R.id.password_key_9 };
	boolean inputLocked;
	boolean confirmStep;
	/**
	 * Holds one digit string per key press, at most four, in the order they were entered.
	 */
	List passwordInput = new ArrayList();
	private List firstEntry = new ArrayList();
	TextView titleText;
	Button confirmButton;
	ImageView dot1;
	ImageView dot2;
	ImageView dot3;
	ImageView dot4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password);
		titleText = (TextView) findViewById(R.id.password_title);
		confirmButton = (Button) findViewById(R.id.password_confirm);
		dot1 = (ImageView) findViewById(R.id.password_dot1);
		dot2 = (ImageView) findViewById(R.id.password_dot2);
		dot3 = (ImageView) findViewById(R.id.password_dot3);
		dot4 = (ImageView) findViewById(R.id.password_dot4);
		for (int key : KEYS) {
			findViewById(key).setOnClickListener(this);
		}
		findViewById(R.id.password_delete).setOnClickListener(new PasswordDeleteListener(this));
		confirmButton.setOnClickListener(new PasswordConfirmListener(this));
		// Draws four empty frames for the empty input at start.
		refreshDots();
	}

	/**
	 * A digit key adds its digit while fewer than four are held.
	 */
	@Override
	public void onClick(View v) {
		if (passwordInput.size() < 4) {
			passwordInput.add(((Button) v).getText().toString());
			refreshDots();
			// refreshDots has just run, so the toast fires on the very key that completes a
			// mismatching confirm entry. Once four digits are held, further keys do nothing until
			// one is deleted.
			if (inputLocked) {
				Toast.makeText(this, getString(R.string.password_differs), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Keeps the first entry and clears the input for the confirm step.
	 */
	void startConfirmStep() {
		// Takes a copy because passwordInput is cleared next and reused for the confirm entry;
		// sharing the same list would empty the first entry too.
		firstEntry = new ArrayList(passwordInput);
		passwordInput.clear();
		confirmStep = true;
		refreshDots();
	}

	/**
	 * Fills one dot per digit held. In the confirm step, four digits that differ from the first
	 * entry lock the input until a digit is deleted.
	 */
	void refreshDots() {
		ImageView[] dots = { dot1, dot2, dot3, dot4 };
		for (int i = 0; i < dots.length; i++) {
			dots[i].setImageResource(i < passwordInput.size() ? R.drawable.password_input_dot
					: R.drawable.password_input_frame);
		}
		// List.equals compares element by element in order, so 1-2-3-4 against 1-2-4-3 locks.
		// Outside the confirm step the input never locks.
		inputLocked = confirmStep && passwordInput.size() == 4 && !passwordInput.equals(firstEntry);
	}
}
