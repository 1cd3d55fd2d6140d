/*
 * Checks each ad through what the app leaves behind: log lines under MainActivity.TAG, the scripts
 * the bridge logs, the latest dialog, and the children of the ad views. Time moves only by hand.
 * Delayed load answers and video ends run only when runFor moves the main looper's clock past
 * StandInAd.LOAD_MS or UnifiedVivoRewardVideoAd.VIDEO_MS. The tests run on the main thread, so
 * runOnUiThread runs its task at once, and an assert right after a static call sees its result.
 */
package com.wing.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.gzzx.ldxyx.vivo.R;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import org.cocos2dx.javascript.ad.IconAd;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The jobs, run as the game runs them: MainActivity launched as Android launches it, then its
 * statics called.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so onCreate has built
     * and initialised the ads, and set the static MainActivity uses, before any test calls a
     * static.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due, such as a
     * load answer posted LOAD_MS ahead. runFor(0) runs only what is already due.
     */
    private void runFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * With no dialog ever shown, getLatestDialog gives null and this throws, so call it only after
     * a show that opened one.
     */
    private void closeLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // Dialog delivers its dismiss listener through a message on the main looper, so the ad's
        // close callback has not run until this idles.
        runFor(0);
    }

    private List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Counts exact matches of the line the bridge logs, so onVideoAdComplete(1) never counts
     * toward onVideoAdComplete(0).
     */
    private int evaluated(String script) {
        return Collections.frequency(logged(Cocos2dxJavascriptJavaBridge.TAG), "evalString: " + script);
    }

    /**
     * Saved by noNetwork so networkBack can restore it; it is null until noNetwork runs.
     */
    private NetworkInfo network;

    private void noNetwork() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        network = cm.getActiveNetworkInfo();
        // StandInAd checks the network when an answer runs, not when the load starts, so loads
        // already pending also fail.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private void networkBack() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(network);
    }

    @Test
    public void appStartsTheFourAds() {
        MainActivity activity = start();
        assertTrue(activity.findViewById(R.id.ad_container) instanceof ViewGroup);
        // One load delay is enough for all the loads started in onCreate to answer.
        runFor(StandInAd.LOAD_MS);
        List<String> log = logged(MainActivity.TAG);
        assertTrue(log.containsAll(List.of("banner init", "inter init", "reward init",
                "banner on ready", "inter onAdReady", "reward onAdReady")));
        // The icon does not load at start; it loads on its first show.
        assertFalse(log.contains("icon on ready"));
    }

    @Test
    public void bannerShowsAndHidesOnceLoaded() {
        ViewGroup container = start().findViewById(R.id.ad_container);
        // Called before the load answers. The view that arrives later stays INVISIBLE, so a show
        // made too early is not remembered.
        MainActivity.showBanner();
        runFor(StandInAd.LOAD_MS);
        View banner = container.getChildAt(0);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // Once loaded, show and hide only switch visibility; the view stays in the container.
        MainActivity.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        MainActivity.hideBanner();
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void bannerDoesNothingAfterAFailedLoad() {
        ViewGroup container = start().findViewById(R.id.ad_container);
        // The network goes after start but before the answer is due, so the banner's first load
        // fails.
        noNetwork();
        runFor(StandInAd.LOAD_MS);
        MainActivity.showBanner();
        MainActivity.hideBanner();
        // A failed load leaves no view, so show and hide add nothing and neither throws.
        assertEquals(0, container.getChildCount());
        assertTrue(logged(MainActivity.TAG).stream().anyMatch(l -> l.startsWith("banner error:")));
    }

    @Test
    public void interShowsVideoThenImageWhileVideoReloads() {
        start();
        runFor(StandInAd.LOAD_MS);
        MainActivity.showInter();
        closeLatestDialog();
        // The video is not ready again yet, so this dialog comes without a video start; the count
        // below stays 1.
        MainActivity.showInter();
        closeLatestDialog();
        assertEquals(1, Collections.frequency(logged(MainActivity.TAG), "inter onVideoStart"));
        // After one more load delay a video is ready, so the third show starts one, making 2.
        runFor(StandInAd.LOAD_MS);
        MainActivity.showInter();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, Collections.frequency(logged(MainActivity.TAG), "inter onVideoStart"));
    }

    @Test
    public void interShowsNothingWhenNoneLoadedThenReloadsWhatFailed() {
        start();
        // The loads from onCreate have not answered yet, so nothing shows.
        MainActivity.showInter();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // loads that failed are made again by the next show
        noNetwork();
        runFor(StandInAd.LOAD_MS);
        networkBack();
        MainActivity.showInter();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The loads restarted by the show above answer with the network back, so this show opens a
        // video, the first one started.
        runFor(StandInAd.LOAD_MS);
        MainActivity.showInter();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, Collections.frequency(logged(MainActivity.TAG), "inter onVideoStart"));
    }

    @Test
    public void rewardWatchedToTheEndReportsOneOnce() {
        start();
        runFor(StandInAd.LOAD_MS);
        MainActivity.showReward();
        // Idling VIDEO_MS with the dialog open lets the reward be verified before the close.
        runFor(UnifiedVivoRewardVideoAd.VIDEO_MS);
        closeLatestDialog();
        assertEquals(1, evaluated("onVideoAdComplete(1)"));
        assertEquals(0, evaluated("onVideoAdComplete(0)"));
        // the next ad starts unrewarded
        runFor(StandInAd.LOAD_MS);
        MainActivity.showReward();
        closeLatestDialog();
        assertEquals(1, evaluated("onVideoAdComplete(0)"));
    }

    @Test
    public void rewardClosedEarlyReportsZeroThenReloads() {
        start();
        runFor(StandInAd.LOAD_MS);
        MainActivity.showReward();
        closeLatestDialog();
        // Idling 15000 ms after the close shows that no reward arrives. It also covers the 500 ms
        // reload, so the show below finds an ad without another runFor.
        runFor(UnifiedVivoRewardVideoAd.VIDEO_MS);
        assertEquals(1, evaluated("onVideoAdComplete(0)"));
        assertEquals(0, evaluated("onVideoAdComplete(1)"));
        MainActivity.showReward();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardWithNothingReadyReportsZeroAtOnceThenReloadsWhatFailed() {
        start();
        // Nothing has loaded yet, so the game is told 0 at once and no dialog opens.
        MainActivity.showReward();
        assertEquals(1, evaluated("onVideoAdComplete(0)"));
        assertEquals(null, ShadowDialog.getLatestDialog());
        // a load that failed is made again by the next show
        noNetwork();
        runFor(StandInAd.LOAD_MS);
        networkBack();
        MainActivity.showReward();
        // Still nothing ready, so a second 0 is reported.
        assertEquals(2, evaluated("onVideoAdComplete(0)"));
        runFor(StandInAd.LOAD_MS);
        MainActivity.showReward();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void iconLoadsOnFirstShowAndAgainAfterHide() throws InterruptedException {
        MainActivity activity = start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The load starts with this show, so the content still holds only its one earlier child.
        MainActivity.showIcon(40, 300);
        assertEquals(1, content.getChildCount());
        runFor(StandInAd.LOAD_MS);
        // Once loaded, the icon comes in as child 1 at the x and y given to the show that started
        // the load.
        View icon = content.getChildAt(1);
        assertEquals(40f, icon.getX(), 0f);
        assertEquals(300f, icon.getY(), 0f);
        MainActivity.hideIcon();
        assertEquals(1, content.getChildCount());
        MainActivity.showIcon(50, 60);
        runFor(StandInAd.LOAD_MS);
        assertEquals(50f, content.getChildAt(1).getX(), 0f);
        // A show after a hide loads again, so on ready is logged twice.
        assertEquals(2, Collections.frequency(logged(MainActivity.TAG), "icon on ready"));
        // hide() called twice off the UI thread, before the UI thread runs either
        IconAd called = new IconAd(activity);
        called.init();
        called.show();
        runFor(StandInAd.LOAD_MS);
        assertEquals(3, content.getChildCount());
        // Both hides come from a thread other than the main looper's. join waits for both before
        // runFor(0) runs whatever they left on the looper.
        Thread game = new Thread(() -> {
            called.hide();
            called.hide();
        });
        game.start();
        game.join();
        runFor(0);
        // Only one view goes, from 3 to 2, so the second hide removes nothing more.
        assertEquals(2, content.getChildCount());
    }
}
