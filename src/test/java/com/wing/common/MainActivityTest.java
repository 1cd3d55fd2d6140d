package com.wing.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.gzzx.ldxyx.vivo.R;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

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

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void runFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void closeLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        runFor(0);
    }

    private List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private int evaluated(String script) {
        return Collections.frequency(logged(Cocos2dxJavascriptJavaBridge.TAG), "evalString: " + script);
    }

    private void noNetwork() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
    }

    @Test
    public void appStartsTheFourAds() {
        MainActivity activity = start();
        assertTrue(activity.findViewById(R.id.ad_container) instanceof ViewGroup);
        runFor(StandInAd.LOAD_MS);
        List<String> log = logged(MainActivity.TAG);
        assertTrue(log.containsAll(List.of("banner init", "inter init", "reward init",
                "banner on ready", "inter onAdReady", "reward onAdReady")));
        assertFalse(log.contains("icon on ready"));
    }
}
