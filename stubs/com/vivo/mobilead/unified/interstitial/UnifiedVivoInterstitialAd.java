package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK, not the SDK: an interstitial, image or video, shown in a dialog.
 */
public class UnifiedVivoInterstitialAd extends StandInAd {

    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        // adParams is dropped here, while the SDK loads the interstitial for its position ID.
        super(activity);
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        answer(() -> listener.onAdReady(false), listener::onAdFailed);
    }

    public void loadVideoAd() {
        answer(() -> listener.onAdReady(true), listener::onAdFailed);
    }

    public void showAd() {
        showDialog(activity, listener::onAdClose);
        listener.onAdShow();
    }

    public void showVideoAd(Activity activity) {
        showDialog(activity, listener::onAdClose);
        listener.onAdShow();
        if(mediaListener != null){
            mediaListener.onVideoStart();
        }
    }
}
