/*
 * Lets the user review a recorded video before accepting it. It first shows a full-screen still
 * frame from the file, then plays the video in a custom view sized to fit the screen. The caller
 * passes the file path and a delete flag through the intent built by the static factory, and
 * onCreate reads them. One click listener returns the path with its extension and media type; the
 * other returns a retake code. Both then finish the activity, and onDestroy recycles the frame
 * bitmap.
 */
package com.zaldetec.scoop.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.BaseActivity;
import com.zaldetec.scoop.util.Constants;
import com.zaldetec.scoop.util.LookUp;
import com.zaldetec.scoop.util.Size;

import java.io.File;

public class VideoViewerActivity extends BaseActivity {
	Bitmap frameOfVideo;
	Activity currentActivity = this;
	String videoFilePath;
	int currentScoopId;
	boolean deleteVideo = false;
	private ScoopVideoView mVideoView;
	private int videoHeight = 0;
	private int videoWidth = 0;

	/**
	 * The extra keys set here must match the ones onCreate reads; a null path later makes
	 * thumbnail creation fail and the activity close.
	 */
	public static Intent createVideoViewerIntent(Context context,
			String videoFilePath, boolean deleteVideo) {
		Intent intent = new Intent(context, VideoViewerActivity.class);
		intent.putExtra("videoFilePath", videoFilePath);
		intent.putExtra("deleteVideo", deleteVideo);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_FULLSCREEN);
		try {
			super.onCreate(savedInstanceState);
			getSupportActionBar().hide();
			// Get the extras the calling intent has supplied
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				try {
					videoFilePath = extras.getString("videoFilePath");
					deleteVideo = extras.getBoolean("deleteVideo");
				} catch (Exception ex) {
				}
			}

			setContentView(R.layout.video_viewer);
			RelativeLayout retakeUseBar = (RelativeLayout) findViewById(R.id.retakeusebar);
			TextView reTake = (TextView) findViewById(R.id.retake);
			TextView useVideo = (TextView) findViewById(R.id.use);
			ImageView imageViewer = (ImageView) findViewById(R.id.imageviewer);
			// If no frame can be extracted, the activity finishes at once without wiring up
			// playback or listeners.
			frameOfVideo = ThumbnailUtils.createVideoThumbnail(videoFilePath,
					MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
			if (frameOfVideo == null) {
				finish();
				return;
			}
			// The frame's pixel size is kept as the video size for FitVideoToScreen; until then
			// both fields are 0.
			videoHeight = frameOfVideo.getHeight();
			videoWidth = frameOfVideo.getWidth();
			imageViewer.setImageBitmap(frameOfVideo);
			reTake.setOnClickListener(new RetakeClickListener());
			useVideo.setOnClickListener(new UseVideoClickListener(
					currentActivity, videoFilePath));

			mVideoView = (ScoopVideoView) findViewById(R.id.VideoView);
			mVideoView.setImageViewer(imageViewer);
			ScoopVideoController controller = new ScoopVideoController(this,
					retakeUseBar);
			controller.setAnchorView(mVideoView);
			Uri uri = Uri.parse(videoFilePath);
			mVideoView.setMediaController(controller);
			mVideoView.setVideoURI(uri);
			mVideoView
					.setOnPreparedListener(new VideoPreparedListener(
							controller, imageViewer, retakeUseBar));
			mVideoView
					.setOnCompletionListener(new VideoCompletionListener(
							imageViewer));
			// Must run after mVideoView is assigned, since FitVideoToScreen dereferences it.
			FitVideoToScreen();
		} catch (Exception ex) {
		}
	}

	@Override
	public void onDestroy() {
		try {
			if (frameOfVideo != null) {
				// Frees the frame's pixel memory; the bitmap is not used after this.
				frameOfVideo.recycle();
			}
			super.onDestroy();
		} catch (Exception ex) {
		}
	}

	/**
	 * Returns the text after the last dot, so "/x/clip.mp4" gives "mp4". With no dot, lastIndexOf
	 * gives -1 and the whole path is returned. A null path throws inside the try and yields "".
	 */
	public String getExtension(String imagefilepath) {
		String extension = "";
		try {
			extension = imagefilepath.substring(imagefilepath.lastIndexOf(".") + 1);

		} catch (Exception ex) {
		}
		return extension;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rotation swaps the screen's width and height, so the video size is recomputed.
		FitVideoToScreen();
	}

	/**
	 * Reads the current display size in pixels and asks Helper for a fitted size. That size is
	 * applied to both the view's dimensions and its surface holder, so the drawing surface matches
	 * the view.
	 */
	public void FitVideoToScreen() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenHeight = metrics.heightPixels;
		int screenWidth = metrics.widthPixels;
		Size size = Helper.FitVideoToScreen(videoWidth, videoHeight,
				screenWidth, screenHeight);
		mVideoView.setDimensions(size.width, size.height);
		mVideoView.getHolder().setFixedSize(size.width, size.height);
	}

	class UseVideoClickListener implements View.OnClickListener {
		private Activity _currentActivity;
		private String _videoFilePath;

		public UseVideoClickListener(Activity currentActivity,
				String videoFilePath) {
			_currentActivity = currentActivity;
			_videoFilePath = videoFilePath;
		}

		@Override
		public void onClick(View v) {
			try {

				// assumes that from here videoFilePath should be self
				// sufficient to get us the video

				Intent returnIntent = new Intent();
				returnIntent.putExtra("videoFilePath", _videoFilePath);
				// Extension comes from the outer activity's getExtension, so a path without a dot
				// sends the whole path here.
				returnIntent.putExtra("NewScoopVideoExt", getExtension(_videoFilePath));
				returnIntent.putExtra("NewScoopMediaType",
						LookUp.MEDIA_TYPE_VIDEO);
				// KEY_MEDIA_ADDED with this intent tells the caller which file to use and that it
				// is a video.
				_currentActivity.setResult(Constants.KEY_MEDIA_ADDED,
						returnIntent);
				_currentActivity.finish();
			} catch (Exception ex) {
			}
		}
	}

	class RetakeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The file is removed only when the caller asked for it; delete's boolean result is
			// ignored.
			if (deleteVideo)
				new File(videoFilePath).delete();
			// The retake result carries no data intent, only the result code.
			VideoViewerActivity.this.currentActivity
					.setResult(Constants.RESULT_CODE_RETAKE_VIDEO);
			VideoViewerActivity.this.finish();
		}
	}
}
