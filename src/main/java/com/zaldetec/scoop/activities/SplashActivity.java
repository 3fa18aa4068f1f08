/*
 * Full-screen splash that hides the system UI through SystemUiHider and slides a controls view in
 * and out along with it. Shortly after creation a hide runs. Each time the UI becomes visible, or
 * the dummy button is touched, the hide is rescheduled for three seconds later, and tapping the
 * content toggles visibility. Every hide goes through one Handler and one Runnable, so scheduling
 * a new hide cancels any pending one.
 */
package com.zaldetec.scoop.activities;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.util.SystemUiHider;

public class SplashActivity extends Activity {
	private static final boolean AUTO_HIDE = true;
	private static final int AUTO_HIDE_DELAY_MILLIS = 3000;
	private static final boolean TOGGLE_ON_CLICK = true;
	private static final int HIDER_FLAGS = 6;
	private SystemUiHider mSystemUiHider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);

		final View controlsView = findViewById(R.id.fullscreen_content_controls);
		final View contentView = findViewById(R.id.fullscreen_content);
		mSystemUiHider = SystemUiHider.getInstance(this, contentView,
				HIDER_FLAGS);
		mSystemUiHider.setup();
		mSystemUiHider
				.setOnVisibilityChangeListener(new SystemUiHider.OnVisibilityChangeListener() {
					// Cached values.
					int mControlsHeight;
					int mShortAnimTime;

					@Override
					public void onVisibilityChange(boolean visible) {
						// From HONEYCOMB_MR2 on, the controls slide down by their own height when
						// hidden and back to 0 when shown. Older versions just switch between GONE
						// and VISIBLE.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
							// Height and animation time are read on first use and cached; zero
							// means not read yet.
							if (mControlsHeight == 0) {
								mControlsHeight = controlsView.getHeight();
							}
							if (mShortAnimTime == 0) {
								mShortAnimTime = getResources().getInteger(
										android.R.integer.config_shortAnimTime);
							}
							controlsView
									.animate()
									.translationY(visible ? 0 : mControlsHeight)
									.setDuration(mShortAnimTime);
						} else {
							controlsView.setVisibility(visible ? View.VISIBLE
									: View.GONE);
						}
						// Each time the UI is shown, an auto-hide is scheduled so it does not stay
						// visible.
						if (visible && AUTO_HIDE) {
							delayedHide(AUTO_HIDE_DELAY_MILLIS);
						}
					}
				});

		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (TOGGLE_ON_CLICK) {
					mSystemUiHider.toggle();
				} else {
					mSystemUiHider.show();
				}
			}
		});
		// Touching this button postpones the hide, so the controls stay up while it is being used.
		findViewById(R.id.dummy_button).setOnTouchListener(
				mDelayHideTouchListener);
	}


	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Hides the system UI 100 ms after creation, so the splash starts full screen.
		delayedHide(100);
	}

	Handler mHideHandler = new Handler();
	Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			mSystemUiHider.hide();
		}
	};


	private void delayedHide(int delayMillis) {
		// Removing pending callbacks first means only the latest request counts. For example, a
		// touch 2 s after the UI is shown moves the hide from 3 s to 5 s.
		mHideHandler.removeCallbacks(mHideRunnable);
		mHideHandler.postDelayed(mHideRunnable, delayMillis);
	}

	View.OnTouchListener mDelayHideTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (AUTO_HIDE) {
				delayedHide(AUTO_HIDE_DELAY_MILLIS);
			}
			// Returns false so the touch is not consumed and the button still gets its normal
			// handling.
			return false;
		}
	};
}
