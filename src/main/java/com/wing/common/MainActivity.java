/*
 * Creates the four ads when Android creates the activity and keeps the activity in a static field,
 * so the game can reach the ads through static calls that carry no instance. Every static reads
 * that field and the ad fields, so none may be called before onCreate has run. Each static only
 * hands its work to runOnUiThread, so the ad call may run after the static has returned.
 */
package com.wing.common;

import android.os.Bundle;

import org.cocos2dx.javascript.ad.BannerAd;
import org.cocos2dx.javascript.ad.IconAd;
import org.cocos2dx.javascript.ad.InterAd;
import org.cocos2dx.javascript.ad.RewardAd;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It owns the four ads; the game's JavaScript drives them through the static
 * methods below, which it calls on the GL thread, so each hands the call to the UI thread.
 */
public class MainActivity extends Cocos2dxActivity {

    public static final String TAG = "CocosAd";

    /**
     * Set in onCreate and never cleared. A second onCreate replaces it, so the statics then act on
     * the newest activity's ads.
     */
    private static MainActivity app;

    private BannerAd bannerAd;
    private InterAd interAd;
    private RewardAd rewardAd;
    private IconAd iconAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        bannerAd = new BannerAd(this);
        interAd = new InterAd(this);
        rewardAd = new RewardAd(this);
        iconAd = new IconAd(this);
        bannerAd.init();
        interAd.init();
        rewardAd.init();
        iconAd.init();
    }

    public static void showBanner() {
        app.runOnUiThread(() -> app.bannerAd.show());
    }

    public static void hideBanner() {
        app.runOnUiThread(() -> app.bannerAd.hide());
    }

    public static void showInter() {
        app.runOnUiThread(() -> app.interAd.show());
    }

    public static void showReward() {
        app.runOnUiThread(() -> app.rewardAd.show());
    }

    /**
     * x and y reach the icon unchanged. In the test, showIcon(40, 300) places the loaded icon view
     * at x 40, y 300 in the content.
     */
    public static void showIcon(int x, int y) {
        app.runOnUiThread(() -> app.iconAd.show(x, y));
    }

    public static void hideIcon() {
        app.runOnUiThread(() -> app.iconAd.hide());
    }
}
