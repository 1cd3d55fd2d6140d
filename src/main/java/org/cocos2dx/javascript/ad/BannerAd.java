/*
 * Shows a banner ad in an overlay layer placed over the activity's content and lets the game
 * toggle it. init() inflates that layer, attaches it full screen, builds request parameters with a
 * 30-second refresh interval and calls load(). load() replaces any earlier banner request with a
 * new one. The listener's onAdReady puts the delivered view into the container hidden and keeps it
 * in adView, and show() and hide() only switch that view's visibility. init() must run before any
 * callback reaches mContainer.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gzzx.ldxyx.vivo.R;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.wing.common.MainActivity;
import com.wing.common.ad.CocosAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BannerAd extends CocosAd {

    /**
     * Container from the inflated layout that banner views go into; it is null until init() runs.
     */
    private ViewGroup mContainer;

    /**
     * Latest banner view from onAdReady; it is null before the first one and after a failure, and
     * then show() and hide() do nothing.
     */
    private View adView;

    public BannerAd(Cocos2dxActivity activity) {
        super(activity);
    }

    private UnifiedVivoBannerAd vivoBannerAd;
    private AdParams adParams;
    private boolean isReady = false;

    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdReady(View view) {
            Log.d(MainActivity.TAG, "banner on ready");
            adView = view;
            mContainer.addView(view);
            // The view is added hidden, so a loaded banner stays off screen until show() is
            // called.
            view.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAdShow() {
            Log.d(MainActivity.TAG, "banner show");
        }

        @Override
        public void onAdClose() {
            Log.d(MainActivity.TAG, "banner close");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(MainActivity.TAG, "banner error:" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
            // A banner view already attached is taken off, so none is left that hide() can't reach.
            // With adView null, show() and hide() do nothing until a later onAdReady.
            mContainer.removeView(adView);
            adView = null;
        }

        @Override
        public void onAdClick() {
            Log.d(MainActivity.TAG, "banner click");
        }
    };

    @Override
    public void init() {
        Log.i(MainActivity.TAG,"banner init");
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,    // 宽度：MATCH_PARENT
                ViewGroup.LayoutParams.MATCH_PARENT     // 高度：MATCH_PARENT（覆盖整个屏幕）
        );
        View contentView = LayoutInflater.from(activity).inflate(R.layout.activity_banner, null, false);
        mContainer = contentView.findViewById(R.id.ad_container);
        // addContentView puts the layer on top of the existing game view instead of replacing it.
        activity.addContentView(contentView,lp);

        AdParams.Builder builder = new AdParams.Builder("YOUR_BANNER_POSITION_ID");
        builder.setRefreshIntervalSeconds(30);
        adParams = builder.build();
        load();
    }

    @Override
    public void load() {
        if(vivoBannerAd != null){
            // The old instance is destroyed before the reference is replaced, so it is not left
            // running with nothing pointing to it.
            vivoBannerAd.destroy();
        }

        vivoBannerAd = new UnifiedVivoBannerAd(activity, adParams, bannerAdListener);
        vivoBannerAd.loadAd();
    }

    @Override
    public void show() {
        if(adView != null){
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if(adView != null){
            adView.setVisibility(View.INVISIBLE);
        }
    }
}
