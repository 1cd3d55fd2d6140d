package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

/**
 * Stand-in for the vivo ad SDK, not the SDK: what its ad classes share. A load answers after
 * LOAD_MS on the main looper, like a network request; a shown ad is a plain dialog.
 */
public abstract class StandInAd {

    public static final long LOAD_MS = 500;

    protected final Activity activity;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected StandInAd(Activity activity) {
        this.activity = activity;
    }

    /**
     * After LOAD_MS: failed when the device has no active network, else ready.
     */
    protected void answer(Runnable ready, Consumer<VivoAdError> failed) {
        handler.postDelayed(() -> {
            ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            // This fails only without a connected network, and always after exactly LOAD_MS. The
            // vivo SDK answers when its request returns and can fail even online, as when no ad
            // fills.
            if(network != null && network.isConnected()){
                ready.run();
            }else{
                failed.accept(new VivoAdError(402, "no active network"));
            }
        }, LOAD_MS);
    }

    /**
     * Shows the ad in a dialog; onClose runs when the user closes it.
     */
    protected void showDialog(Activity activity, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle("ad");
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }

    /**
     * Takes a shown ad's view off the screen.
     */
    protected static void remove(View view) {
        if(view != null && view.getParent() != null){
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
