/*
 * Wallpaper picker that shows twelve drawables in a pager with a horizontal thumbnail strip kept
 * in step with it. A drag on the strip arrives through onScroll, which moves the pager and clears
 * autoScroll. The page change that follows then leaves the strip where the user put it. Other page
 * changes scroll the strip and mark the selected thumbnail. Confirm stores the chosen resource id
 * and clears the custom image path.
 */
package com.dravalor.hdwallpaper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.dravalor.hdwallpaper.util.AppSettings;
import com.dravalor.hdwallpaper.view.ImageViewGroup;
import com.dravalor.hdwallpaper.view.ScrollListener;
import com.pramcorp.jugkookbtswallpaper.R;

public class WallpaperActivity extends Activity implements OnPageChangeListener, ScrollListener{
	int [] wallpaperIds;
	ImageView [] thumbViews;
	HorizontalScrollView  scrollView;
	int selectedIndex = 0;
	private ViewPager viewPager;
	/**
	 * Cleared by a thumbnail drag to suppress exactly one strip update in onPageSelected.
	 */
	private boolean autoScroll = true;
	private ImageViewGroup imageGroup;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper);
		wallpaperIds = new int[] { R.drawable.a, R.drawable.b, R.drawable.c,
				R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g,
				R.drawable.h, R.drawable.i, R.drawable.j, R.drawable.k,
				R.drawable.l};
		
		imageGroup = (ImageViewGroup)findViewById(R.id.wallpaper_image_group);
		thumbViews = new ImageView[wallpaperIds.length];
		for(int i = 0; i < thumbViews.length; i++){
			ImageView view = new ImageView(this);
			thumbViews[i] = view;
			view.setImageResource(wallpaperIds[i]);
			// Each thumbnail's listener gets its position i in the resource array.
			imageGroup.addView(view);
			view.setOnClickListener(new ThumbClickListener(this, i));
		}
		
		AppSettings settings = AppSettings.getInstance();
		selectedIndex = settings.getDefaultWallpaper();
		// turn the stored wallpaper resource id into its index in the list
		for(int i = 0; i < wallpaperIds.length; i++){
			if(selectedIndex == wallpaperIds[i]){
				selectedIndex = i;
			}
		}

		viewPager = (ViewPager)findViewById(R.id.viewPager);
		scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		imageGroup.setScrollListener(this);
		viewPager.setAdapter(new WallpaperPagerAdapter(this));
		viewPager.setOnPageChangeListener(this);
		
		// The strip and pager are both set to the stored index before the delayed task runs 500 ms
		// later.
		imageGroup.setSelectedIndex(selectedIndex);
		viewPager.setCurrentItem(selectedIndex);
		
		imageGroup.postDelayed(new DelayedScrollTask(this), 500L);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		selectedIndex = position;
		Log.i("jjf", "arg0 \u7684\u503c\uff1a" + position);
		// a page change not caused by dragging the thumbnails moves the thumbnail strip
		if (autoScroll) {
			// Positions above 5, the last six of twelve, jump the strip to its right end; the rest
			// jump it to the left end.
			if (position > 5) {
				scrollView.fullScroll(View.FOCUS_RIGHT);
			} else {
				scrollView.fullScroll(View.FOCUS_LEFT);
			}
			imageGroup.setSelectedIndex(position);
		}
		// Reset on every page change, so only the change right after a drag skips the strip
		// update.
		autoScroll = true;
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onScroll(boolean userDrag, int index) {
		if (userDrag) {
			autoScroll = false;
			viewPager.setCurrentItem(index);
		}
	}
	
	public void wallClick(View v) {
		switch (v.getId()) {
		case R.id.wallpaper_back:
			finish();
			break;
		case R.id.wallpaper_confirm:
			AppSettings.getInstance().setWallpaperResId(wallpaperIds[selectedIndex]);
			// An empty path makes RenderActivity take its default-wallpaper branch instead of
			// decoding a file.
			AppSettings.getInstance().setImagePath("");
			finish();
			break;
		}
	}
}
