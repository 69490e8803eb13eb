/*
 * Holds one image of the card, filled by the injected image loader, and moves the whole view
 * sideways with a view animation whose listener tells the caller when the move ends. The getters
 * report the image's height and vertical place for layout work by the surrounding screens.
 */
package com.galdavan.accountcenter.ui.view;

import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.ImageLoader;

/**
 * The card face shown above the account screens; it slides in and out between screens.
 */
public class DigitalCardView extends FrameLayout {
    @Inject
    protected ImageLoader imageLoader;

    private final ImageView cardImage;

    public DigitalCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardImage = new ImageView(context);
        cardImage.setAdjustViewBounds(true);
        // Full width with adjusted bounds lets the image's height follow its aspect ratio.
        addView(cardImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (!isInEditMode()) {
            Injector.inject(this);
        }
    }

    public void setFrontImage(String url) {
        // The loading drawable shows until the image at url arrives; imageLoader is injected only
        // outside edit mode.
        imageLoader.loadImage(url, cardImage, R.drawable.adsnac_card_front_loading);
    }

    public void moveCardWithAnimation(int startX, int endX, int duration, Animation.AnimationListener listener) {
        // Offsets are pixels from the current place and y stays 0, so the card moves only
        // sideways; a view animation moves the drawing, not the layout position.
        TranslateAnimation animation = new TranslateAnimation(startX, endX, 0, 0);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }

    public int getHeightOfCardView() {
        // Both values are 0 until the image has been laid out.
        return cardImage.getHeight();
    }

    public int getPositionYCardView() {
        return (int) cardImage.getY();
    }
}
