/*
 * Keeps a video interstitial and an image interstitial loading side by side, so show() has a
 * fallback. init() builds parameters for both and calls load(), which creates and requests each
 * kind that is neither ready nor already in flight. Each listener sets its kind's ready flag in
 * onAdReady and drops the instance in onAdFailed. In onAdClose it clears both flag and instance,
 * then calls load() for a replacement. show() plays the video one when it is ready, else the image
 * one, and otherwise calls load() so that failed kinds are requested again.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.wing.common.MainActivity;
import com.wing.common.ad.CocosAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class InterAd extends CocosAd {

    /**
     * Video instance: non-null while loading or ready, and null before init(), after a failure and
     * after a close.
     */
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    /**
     * Image instance, kept under the same rules as the video one.
     */
    private UnifiedVivoInterstitialAd vivoInterstitialPicAd;
    private AdParams videoAdParams;
    private AdParams imageAdParams;
    /**
     * Each flag is set by its listener's onAdReady and cleared on close. load() recreates only the
     * kinds whose flag is false and whose instance was dropped on close or failure.
     */
    private boolean videoLoaded = false;
    private boolean picLoaded = false;

    @Override
    public void init() {
        Log.i(MainActivity.TAG, "inter init");
        AdParams.Builder builder = new AdParams.Builder("YOUR_INTERSTITIAL_VIDEO_POSITION_ID");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        videoAdParams = builder.build();

        AdParams.Builder imageBuilder = new AdParams.Builder("YOUR_INTERSTITIAL_IMAGE_POSITION_ID");
        imageBuilder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        imageAdParams = imageBuilder.build();

        // Both kinds start loading right away, so one may be ready by the first show().
        load();
    }

    public InterAd(Cocos2dxActivity activity) {
        super(activity);
    }

    /**
     * Example: the video failed (instance null, flag false) while the image is still loading
     * (instance set, flag false); load() then creates only a new video instance.
     */
    @Override
    public void load() {
        // A load still in flight keeps its instance, so calling load() again leaves it to finish.
        if(!videoLoaded && vivoInterstitialAd == null) {
            vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, videoAdParams, interstitialVideoAdListener);
            // The media listener is set before loadVideoAd, so this instance's playback events are
            // logged.
            vivoInterstitialAd.setMediaListener(mediaListener);
            vivoInterstitialAd.loadVideoAd();
        }
        if(!picLoaded && vivoInterstitialPicAd == null){
            vivoInterstitialPicAd = new UnifiedVivoInterstitialAd(activity, imageAdParams, interstitialImageAdListener);
            vivoInterstitialPicAd.loadAd();
        }
    }

    @Override
    public void show() {
        // prefer the video interstitial, fall back to the image one
        if(videoLoaded){
            // Flag and instance are cleared in separate callbacks, so both are checked before
            // showing.
            if(vivoInterstitialAd != null){
                vivoInterstitialAd.showVideoAd(activity);
            }
        }else if(picLoaded){
            if(vivoInterstitialPicAd != null){
                vivoInterstitialPicAd.showAd();
            }
        }else{
            // nothing ready: load again what failed
            load();
        }
    }

    /**
     * Left empty: nothing in this class is hidden or released here.
     */
    @Override
    public void hide() {

    }

    private UnifiedVivoInterstitialAdListener interstitialVideoAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady(boolean b) {
            Log.d(MainActivity.TAG, "inter onAdReady");
            videoLoaded = true;
        }

        @Override
        public void onAdClose() {
            Log.d(MainActivity.TAG, "inter onAdClose");
            // Flag and instance are both cleared first because load() skips a kind while either is
            // set; without that, no replacement would be requested.
            videoLoaded = false;
            vivoInterstitialAd = null;
            load();
        }

        @Override
        public void onAdClick() {
            Log.d(MainActivity.TAG, "inter onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(MainActivity.TAG, "inter onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(MainActivity.TAG, "inter onAdFailed: " + vivoAdError.toString());
            // Only the instance is dropped. The next load(), from show() with nothing ready or
            // from a close, requests this kind again.
            vivoInterstitialAd = null;
        }
    };

    private UnifiedVivoInterstitialAdListener interstitialImageAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady(boolean b) {
            Log.d(MainActivity.TAG, "inter onAdReady");
            picLoaded = true;
        }

        @Override
        public void onAdClose() {
            Log.d(MainActivity.TAG, "inter onAdClose");
            picLoaded = false;
            // Cleared together for the same reason as in the video listener, so load() below
            // requests a new image ad.
            vivoInterstitialPicAd = null;
            load();
        }

        @Override
        public void onAdClick() {
            Log.d(MainActivity.TAG, "inter onAdClick");
            // Requests another image ad on the same instance, unless a failure dropped it. picLoaded
            // is left unchanged.
            if(vivoInterstitialPicAd != null){
                vivoInterstitialPicAd.loadAd();
            }
        }

        @Override
        public void onAdShow() {
            Log.d(MainActivity.TAG, "inter onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(MainActivity.TAG, "inter onAdFailed: " + vivoAdError.toString());
            // As with the video failure, the next load() recreates the image instance.
            vivoInterstitialPicAd = null;
        }
    };

    /**
     * It only logs video playback and is attached to the video instance alone.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(MainActivity.TAG, "inter onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(MainActivity.TAG, "inter onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(MainActivity.TAG, "inter onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(MainActivity.TAG, "inter onVideoError: " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(MainActivity.TAG, "inter onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(MainActivity.TAG, "inter onVideoCached");
        }
    };
}
