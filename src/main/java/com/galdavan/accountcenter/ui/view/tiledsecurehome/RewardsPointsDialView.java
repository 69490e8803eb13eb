/*
 * Draws a rewards dial whose fill shows how far the current account's earned points go toward the
 * next reward, with an icon sized inside it. Construction injects dependencies, registers on the
 * event bus and inflates the layout. After that, a SetRewardsDialRequest event either animates the
 * dial to its new fill or sets the fill angle at once. Both paths read the rewards from the
 * plugin's account and turn them into a 0–100 percentage through calculateFillPercentage. Each
 * measure pass resizes the icon from the dial's measured size, and setConfiguration passes the
 * dial colors and icon image key down to the child views.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import ads.com.squareup.otto.Subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.SetRewardsDialRequest;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.MosaicRewards;
import com.galdavan.accountcenter.ui.animation.DialAnimation;
import com.galdavan.accountcenter.ui.view.ADSAnimatedDialView;
import com.galdavan.accountcenter.ui.view.ADSImageView;
import com.galdavan.accountcenter.ui.view.ADSRelativeLayoutBase;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

public class RewardsPointsDialView extends ADSRelativeLayoutBase {
    /**
     * Bounds of the fill percentage; MAXIMUM_VALUE also divides the percentage back into a
     * fraction of the dial's arc in setDialWithoutAnimating.
     */
    private static final float MINIMUM_VALUE = 0f;
    private static final float MAXIMUM_VALUE = 100f;
    private static final int ANIMATION_DURATION = 1250;
    /**
     * Fraction of the dial's measured width and height that the icon takes.
     */
    private static final Double DIAL_ICON_SCALE = .45;

    private ADSImageView iconView;
    private ADSAnimatedDialView dialView;

    public RewardsPointsDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor no injection or inflation happens, so the child view fields stay
        // null there.
        if(!isInEditMode()) {
            initializeView(context);
        }
    }

    public RewardsPointsDialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(!isInEditMode()) {
            initializeView(context);
        }
    }

    private void animateDial(){
        MosaicRewards rewards = getRewardsFromPlugin();
        if(rewards != null)
        {
            final Integer rewardsToNextReward = rewards.getPointsRequiredNextReward();
            final Integer rewardsEarned = getRewardsFromPlugin().getCurrentTotalPointsAvailable();
            // Only the percentage goes to DialAnimation, whereas setDialWithoutAnimating converts
            // it to an angle itself.
            float newValue = calculateFillPercentage(rewardsToNextReward, rewardsEarned);

            Animation anim = new DialAnimation(dialView, newValue);
            anim.setDuration(ANIMATION_DURATION);

            dialView.startAnimation(anim);
        }
    }

    /**
     * Returns null when the plugin has no account; both callers then leave the dial unchanged.
     */
    private MosaicRewards getRewardsFromPlugin(){
        final Account account = plugin.getAccount();
        if(account != null) {
            return account.getMosaicRewards();
        } else{
            return null;
        }
    }

    private void initializeView(Context context) {
        Injector.inject(this);
        // Registration happens at construction rather than on attach, so request events can reach
        // the view from then on.
        bus.register(this);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater != null)
        {
            inflater.inflate(R.layout.ads_view_rewards_points_dial, this);
        }

        // Both lookups depend on the layout inflated above; if the inflater was null they find
        // nothing and return null.
        dialView = (ADSAnimatedDialView)findViewById(R.id.adsnac_rewards_animated_dial);
        iconView = (ADSImageView)findViewById(R.id.adsnac_rewards_dial_icon);
    }

    private void scaleRewardsIcon(){
        // Must run first: it replaces the icon's layout params, so sizes set before it would be
        // discarded.
        setImagePosition();
        // Example: a 200 by 200 px dial gives a 90 by 90 px icon; intValue truncates, so a 201 px
        // side gives 90 from 90.45.
        Double height = dialView.getMeasuredHeight() * DIAL_ICON_SCALE;
        Double width = dialView.getMeasuredWidth() * DIAL_ICON_SCALE;

        iconView.getLayoutParams().height = height.intValue();
        iconView.getLayoutParams().width = width.intValue();
    }

    private void setDialWithoutAnimating(){
        MosaicRewards rewards = getRewardsFromPlugin();
        if(rewards != null)
        {
            final Integer rewardsToNextReward = rewards.getPointsRequiredNextReward();
            final Integer rewardsEarned = getRewardsFromPlugin().getCurrentTotalPointsAvailable();
            float newValue = calculateFillPercentage(rewardsToNextReward, rewardsEarned);
            // Maps the percentage onto the dial's arc: with a container angle of 270 and 75
            // percent, the fill is 270 × 0.75 = 202.5.
            float fillAngle = dialView.getContainerAngle() * (newValue / MAXIMUM_VALUE);
            dialView.setFillAngle(fillAngle);
        }
    }

    private void setImagePosition(){
        // New params with wrap-content size and a 20 dp top margin; scaleRewardsIcon overwrites
        // the size right after.
        ViewGroup.MarginLayoutParams marginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginParams.setMargins(0, Utility.dpToPx(20), 0, 0);
        iconView.setLayoutParams(marginParams);
    }

    /**
     * Computes points earned as a share of earned plus still required, times 100, clamped to
     * 0–100; for example 750 earned and 250 required give 750 / 1000 × 100 = 75.
     */
    public float calculateFillPercentage(Integer rewardsToNextReward, Integer rewardsEarned) {
        try {
            // A negative remaining count is treated as a full dial.
            if(rewardsToNextReward < 0){
                return MAXIMUM_VALUE;
            }
            // Working in float avoids integer division and keeps the sum below from overflowing
            // int.
            float value = rewardsEarned;
            final float rewardsRequired = rewardsToNextReward;

            float returnValue = (value / (rewardsRequired+rewardsEarned)) * MAXIMUM_VALUE;
            // When both counts are zero the division gives NaN, which fails this comparison and
            // becomes 0.
            returnValue = returnValue > 0 ? returnValue : MINIMUM_VALUE;
            returnValue = returnValue < MAXIMUM_VALUE ? returnValue : MAXIMUM_VALUE;
            return returnValue;
        } catch(Exception npe){
            return MINIMUM_VALUE;
        }
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attributeSet) {
        // Declares the attributes this view reads, with the font size defaulting to "12";
        // setConfiguration looks values up by these same styleable indices.
        return ViewConfiguration.Builder.createViewConfiguration(attributeSet, R.styleable.RewardsPointsDialView)
                .withAttributeKey(R.styleable.RewardsPointsDialView_dialBackgroundStyleKey)
                .withAttributeKey(R.styleable.RewardsPointsDialView_dialColorStyleKey)
                .withAttributeKey(R.styleable.RewardsPointsDialView_imageURLContentKey)
                .withAttributeKey(R.styleable.RewardsPointsDialView_textColorStyleKey)
                .withAttributeKeyAndDefault(R.styleable.RewardsPointsDialView_fontSize, "12")
                .build();
    }

    @Subscribe
    public void onAnimateRewardsDialRequest(SetRewardsDialRequest request){
        if(request.shouldAnimate()){
            animateDial();
        } else{
            setDialWithoutAnimating();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Skipped in edit mode, where the child views were never looked up.
        if(!isInEditMode()){
            scaleRewardsIcon();
        }
    }

    @Override
    public void setConfiguration(Map<Integer, String> attributeMap) {
        ADSAnimatedDialView.DialColors colors  = new ADSAnimatedDialView.DialColors(
                attributeMap.get(R.styleable.RewardsPointsDialView_dialColorStyleKey),
                attributeMap.get(R.styleable.RewardsPointsDialView_dialBackgroundStyleKey));
        dialView.setColors(colors);
        // The image key goes into the icon's parent overrides under ADSImageView's own index, not
        // onto the icon directly.
        iconView.getParentOverrides().put(R.styleable.ADSImageView_imageURLContentKey,
                attributeMap.get(R.styleable.RewardsPointsDialView_imageURLContentKey));
    }
}
