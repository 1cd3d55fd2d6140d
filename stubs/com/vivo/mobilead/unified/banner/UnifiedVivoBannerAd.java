package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

/**
 * Stand-in for the vivo ad SDK, not the SDK: a banner is a plain coloured view.
 */
public class UnifiedVivoBannerAd extends StandInAd {

    private final UnifiedVivoBannerAdListener listener;
    private View view;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        // adParams is dropped here, while the SDK loads the ad for its position ID.
        super(activity);
        this.listener = listener;
    }

    public void loadAd() {
        answer(() -> {
            view = new View(activity);
            view.setBackgroundColor(Color.rgb(255, 160, 0));
            listener.onAdReady(view);
        }, listener::onAdFailed);
    }

    public void destroy() {
        remove(view);
    }
}
