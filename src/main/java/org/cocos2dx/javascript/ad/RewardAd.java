/*
 * Plays a rewarded video and tells the game script the outcome by evaluating onVideoAdComplete(1)
 * or onVideoAdComplete(0) on the GL thread. init() builds parameters and starts a load. show()
 * plays the ad only when onAdReady has marked it ready, and otherwise reports 0 at once.
 * onRewardVerify reports 1 and sets videoWatch, so the following onAdClose skips its 0, then
 * resets the flag and loads the next ad.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.wing.common.MainActivity;
import com.wing.common.ad.CocosAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardAd extends CocosAd {

    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private AdParams adParams;
    /**
     * Set by onRewardVerify, then read and reset by onAdClose, so a rewarded view is not also
     * reported as 0.
     */
    private boolean videoWatch = false;
    /**
     * Set by onAdReady and cleared when show() starts playback, so one loaded ad is shown once.
     */
    private boolean isReady = false;

    public RewardAd(Cocos2dxActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        Log.i(MainActivity.TAG, "reward init");
        AdParams.Builder builder = new AdParams.Builder("YOUR_REWARD_VIDEO_POSITION_ID");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        adParams = builder.build();

        load();
    }

    @Override
    public void load() {
        // Each call makes a new instance; it runs from init(), from show() after a failure and
        // from onAdClose.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams, rewardVideoListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
    }

    @Override
    public void show() {
        if(vivoRewardVideoAd != null && isReady){
            // Cleared before showAd: a second show() during playback finds it false and reports 0,
            // and since the instance is set, it loads nothing.
            isReady = false;
            vivoRewardVideoAd.showAd(activity);
        }else{
            // nothing to show: report no reward to the game
            activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("onVideoAdComplete(0)"));
            // the last load failed: load again for the next show
            if(vivoRewardVideoAd == null){
                load();
            }
        }

    }

    @Override
    public void hide() {

    }

    private final UnifiedVivoRewardVideoAdListener rewardVideoListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d(MainActivity.TAG, "reward onAdReady");
            isReady = true;
        }

        @Override
        public void onAdClose() {
            Log.d(MainActivity.TAG, "reward onAdClose");
            // Example: closed after onRewardVerify, videoWatch is true and only the earlier 1 was
            // sent; closed early, it is false and 0 is sent here.
            if (!videoWatch) {
                activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("onVideoAdComplete(0)"));
            }
            videoWatch = false;
            // isReady stays false until the new ad's onAdReady, so a show() before then reports 0.
            load();
        }

        @Override
        public void onAdClick() {
            Log.d(MainActivity.TAG, "reward onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(MainActivity.TAG, "reward onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // isReady stays false, so show() reports 0 and, with no instance left, loads again.
            Log.d(MainActivity.TAG, "reward onAdFailed: " + vivoAdError.toString());
            vivoRewardVideoAd = null;
        }

        @Override
        public void onRewardVerify() {
            Log.d(MainActivity.TAG, "reward onRewardVerify");
            videoWatch = true;
            // runOnGLThread queues the script call on the Cocos GL thread, where the JavaScript
            // engine runs.
            activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("onVideoAdComplete(1)"));
        }
    };

    private final MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(MainActivity.TAG, "reward onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(MainActivity.TAG, "reward onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(MainActivity.TAG, "reward onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(MainActivity.TAG, "reward onVideoError: " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(MainActivity.TAG, "reward onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(MainActivity.TAG, "reward onVideoCached");
        }
    };
}
