/*
 * Shows the account's total available rewards points with the plural currency label and, when
 * configuration enables it, a message with the number of available rewards certificates. The
 * constructor injects dependencies, inflates the layout and fills the text once; the certificate
 * message is configured then only if the certificates manager already has a response. Certificate
 * data that comes later arrives as a RewardsCertificateDataUpdatedEvent. It reaches the view only
 * between onAttachedToWindow and onDetachedFromWindow, where the view registers and unregisters on
 * the bus.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.MosaicRewards;
import com.galdavan.accountcenter.rewards.RewardsCertificateDataUpdatedEvent;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.TemplateString;
import com.galdavan.accountcenter.utility.Utility;

public class RewardsPointsView extends LinearLayout  {
    @Inject protected Bus bus;
    @Inject protected ADSNACPlugin plugin;
    @Inject protected ConfigMapper configMapper;
    @Inject protected RewardsCertificatesManager rewardsCertificatesManager;

    private String currencyType;
    private TextView rewardsPoints;
    private TextView availableRewards;

    public RewardsPointsView(Context context) {
         super(context);
        if(!isInEditMode()) {
            initializeView(context);
        }
    }

    public RewardsPointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            initializeView(context);
        }
    }

    public RewardsPointsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(!isInEditMode()) {
            initializeView(context);
        }
    }

    private void configureAvailableRewardsMessage() {
        // With the flag off nothing here changes, so the message view keeps whatever visibility
        // the layout gives it.
        if(configMapper.get("nativeEnableCertPresentment").toBoolean()) {
            // Collapses the points text's own height, adds 8 dp of top padding and gives it layout
            // weight 1 within this LinearLayout.
            rewardsPoints.setHeight(0);
            rewardsPoints.setPadding(0,Utility.dpToPx(8), 0,0);
            rewardsPoints.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));

            availableRewards.setVisibility(VISIBLE);
            availableRewards.setText(Html.fromHtml(getAvailableRewardsMessage()));
        }
    }

    private void findTextViews() {
        rewardsPoints = (TextView) findViewById(R.id.adsnac_tiled_securehome_rewards_points);
        availableRewards = (TextView) findViewById(R.id.adsnac_tiled_securehome_available_rewards_message);
    }

    private String getAvailableRewardsMessage() {
        final String messageWithTypes = configMapper.get("secureHomeRewardsAvailableCertificate").toString("");
        // The doubled percent signs survive this first format as "%d %s", so the result is itself
        // a format string; with color #336699 it becomes <b><font color="#336699">%d
        // %s</font></b>.
        final String certificateFormat = String.format("<b><font color=\"%s\">%%d %%s</font></b>", configMapper.get("primaryBrandColor").toString());
        // The certificate count is kept as a string and parsed back to int for the label choice
        // and the second format.
        final String numberOfCertificates = String.valueOf(rewardsCertificatesManager.getAvailableRewardsCertificates().size());
        final String certificateLabel = getCertificateLabel(Integer.valueOf(numberOfCertificates));

        // The "certificates" placeholder in the configured text becomes the bold, colored count
        // and label; for example a count of 2 gives "2" followed by the plural label.
        return TemplateString.with(messageWithTypes)
                    .replace("certificates", String.format(certificateFormat, Integer.valueOf(numberOfCertificates), certificateLabel))
                    .done();
    }

    private String getCertificateLabel(int numberOfCertificates) {
        // Only exactly one certificate uses the singular label; zero and larger counts use the
        // plural.
        if (numberOfCertificates == 1) {
            return configMapper.get("secureHomeRewardsTypeSingular").toString();
        } else {
            return configMapper.get("secureHomeRewardsTypePlural").toString();
        }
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

        LayoutInflater inflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into this view, which findTextViews needs in order to find the
        // two text views.
        inflater.inflate(R.layout.ads_view_rewards_points, this);

        setRewardsContent();
    }

    private void setRewardsContent(){
        final StringUtility stringUtility = new StringUtility();
        MosaicRewards rewards = getRewardsFromPlugin();
        // The points text is empty when the account has no rewards data, but the currency label is
        // still shown.
        String rewardsPointsText = rewards != null ? stringUtility.formatIntegerToWholeNumber(rewards.getCurrentTotalPointsAvailable()) : "";
        currencyType = configMapper.get("currencyTypePlural").toString("");

        // Must run before configureAvailableRewardsMessage, which uses both text view fields.
        findTextViews();
        // Covers certificate data already loaded at construction; data that arrives later comes
        // through the bus event.
        if(rewardsCertificatesManager.hasReceivedResponse()) {
            configureAvailableRewardsMessage();
        }

        // The points are shown enlarged, and the currency label follows a space at a doubly
        // reduced size.
        rewardsPoints.setText(stringUtility.formatStringAsHtml("<big>" + rewardsPointsText + "</big>" + "<small><small> " + currencyType + "</small></small>"));
        rewardsPoints.setTextColor(configMapper.get("bodyColor").toColor());
    }

    @Subscribe
    public void onRewardsCertificateDataUpdatedEvent(final RewardsCertificateDataUpdatedEvent event) {
        // Looks the text views up again before reusing the same message setup as construction.
        findTextViews();
        configureAvailableRewardsMessage();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!isInEditMode()) {
            bus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detach, mirroring the registration in
        // onAttachedToWindow.
        if(!isInEditMode()) {
            bus.unregister(this);
        }
        super.onDetachedFromWindow();
    }
}
