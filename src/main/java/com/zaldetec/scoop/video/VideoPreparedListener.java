/*
 * Once the player is prepared, gives the controller its retake-or-use panel and calls show with
 * timeout 0, which keeps MediaController visible until hidden. It then shows the cover image,
 * which ScoopVideoView.start hides and VideoCompletionListener shows again. Any exception is
 * swallowed.
 */
package com.zaldetec.scoop.video;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private ScoopVideoController _mediaController;
    private ImageView _imageViewer;
    private RelativeLayout _retakeOrUsePanel;

    public VideoPreparedListener(ScoopVideoController scoopVideoController, ImageView imageViewer, RelativeLayout retakeOrUsePanel) {
        _mediaController = scoopVideoController;
        _imageViewer = imageViewer;
        _retakeOrUsePanel = retakeOrUsePanel;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            _mediaController.setTopPanel(_retakeOrUsePanel);
            _mediaController.show(0);
            _imageViewer.setVisibility(View.VISIBLE);
        }
        catch(Exception ex)
        {
        }
    }
}
