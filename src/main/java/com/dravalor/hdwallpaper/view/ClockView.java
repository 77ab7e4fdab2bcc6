/*
 * Builds a clock panel from a layout, sizing its top, bottom and AM/PM areas from the screen
 * dimensions, then fills in the date text, the weekday name and four digit images. updateTime
 * chooses between the device's local 24-hour time with the AM/PM label hidden, and the string from
 * PasswordEncoder.getCurrentTime with a forenoon or afternoon label. While attached, the view runs
 * an endless progress animation on ColorTrackView and registers timeReceiver for
 * "action_time_receiver" broadcasts. Detaching ends the animation and unregisters the receiver, so
 * attach and detach must come in pairs.
 */
package com.dravalor.hdwallpaper.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravalor.hdwallpaper.util.AppSettings;
import com.dravalor.hdwallpaper.util.PasswordEncoder;
import com.dravalor.hdwallpaper.util.ScreenSize;
import com.pramcorp.jugkookbtswallpaper.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class ClockView extends LinearLayout {
    ObjectAnimator progressAnimator;
    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private TextView monthText;
    private TextView weekText;
    private TextView demarcText;
    private ImageView hourTensDigit;
    private ImageView hourOnesDigit;
    private ImageView minuteTensDigit;
    private ImageView minuteOnesDigit;
    /**
     * Created once per view, so the same instance is registered on attach and unregistered on
     * detach.
     */
    private final BroadcastReceiver timeReceiver = new TimeChangeReceiver(this);
    private ColorTrackView colorTrackView;
    public ClockView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so each area's layout params are set by hand below and the
        // whole view is added with addView at the end.
        contentView = inflater.inflate(R.layout.fragment_slide, null);
        // 顶部区域的高度
        int topLayoutHeight = ScreenSize.getScreenHeight(this.context) / 4;
        int halfScreenWidth = ScreenSize.getScreenWidth(this.context) / 2;
        LinearLayout.LayoutParams topLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, topLayoutHeight);
        topLayoutParam.topMargin = ScreenSize.dpToPx(this.context, 5f);
        contentView.findViewById(R.id.top_layout).setLayoutParams(topLayoutParam);
        // 底部区域的高度
        LinearLayout.LayoutParams bottomLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenSize.dpToPx(this.context, 60f));
        // 底部area位置
        bottomLayoutParam.topMargin = (ScreenSize.getScreenHeight(this.context) - topLayoutHeight - ScreenSize.dpToPx(this.context, 115f));
        contentView.findViewById(R.id.bottom_layout).setLayoutParams(bottomLayoutParam);
        // 上午/下午标识的位置
        LinearLayout.LayoutParams demarcParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Half the width minus 35 dp minus a fixed 150 px; at 1 px per dp on a 1080 px wide screen
        // this is 540 − 35 − 150 = 355 px.
        demarcParam.leftMargin = (halfScreenWidth - ScreenSize.dpToPx(this.context, 35f) - 150);
        contentView.findViewById(R.id.fragment_demarc).setLayoutParams(demarcParam);

        monthText = (TextView) contentView.findViewById(R.id.fragment_slide_month);
        weekText = (TextView) contentView.findViewById(R.id.fragment_slide_week);
        demarcText = (TextView) contentView.findViewById(R.id.fragment_demarc);
        hourTensDigit = (ImageView) contentView.findViewById(R.id.fragment_time_num1);
        hourOnesDigit = (ImageView) contentView.findViewById(R.id.fragment_time_num2);
        minuteTensDigit = (ImageView) contentView.findViewById(R.id.fragment_time_num3);
        minuteOnesDigit = (ImageView) contentView.findViewById(R.id.fragment_time_num4);
        colorTrackView = (ColorTrackView) contentView.findViewById(R.id.colorTrackView);
        // setup runs before the animator in onAttachedToWindow drives this view's progress
        // property.
        colorTrackView.setup();
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 = Sunday to 7 = Saturday, so weekday is 0..6 and the
        // default branch is not reached.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // The date and weekday are read once here; updateTime refreshes only the digits and the
        // AM/PM label.
        Date date = new Date();
        String dateFormat = this.context.getString(R.string.date_format);
        // The pattern comes from a string resource, and SimpleDateFormat formats it in the default
        // locale.
        monthText.setText(new SimpleDateFormat(dateFormat).format(date));
        String weekdayName = "Monday";
        switch (weekday) {
            case 0:
                weekdayName = "Sunday";
                break;
            case 1:
                weekdayName = "Monday";
                break;
            case 2:
                weekdayName = "Tuesday";
                break;
            case 3:
                weekdayName = "Wednesday";
                break;
            case 4:
                weekdayName = "Thursday";
                break;
            case 5:
                weekdayName = "Friday";
                break;
            case 6:
                weekdayName = "Saturday";
                break;
            default:
                break;
        }
        weekText.setText(weekdayName);
        // The digits are filled in before the content is added, so the first frame already shows
        // the time.
        updateTime();
        addView(contentView);
    }

    final void updateTime() {
        if (AppSettings.isUseLocalTime()) {
            // Local time shows the 0..23 hour, so the AM/PM label is hidden with INVISIBLE,
            // which keeps its space.
            demarcText.setVisibility(View.INVISIBLE);
            Time time = new Time();
            time.setToNow();
            // Splits each value into tens and ones; for example, 14:07 gives 1, 4, 0, 7.
            hourTensDigit.setImageResource(PasswordEncoder.getDigitDrawable(time.hour / 10));
            hourOnesDigit.setImageResource(PasswordEncoder.getDigitDrawable(time.hour % 10));
            minuteTensDigit.setImageResource(PasswordEncoder.getDigitDrawable(time.minute / 10));
            minuteOnesDigit.setImageResource(PasswordEncoder.getDigitDrawable(time.minute % 10));
            return;
        }
        demarcText.setVisibility(View.VISIBLE);
        String currentTime = PasswordEncoder.getCurrentTime();
        // A lexicographic string comparison: a time that sorts after dividing_point gets the
        // afternoon label, and an equal or earlier one gets forenoon.
        if (currentTime.compareTo(context.getString(R.string.dividing_point)) > 0) {
            demarcText.setText(context.getString(R.string.afternoon));
        } else {
            demarcText.setText(context.getString(R.string.forenoon));
        }
        // Expects getCurrentTime to return at least five characters with digits at 0, 1, 3 and 4
        // (e.g. "09:45" gives 0, 9, 4, 5); otherwise substring or parseInt throws. All four digits
        // come from the one read above.
        hourTensDigit.setImageResource(PasswordEncoder.getDigitDrawable(Integer.parseInt(currentTime.substring(0, 1))));
        hourOnesDigit.setImageResource(PasswordEncoder.getDigitDrawable(Integer.parseInt(currentTime.substring(1, 2))));
        minuteTensDigit.setImageResource(PasswordEncoder.getDigitDrawable(Integer.parseInt(currentTime.substring(3, 4))));
        minuteOnesDigit.setImageResource(PasswordEncoder.getDigitDrawable(Integer.parseInt(currentTime.substring(4, 5))));
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Created once and reused across attaches. An INFINITE repeat count runs it forever, so
        // each detach must end it.
        if (progressAnimator == null) {
            // ObjectAnimator sets the float property "progress" on colorTrackView by reflection,
            // going from 0 to 1 over 1000 ms on each cycle.
            progressAnimator = ObjectAnimator.ofFloat(colorTrackView, "progress", 0f, 1f).setDuration(1000);
            progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // Restarts the same animator from the beginning on every attach.
        progressAnimator.start();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_time_receiver");
        // Registered on every attach; onDetachedFromWindow is the matching unregister.
        context.registerReceiver(timeReceiver, intentFilter);
    }

    @Override
    protected final void onDetachedFromWindow() {
        if (progressAnimator != null) {
            // The null check covers a detach that happens without an earlier attach.
            progressAnimator.end();
        }
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this relies on the attach above having run.
        context.unregisterReceiver(timeReceiver);
        super.onDetachedFromWindow();
    }
}
