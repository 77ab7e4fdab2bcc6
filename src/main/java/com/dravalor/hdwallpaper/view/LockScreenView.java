/*
 * Assembles the lock screen as a two-page ParallaxViewPager over a wallpaper bitmap decoded
 * slightly wider than the screen. Page 0 is the password pad when a password is set and a blank
 * image otherwise; page 1 is the clock. Selecting page 0 with no password counts as an unlock in
 * onPageSelected, which may start RenderActivity, vibrate, and then either play a sound or at once
 * re-lock and broadcast "action_main_off". When sound is on, the player's completion is handled by
 * LockSoundCompletionListener, which is handed this view. Detaching releases both this view's
 * player and the password pad's player.
 */
package com.dravalor.hdwallpaper.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravalor.hdwallpaper.util.AppSettings;
import com.dravalor.hdwallpaper.util.ImageFileUtils;
import com.dravalor.hdwallpaper.util.ImageRequest;
import com.dravalor.hdwallpaper.util.LockController;
import com.dravalor.hdwallpaper.util.ScreenSize;
import com.dravalor.hdwallpaper.activity.RenderActivity;
import com.pramcorp.jugkookbtswallpaper.R;

import java.util.ArrayList;

public final class LockScreenView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private Context context;
    private AppSettings settings;
    private LayoutInflater inflater;
    private View lockView;
    private ParallaxViewPager viewPager;
    private Vibrator vibrator;
    private MediaPlayer player;
    private ClockView slideView;
    private PasswordView passwordView;
    private ImageView emptyView;
    /**
     * Raw list of pages in order: index 0 is the unlock page and index 1 the clock. onPageSelected
     * relies on this order, and setPageCount uses its size.
     */
    ArrayList pages;

    /**
     * 锁屏界面
     *
     * @param context 上下文对象
     */
    public LockScreenView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        settings = AppSettings.getInstance();
        lockView = inflater.inflate(R.layout.activity_lock, null);
        player = MediaPlayer.create(this.context, R.raw.sound);
        player.setOnCompletionListener(new LockSoundCompletionListener(this));
        slideView = new ClockView(this.context);
        passwordView = new PasswordView(this.context);
        emptyView = new ImageView(this.context);
        emptyView.setBackgroundResource(R.drawable.empty);
        pages = new ArrayList();
        // Chooses the content of page 0; with a password the PasswordView does its own unlock
        // checks, so onPageSelected does nothing for that page.
        if (AppSettings.isPasswordEnabled()) {
            pages.add(passwordView);
        } else {
            pages.add(emptyView);
        }
        pages.add(slideView);
        viewPager = (ParallaxViewPager) lockView.findViewById(R.id.lock_viewpager);

        // There are three cases. A local file path is decoded from the file itself. Any other
        // non-empty path, and an empty path, both load the default wallpaper instead, through the
        // context-taking loadBitmap.
        if (!AppSettings.getImagePath().equals("")) {
            if (ImageFileUtils.isLocalFile(AppSettings.getImagePath())) {
                String path = AppSettings.getImagePath();
//              The bitmap is decoded directly when the background is user photos
                ImageRequest request = new ImageRequest("file");
                request.path = path;
                // The bitmap width is the screen width plus an eighth, for example 1080 + 135 =
                // 1215 px, and its height is the screen height.
                request.width = ScreenSize.getScreenWidth(this.context) + ScreenSize.getScreenWidth(this.context) / 8;
                request.height = ScreenSize.getScreenHeight(this.context);
                request.scaled = true;
                viewPager.setBackgroundDrawable(new BitmapDrawable(getResources(), ImageFileUtils.loadBitmap(request)));
            } else {
//              The bitmap is decoded directly when the background is default background
                ImageRequest request = ImageRequest.create(AppSettings.getDefaultWallpaper());
                request.width = ScreenSize.getScreenWidth(this.context) + ScreenSize.getScreenWidth(this.context) / 8;
                request.height = ScreenSize.getScreenHeight(this.context);
                request.scaled = true;
                viewPager.setBackgroundDrawable(new BitmapDrawable(getResources(), ImageFileUtils.loadBitmap(getContext(), request)));
            }
        } else {
//          The default background is used when no background path is set
            ImageRequest request = ImageRequest.create(AppSettings.getDefaultWallpaper());
            request.width = ScreenSize.getScreenWidth(this.context) + ScreenSize.getScreenWidth(this.context) / 8;
            request.height = ScreenSize.getScreenHeight(this.context);
            request.scaled = true;
            viewPager.setBackgroundDrawable(new BitmapDrawable(getResources(), ImageFileUtils.loadBitmap(getContext(), request)));
        }
        // The adapter is handed this view; the listener and page count are set after it.
        viewPager.setAdapter(new LockPagerAdapter(this));
        viewPager.setOnPageChangeListener(this);
        viewPager.setPageCount(pages.size());
        addView(lockView);
    }

    /**
     * 息屏
     */
    final void turnScreenOff() {
        // 继续锁屏
        LockController.getInstance(context).lock();

        Intent intent = new Intent();
        intent.setAction("action_main_off");
        context.sendBroadcast(intent);
    }

    /**
     * The lock screen is built anew each time it is shown, so its players go with its window.
     */
    @Override
    protected final void onDetachedFromWindow() {
        // passwordView is built in every case, so its player is released here even when the blank
        // page was shown instead.
        player.release();
        passwordView.player.release();
        super.onDetachedFromWindow();
    }

    /**
     * 页面选中
     */
    @Override
    public final void onPageSelected(int position) {
        // Unlocks only when no password is set and the first page, the blank image, comes into
        // view.
        if (!settings.isPasswordEnabled() && position == 0) {
            /** 设置中开启播放 */
            if (settings.getAnimationType() > 0) {
                Intent intent = new Intent();
                intent.setClass(context, RenderActivity.class);
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            /** 设置中开启震动 */
            if (settings.isVibrateEnabled()) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 500 ms.
                vibrator.vibrate(500);
            }
            /** 设置中开启声音 */
            if (settings.isSoundEnabled()) {
                player.start();
            }
            /** 未开启声音时，直接息屏 */
            if (!settings.isSoundEnabled()) {
                turnScreenOff();
            }
        }
    }

    /**
     * 页面滚动
     *
     * @param position 滚动到那页位置
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 页面状态改变
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

}
