package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK, not the SDK: a rewarded video shown in a dialog. The reward is
 * verified once the video has run VIDEO_MS; closing the dialog before that cancels it.
 */
public class UnifiedVivoRewardVideoAd extends StandInAd {

    public static final long VIDEO_MS = 15000;

    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    private final Runnable videoEnd = this::finishVideo;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        // adParams is dropped here, while the SDK loads the video for its position ID.
        super(activity);
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        answer(listener::onAdReady, listener::onAdFailed);
    }

    public void showAd(Activity activity) {
        showDialog(activity, () -> {
            handler.removeCallbacks(videoEnd);
            listener.onAdClose();
        });
        listener.onAdShow();
        if(mediaListener != null){
            mediaListener.onVideoStart();
        }
        handler.postDelayed(videoEnd, VIDEO_MS);
    }

    private void finishVideo() {
        if(mediaListener != null){
            mediaListener.onVideoCompletion();
        }
        listener.onRewardVerify();
    }
}
