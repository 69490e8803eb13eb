/*
 * Animation listener that acts only when the animation ends: it then posts
 * SetRewardsDialRequest(true) on the bus resolved from the injector.
 */
package com.galdavan.accountcenter.ui.animation;

import ads.com.squareup.otto.Bus;

import android.view.animation.Animation;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.SetRewardsDialRequest;
import com.galdavan.accountcenter.ui.securehome.SecureHome;

/**
 * Once the account home has slid in, the rewards dial fills with an animation.
 */
public class AnimateDialAnimationListener implements Animation.AnimationListener {
    private final SecureHome secureHome;

    public AnimateDialAnimationListener(SecureHome secureHome) {
        this.secureHome = secureHome;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The bus is looked up when the animation ends rather than held in a field, so this
        // listener needs no injection of its own.
        Injector.resolve(Bus.class).post(new SetRewardsDialRequest(true));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
