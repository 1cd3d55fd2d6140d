package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.wing.common.MainActivity;
import com.wing.common.ad.CocosAd;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Floating icon ad. Nothing is loaded until the first show(), and hide() destroys the ad rather
 * than hiding it.
 */
public class IconAd extends CocosAd {

    private UnifiedVivoFloatIconAd vivoFloatIconAd;
    private AdParams adParams;
    private int x;
    private int y;
    private boolean loadAndShow = false;

    /**
     * Only builds params. Loading happens lazily from show().
     */
    @Override
    public void init() {

        AdParams.Builder builder = new AdParams.Builder("YOUR_ICON_POSITION_ID");
        adParams = builder.build();
    }

    public IconAd(Cocos2dxActivity activity) {
        super(activity);
    }

    private UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
        @Override
        public void onAdReady() {
            Log.d(MainActivity.TAG,"icon on ready");
            // Set by show() when no ad existed, so this finishes that pending show at the stored
            // position.
            if(loadAndShow){
                loadAndShow = false;
                show();
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(MainActivity.TAG,"icon on failed:"+vivoAdError.getCode()+" "+vivoAdError.getMsg());
            // dropped, so the next show() loads a new one
            vivoFloatIconAd = null;
        }

        @Override
        public void onAdShow() {
            Log.d(MainActivity.TAG,"icon on show");
        }

        @Override
        public void onAdClick() {
            Log.d(MainActivity.TAG,"icon on click");
        }

        @Override
        public void onAdClose() {
            Log.d(MainActivity.TAG,"icon on close");
        }
    };

    @Override
    public void load() {
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(activity, adParams, floatIconAdListener);
        vivoFloatIconAd.loadAd();
    }

    @Override
    public void show() {
        Log.d(MainActivity.TAG,"icon show");
        if(vivoFloatIconAd != null && !loadAndShow){
            Log.d(MainActivity.TAG,"icon show111");
            // x and y stay 0 unless show(int, int) has set them.
            vivoFloatIconAd.showAd(activity, x, y);
        }else if(vivoFloatIconAd == null){
            // not loaded yet: show as soon as it is ready. While that load is pending, onAdReady
            // shows it at the stored position.
            loadAndShow = true;
            load();
        }
    }

    /**
     * The stored position is also used by later no-argument show() calls.
     */
    public void show(int x,int y){
        this.x = x;
        this.y = y;
        show();
    }

    @Override
    public void hide() {
        Log.d(MainActivity.TAG,"icon hide");
        if(vivoFloatIconAd != null){
            Log.d(MainActivity.TAG,"icon hide111");
            // The field becomes null only when this runnable runs on the UI thread. Until then,
            // show() still sees the old instance, and a second hide() queues a second runnable.
            activity.runOnUiThread(() -> {
                if(vivoFloatIconAd != null){
                    vivoFloatIconAd.destroy();
                    vivoFloatIconAd = null;
                }
            });
        }
    }
}
