package com.galdavan.accountcenter.model;

import com.galdavan.accountcenter.R;

/**
 *
 * Different types of animations that can occurs in the application
 *
 */
public enum TransitionType {

    /**
     * Each constant lists its animations in the order entry, exit, pop entry, pop exit, the same
     * order FragmentTransaction.setCustomAnimations takes them. Swapping two values makes the
     * screen animate the wrong way.
     */
    CROSSFADE                         (android.R.anim.fade_in, android.R.anim.fade_out,android.R.anim.fade_in,android.R.anim.fade_out),
    SLIDE_VERTICAL                    (R.anim.ads_slide_in_bottom, R.anim.ads_slide_out_bottom, R.anim.ads_slide_in_bottom, R.anim.ads_slide_out_bottom),
    /**
     * Only the first animation differs from SLIDE_VERTICAL; the exit and both pop animations are
     * the same.
     */
    SLIDE_VERTICAL_LONG               (R.anim.ads_slide_in_bottom_long, R.anim.ads_slide_out_bottom, R.anim.ads_slide_in_bottom, R.anim.ads_slide_out_bottom),
    SLIDE_VERTICAL_OUT                (R.anim.ads_slide_in_bottom_none, R.anim.ads_slide_out_bottom, R.anim.ads_slide_in_bottom, R.anim.ads_slide_out_bottom),
    SLIDE_HORIZONTAL                  (R.anim.ads_slide_in_right, R.anim.ads_slide_out_left, R.anim.ads_slide_in_left, R.anim.ads_slide_out_right),
    SLIDE_VERTICAL_FADE_POP           (R.anim.ads_slide_in_bottom, R.anim.ads_slide_out_bottom, android.R.anim.fade_in, android.R.anim.fade_out),
    SLIDE_VERTICAL_IN_VERTICAL_OUT    (R.anim.ads_slide_in_bottom, R.anim.ads_slide_out_bottom, R.anim.ads_slide_in_bottom, R.anim.ads_slide_out_bottom),
    /**
     * Pushing slides in from the bottom and out the top; popping runs the reverse direction with
     * the long variants.
     */
    SLIDE_VERTICAL_IN_VERTICAL_OUT_REVERSE(R.anim.ads_slide_in_bottom_interpolator, R.anim.ads_slide_out_top_interpolator, R.anim.ads_slide_in_top_long, R.anim.ads_slide_out_bottom_long),
    SLIDE_HORIZONTAL_TRANSACTIONS    (R.anim.ads_slide_in_right_transactions, R.anim.ads_slide_out_left, R.anim.ads_slide_in_left, R.anim.ads_slide_out_right),
    /**
     * 0 means no animation resource, so a transition built from this constant shows no animation.
     */
    DEFAULT                           (0,0,0,0);

    private int entryAnimationResource;
    private int exitAnimationResource;
    private int popEntryAnimationResource;
    private int popExitAnimationResource;


    /**
     * Create the TransitionType with the distinct animations needed for an Android FragmentTransition
     * @param entryAnimationResource
     * @param exitAnimationResource
     * @param popEntryAnimationResource
     * @param popExitAnimationResource
     */
    TransitionType(int entryAnimationResource, int exitAnimationResource, int popEntryAnimationResource, int popExitAnimationResource)
    {
        this.entryAnimationResource = entryAnimationResource;
        this.exitAnimationResource = exitAnimationResource;
        this.popEntryAnimationResource = popEntryAnimationResource;
        this.popExitAnimationResource = popExitAnimationResource;
    }

    /**
     * Get the forward entry animation for the enumerator
     * @return int animation resource
     */
    public int getEntryAnimationResource() {
        return entryAnimationResource;
    }

    /**
     * Get the forward exit animation for the enumerator
     * @return int animation resource
     */
    public int getExitAnimationResource() {
        return exitAnimationResource;
    }

    /**
     * Get the pop entry animation for the enumerator
     * @return int animation resource
     */
    public int getPopEntryAnimationResource() {
        return popEntryAnimationResource;
    }

    /**
     * Get the pop exit animation for the enumerator
     * @return int animation resource
     */
    public int getPopExitAnimationResource() {
        return popExitAnimationResource;
    }

}
