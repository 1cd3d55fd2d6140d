package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK, not the SDK: hears a rewarded video ad.
 */
public interface UnifiedVivoRewardVideoAdListener {

    void onAdReady();

    void onAdClose();

    void onAdClick();

    void onAdShow();

    void onAdFailed(VivoAdError vivoAdError);

    void onRewardVerify();
}
