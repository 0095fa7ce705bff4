/*
 * Lets the user set screen brightness from a popup anchored under a view. The constructor inflates
 * the layout, reads the stored level to place the slider and only then attaches the listener. Each
 * slider move changes the activity window's brightness and also stores the level. show() lays the
 * popup out with the width given at construction.
 */
package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.valmefen.ebook.hd22.test.CustomPopupWindow;

/**
 * The viewers' brightness popup: a seek bar that sets the window's brightness and keeps it in
 * the float pref setBright (0 = not set), which the viewers apply when they resume.
 */
public class BrightSetting extends CustomPopupWindow {
	private final Activity activity;
	private final int width;

	public BrightSetting(Activity activity, View anchor, int x, int y, int width) {
		super(anchor, x, y);
		this.activity = activity;
		this.width = width;
		View root = ((LayoutInflater) anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.brightcontrollayout, null);
		SeekBar bar = (SeekBar) root.findViewById(R.id.seekBarScreenBrightness);
		bar.setMax(100);
		float bright = activity.getSharedPreferences("InterparkPref", 0).getFloat("setBright", 0);
		// The stored level runs from 0 to 1 and the bar from 0 to 100, so 0.37 gives progress 37.
		// A stored 0 means unset and starts the bar at 50. Progress is set before the listener
		// exists, so opening the popup writes nothing.
		bar.setProgress(bright > 0 ? (int) (bright * 100) : 50);
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress is floored at 5, so the lowest level written is 0.05 and the slider
				// never stores a 0, which would read back as unset. Progress 42 writes 0.42.
				setBright(Math.max(progress, 5) / 100f);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		setContentView(root);
	}

	private void setBright(float level) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.screenBrightness = level;
		activity.getWindow().setAttributes(lp);
		activity.getSharedPreferences("InterparkPref", 0).edit().putFloat("setBright", level).commit();
	}

	/** Shows the popup under its anchor. */
	public void show(int x, int y, boolean below) {
		preShow();
		// preShow() resets the width to wrap content, so the fixed width has to be applied after
		// it.
		window.setWidth(width);
		window.showAsDropDown(anchor, x, y);
	}

	@Override
	public void outSideTouch() {
	}
}
