package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

/**
 * Stand-in for the vivo ad SDK, not the SDK: the icon is a small plain view over the content.
 */
public class UnifiedVivoFloatIconAd extends StandInAd {

    public static final int SIZE = 120;

    private final UnifiedVivoFloatIconAdListener listener;
    private View view;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        // adParams is dropped here, while the SDK loads the icon for its position ID.
        super(activity);
        this.listener = listener;
    }

    public void loadAd() {
        answer(listener::onAdReady, listener::onAdFailed);
    }

    public void showAd(Activity activity, int x, int y) {
        if(view == null){
            view = new View(activity);
            view.setBackgroundColor(Color.rgb(0, 150, 255));
            activity.addContentView(view, new ViewGroup.LayoutParams(SIZE, SIZE));
        }
        view.setX(x);
        view.setY(y);
        listener.onAdShow();
    }

    public void destroy() {
        remove(view);
        view = null;
    }
}
