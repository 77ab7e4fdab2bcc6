/*
 * Shows a four-digit PIN pad, sized from the screen height, whose digit keys append to
 * enteredDigits and fill one dot per digit. At four digits the list is encoded with
 * PasswordEncoder.encode and compared with AppSettings.getPassword(). A match runs the unlock
 * steps: an optional RenderActivity, vibration, then either a sound or an immediate re-lock
 * broadcast. A mismatch shows the emergency-call button and the try-again text and shakes the
 * dots. enteredDigits and the dot views are package-visible state shared with
 * PasswordCancelListener, which removes the last digit, and PasswordShakeListener, which clears
 * all digits after the shake.
 */
package com.dravalor.hdwallpaper.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravalor.hdwallpaper.util.AppSettings;
import com.dravalor.hdwallpaper.util.LockController;
import com.dravalor.hdwallpaper.util.PasswordEncoder;
import com.dravalor.hdwallpaper.util.ScreenSize;
import com.dravalor.hdwallpaper.activity.RenderActivity;
import com.pramcorp.jugkookbtswallpaper.R;

import java.util.ArrayList;
import java.util.List;

public final class PasswordView extends LinearLayout implements View.OnClickListener {
    Context context;
    ImageView firstDot;
    ImageView secondDot;
    ImageView thirdDot;
    ImageView fourthDot;
    /**
     * Holds the digit strings "0" to "9" in entry order; its size, 0 to 4, decides which dots are
     * filled.
     */
    List enteredDigits = new ArrayList();
    TextView hintText;
    private LayoutInflater inflater;
    private LinearLayout pointLayout;
    private View contentView;
    private AppSettings settings;
    private Vibrator vibrator;
    private TextView emergencyCallButton;
    /**
     * Package-visible so LockScreenView can release it when detached.
     */
    MediaPlayer player;

    /**
     * 密码界面
     *
     * @param context 上下文对象
     */
    public PasswordView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        settings = AppSettings.getInstance();
        contentView = inflater.inflate(R.layout.fragment_password, null);
        int screenHeight = ScreenSize.getScreenHeight(this.context);
        // Starts as half the screen height and is raised below if that is too small.
        int bottomHeight = ScreenSize.getScreenHeight(this.context) / 2;
        // 根据屏幕调整 顶部区域的高度
        LinearLayout.LayoutParams password_top_param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        password_top_param.topMargin = ScreenSize.dpToPx(this.context, 35f);
        contentView.findViewById(R.id.password_top_layout).setLayoutParams(password_top_param);
        // 根据屏幕调整 键盘区域的高度
        if (bottomHeight < ScreenSize.dpToPx(this.context, 310f)) {

            bottomHeight = ScreenSize.dpToPx(this.context, 310f);
        }
        LinearLayout.LayoutParams passwordKeyBoard_Param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, bottomHeight);
        // 键盘位置
        if ((screenHeight / 2) < (ScreenSize.dpToPx(this.context, 310f))) {
            passwordKeyBoard_Param.topMargin = (screenHeight - ScreenSize.dpToPx(this.context, 502f));
        } else {
            if ((bottomHeight - ScreenSize.dpToPx(this.context, 175f)) < 10) {
                passwordKeyBoard_Param.topMargin = ScreenSize.dpToPx(this.context, 10f);
            } else {
                passwordKeyBoard_Param.topMargin = (bottomHeight - ScreenSize.dpToPx(this.context, 195f));
            }
        }
        passwordKeyBoard_Param.leftMargin = ScreenSize.dpToPx(this.context, 30f);
        passwordKeyBoard_Param.rightMargin = ScreenSize.dpToPx(this.context, 30f);
        contentView.findViewById(R.id.key_panel_layout).setLayoutParams(passwordKeyBoard_Param);
        // 根据屏幕调整 底部区域的高度
        LinearLayout.LayoutParams password_bottom_param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenSize.dpToPx(this.context, 70f));
        password_bottom_param.topMargin = ScreenSize.dpToPx(this.context, 5f);
        contentView.findViewById(R.id.password_bottom_layout).setLayoutParams(password_bottom_param);

        // A player separate from LockScreenView's; its completion is handled by
        // PasswordSoundCompletionListener, which is handed this view.
        player = MediaPlayer.create(this.context, R.raw.sound);
        player.setOnCompletionListener(new PasswordSoundCompletionListener(this));
        pointLayout = (LinearLayout) contentView.findViewById(R.id.point_layout);
        // 紧急呼叫按钮，密码错误时显示
        emergencyCallButton = (TextView) contentView.findViewById(R.id.password_emergency_call);
        // 密码错误时【Try again】
        hintText = (TextView) contentView.findViewById(R.id.hint_text);
        // 输入密码的四个点
        firstDot = (ImageView) contentView.findViewById(R.id.etPwdOne_setLockPwd);
        secondDot = (ImageView) contentView.findViewById(R.id.etPwdTwo_setLockPwd);
        thirdDot = (ImageView) contentView.findViewById(R.id.etPwdThree_setLockPwd);
        fourthDot = (ImageView) contentView.findViewById(R.id.etPwdFour_setLockPwd);
//        View.OnClick事件
        contentView.findViewById(R.id.password_number_one).setOnClickListener(this);
        contentView.findViewById(R.id.password_number_two).setOnClickListener(this);
        contentView.findViewById(R.id.password_number_three).setOnClickListener(this);
        contentView.findViewById(R.id.password_number_four).setOnClickListener(this);
        contentView.findViewById(R.id.password_number_five).setOnClickListener(this);
        contentView.findViewById(R.id.password_number_six).setOnClickListener(this);
        contentView.findViewById(R.id.password_number_seven).setOnClickListener(this);
        contentView.findViewById(R.id.password_number_eight).setOnClickListener(this);
        contentView.findViewById(R.id.password_number_nine).setOnClickListener(this);
        contentView.findViewById(R.id.password_number_zero).setOnClickListener(this);
        emergencyCallButton.setOnClickListener(new EmergencyCallClickListener(this));
        contentView.findViewById(R.id.password_cancel).setOnClickListener(new PasswordCancelListener(this));
        addView(contentView);
    }

    /**
     * 息屏服务程序
     */
    final void turnScreenOff() {
        // Re-locks through LockController, then broadcasts "action_main_off".
        LockController.getInstance(context).lock();

        Intent intent = new Intent();
        intent.setAction("action_main_off");
        context.sendBroadcast(intent);
    }

    /**
     * 清空已输入的密码
     */
    static void resetInput(PasswordView passwordView) {
        // Empties the list first, then hollows all four dots, so the list and the dots agree
        // again.
        passwordView.enteredDigits.clear();
        passwordView.firstDot.setImageResource(R.drawable.hollow_point);
        passwordView.secondDot.setImageResource(R.drawable.hollow_point);
        passwordView.thirdDot.setImageResource(R.drawable.hollow_point);
        passwordView.fourthDot.setImageResource(R.drawable.hollow_point);
    }

    /**
     * 用户输入密码，验证是否正确
     */
    @Override
    public final void onClick(View view) {
        // Presses are ignored once four digits are held; this covers both the shake after a wrong
        // entry and the time after a correct one.
        if (enteredDigits.size() < 4) {
            switch (view.getId()) {
                case R.id.password_number_one:
                    enteredDigits.add("1");
                    break;
                case R.id.password_number_two:
                    enteredDigits.add("2");
                    break;
                case R.id.password_number_three:
                    enteredDigits.add("3");
                    break;
                case R.id.password_number_four:
                    enteredDigits.add("4");
                    break;
                case R.id.password_number_five:
                    enteredDigits.add("5");
                    break;
                case R.id.password_number_six:
                    enteredDigits.add("6");
                    break;
                case R.id.password_number_seven:
                    enteredDigits.add("7");
                    break;
                case R.id.password_number_eight:
                    enteredDigits.add("8");
                    break;
                case R.id.password_number_nine:
                    enteredDigits.add("9");
                    break;
                case R.id.password_number_zero:
                    enteredDigits.add("0");
                    break;
                // An unmatched id adds nothing, and the dot checks below then repaint the dot for
                // the current count.
                default:
                    break;
            }

            // After a single add, at most one of these checks matches: n digits fill dot n.
            if (enteredDigits.size() == 1) {
                firstDot.setImageResource(R.drawable.white_point);
            }
            if (enteredDigits.size() == 2) {
                secondDot.setImageResource(R.drawable.white_point);
            }
            if (enteredDigits.size() == 3) {
                thirdDot.setImageResource(R.drawable.white_point);
            }
            if (enteredDigits.size() == 4) {
                fourthDot.setImageResource(R.drawable.white_point);
                // The whole list is encoded and compared as a string with the stored password.
                String enterPwd = PasswordEncoder.encode(enteredDigits);
                // 密码输入正确
                if (enterPwd.equals(AppSettings.getPassword())) {
                    /** 设置中开启动画 */
                    if (settings.getAnimationType() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(context, RenderActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    /**
                     * 设置中开启震动
                     */
                    if (settings.isVibrateEnabled()) {
                        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        // Vibrates for 500 ms.
                        vibrator.vibrate(500);
                    }
                    /**
                     * 设置中开启声音
                     */
                    if (settings.isSoundEnabled()) {
                        player.start();
                    }
                    /**
                     * 未开启声音时，直接息屏
                     */
                    if (!settings.isSoundEnabled()) {
                        turnScreenOff();
                    }
                } else {
                    // 密码错误时，显示紧急呼叫按钮
                    emergencyCallButton.setVisibility(View.VISIBLE);
                    // 密码错误提示【Try Again】动画
                    hintText.setText(context.getString(R.string.try_again));
                    // Moves the dot row through 25 keyframes, alternating 0, −20, 0 and 20 px,
                    // over 500 ms; the last value is 0, so the dots end where they started.
                    ObjectAnimator tryAgainAnimatorObject = ObjectAnimator.ofFloat(pointLayout, "translationX", 0, -20, 0, 20, 0, -20, 0, 20, 0, -20, 0, 20, 0, -20, 0, 20, 0, -20, 0, 20, 0, -20, 0, 20, 0);
                    tryAgainAnimatorObject.setDuration(500);
                    tryAgainAnimatorObject.start();
                    // Added after start, but onAnimationEnd still fires once the 500 ms are up,
                    // and that is when the input is cleared.
                    tryAgainAnimatorObject.addListener(new PasswordShakeListener(this));
                }
            }
        }

    }
}
