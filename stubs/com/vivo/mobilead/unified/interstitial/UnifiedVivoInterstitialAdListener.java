package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK, not the SDK: hears an interstitial ad.
 */
public interface UnifiedVivoInterstitialAdListener {

    void onAdReady(boolean isVideo);

    void onAdClose();

    void onAdClick();

    void onAdShow();

    void onAdFailed(VivoAdError vivoAdError);
}
