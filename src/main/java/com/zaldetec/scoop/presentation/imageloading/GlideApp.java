package com.zaldetec.scoop.presentation.imageloading;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The entry point Glide's annotation processor generates beside the app's @GlideModule; no
 * processor runs in this build, so it is written out with the members the app calls.
 */
public final class GlideApp {
  private GlideApp() {
  }

  public static RequestManager with(Context context) {
    return Glide.with(context);
  }

  public static RequestManager with(Activity activity) {
    return Glide.with(activity);
  }
}
