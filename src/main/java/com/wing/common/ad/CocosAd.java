/*
 * Base for an ad tied to one Cocos activity. The constructor keeps the activity in a protected
 * field for subclasses, which supply all four steps.
 */
package com.wing.common.ad;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * An ad the game drives: init() once at start, then load(), show() and hide().
 */
public abstract class CocosAd {

    protected Cocos2dxActivity activity;

    public CocosAd(Cocos2dxActivity activity) {
        this.activity = activity;
    }

    public abstract void init();

    public abstract void load();

    public abstract void show();

    public abstract void hide();
}
