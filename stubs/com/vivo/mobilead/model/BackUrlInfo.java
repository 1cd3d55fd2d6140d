package com.vivo.mobilead.model;

/**
 * Stand-in for the vivo ad SDK, not the SDK: where the user goes back to after an ad.
 */
public class BackUrlInfo {

    private final String url;
    private final String buttonName;

    public BackUrlInfo(String url, String buttonName) {
        this.url = url;
        this.buttonName = buttonName;
    }
}
