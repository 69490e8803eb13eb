/*
 * Shows how many points remain until the next reward, followed by the plural currency label.
 * Construction injects dependencies, registers on the event bus, inflates the layout and sets the
 * text once. Each AccountChanged event recomputes the text from the plugin's current account.
 * setConfiguration copies the text color key into both child text views and then applies the
 * configured font size, so it depends on initialization having found those views.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import ads.com.squareup.otto.Subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.AccountChanged;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.MosaicRewards;
import com.galdavan.accountcenter.ui.view.ADSRelativeLayoutBase;
import com.galdavan.accountcenter.ui.view.ADSTextView;
import com.galdavan.accountcenter.utility.StringUtility;

import java.util.Map;

public class RewardsTextPointsView extends ADSRelativeLayoutBase {
    protected ADSTextView rewardsTextView;
    protected ADSTextView rewardsTypeTextView;

    public RewardsTextPointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            initializeView(context);
        }
    }

    public RewardsTextPointsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(!isInEditMode()) {
            initializeView(context);
        }
    }

    private void applyFontSize() {
        // Read from the view configuration declared in getViewConfiguration, where it defaults to
        // "12".
        final String fontSize = viewConfiguration.getAttributeMap().get(R.styleable.RewardsTextPointsView_rewardsTextPointFontSize);
        // Keeps only digits and dots, so "14sp" becomes "14" and "12.5dp" becomes "12.5", always
        // applied as sp; a value with no digits leaves an empty string, which Float.valueOf
        // rejects with NumberFormatException.
        final String cleanedNumber = fontSize.replaceAll("[^\\d.]", "");
        rewardsTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(cleanedNumber));
        rewardsTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(cleanedNumber));
    }

    private String generatePointsText(){
        final StringUtility stringUtility = new StringUtility();
        MosaicRewards rewards = getRewardsFromPlugin();
        // Stays null when the account has no rewards data and is passed on to
        // formatIntegerToWholeNumber as null.
        Integer rewardsPointsText = rewards != null ? rewards.getPointsRequiredNextReward() : null;
        final String currencyType = configMapper.get("currencyTypePlural").toString("");

        return stringUtility.formatIntegerToWholeNumber(rewardsPointsText) + " " + currencyType;
    }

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
        bus.register(this);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(inflater != null)
        {
            inflater.inflate(R.layout.ads_view_rewards_text_points_view, this);
        }

        rewardsTextView = (ADSTextView)findViewById(R.id.adsnac_rewards_text_points_to_next_reward);
        rewardsTypeTextView = (ADSTextView)findViewById(R.id.adsnac_rewards_text_points_to_next_reward_type);
        setContent();
    }

    private void setContent(){
        // Guards against the number view being absent, as happens when the inflater was null.
        if(rewardsTextView != null) {
            // Only the number view is set here; this method never changes rewardsTypeTextView.
            rewardsTextView.setText(generatePointsText());
        }
    }

    public ADSTextView getRewardsTextView(){
        return rewardsTextView;
    }

    public ADSTextView getRewardsTypeTextView(){
        return rewardsTypeTextView;
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attributeSet) {
        return ViewConfiguration.Builder.createViewConfiguration(attributeSet, R.styleable.ADSTextView)
                .withAttributeKey(R.styleable.RewardsTextPointsView_textColorStyleKey)
                .withAttributeKeyAndDefault(R.styleable.RewardsTextPointsView_rewardsTextPointFontSize, "12")
                .build();
    }

    @Subscribe
    public void onAccountChanged(AccountChanged event){
        // Recomputes the text from the plugin's account at the time the event arrives; the event's
        // own contents are not read.
        setContent();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void setConfiguration(Map<Integer, String> attributeMap) {
        // Both views receive the same key, so the number and its label share one text color.
        rewardsTextView.getParentOverrides().put(R.styleable.RewardsPointsDialView_textColorStyleKey,
                attributeMap.get(R.styleable.RewardsPointsDialView_textColorStyleKey));
        rewardsTypeTextView.getParentOverrides().put(R.styleable.RewardsPointsDialView_textColorStyleKey,
                attributeMap.get(R.styleable.RewardsPointsDialView_textColorStyleKey));

        // Runs after the overrides and reads the font size from viewConfiguration rather than from
        // attributeMap.
        applyFontSize();
    }
}
