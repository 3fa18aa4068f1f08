/*
 * When playback ends, stops the player, shows the cover image again and prepares the player so it
 * can be started again; any exception is swallowed.
 */
package com.zaldetec.scoop.video;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    private ImageView _imageViewer;

    public VideoCompletionListener(ImageView currentImageViewer) {
        _imageViewer = currentImageViewer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            mp.stop();
            _imageViewer.setVisibility(View.VISIBLE);
            mp.prepare();
        }
        catch(Exception ex)
        {
        }
    }
}
