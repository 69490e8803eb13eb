/*
 * Handles the credit limit increase decision. It checks whether the account may request an
 * increase and, once a response arrives, writes the returned limits into the plugin's account,
 * records analytics and moves to the approved or not-approved screen. handleCliSuccessResponse
 * calls updatePluginCreditLimit before navigating. Whenever an account is present, that update
 * marks the request as made, so isEligible reports false afterwards for the same account object.
 */
package com.galdavan.accountcenter.ui.creditlimitincrease;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.response.common.CreditLimit;
import com.galdavan.accountcenter.network.model.response.creditlimitincrease.CreditLimitIncrease;
import com.galdavan.accountcenter.network.model.response.creditlimitincrease.CreditLimitIncreaseResponse;
import com.galdavan.accountcenter.utility.StringUtility;

public class CreditLimitIncreaseManager {

    /**
     * Status codes are compared case-insensitively against the response. Only the approved code is
     * tested, so declined, pending or any other value takes the not-approved path.
     */
    protected static String CLI_REQUEST_STATUS_APPROVED = "A";
    protected static String CLI_REQUEST_STATUS_DECLINED = "D";
    protected static String CLI_REQUEST_STATUS_PENDING = "P";

    protected Bus bus;
    protected ADSNACPlugin plugin;
    protected IAnalytics mAnalytics;
    protected ConfigMapper configMapper;

    @Inject
    public CreditLimitIncreaseManager(Bus bus, ADSNACPlugin plugin, IAnalytics analytics, ConfigMapper configMapper) {

        this.bus = bus;
        this.plugin = plugin;
        this.mAnalytics = analytics;
        this.configMapper = configMapper;

        bus.register(this);
    }

    public boolean handleCliSuccessResponse(CreditLimitIncreaseResponse response, boolean isFromSettingsScreen) {

        // A missing response, inner response or increase detail returns false with no account
        // update, analytics or navigation, leaving the caller to handle the failure.
        if(response != null
                && response.getResponse() != null
                && response.getResponse().getCreditLimitIncreaseResponse() != null) {

            CreditLimitIncrease responseDetails = response.getResponse().getCreditLimitIncreaseResponse();
            updatePluginCreditLimit(responseDetails);

            if(responseDetails.getCliRequestStatus().equalsIgnoreCase(CLI_REQUEST_STATUS_APPROVED)) {
                // intValue drops any fraction, so a returned limit of 5500.75 is shown and tracked
                // as 5500.
                int newCreditLimit = responseDetails.getCreditLimit().intValue();

                mAnalytics.trackAction("nac.creditLimitIncreaseSubmission",
                        "NAC:CreditLimitIncrease:SubmittedApproved");
                mAnalytics.trackAction("nac.creditLimitIncreaseApprovedAmount", String.valueOf(newCreditLimit));
                mAnalytics.trackAction("nac.creditLimitIncreaseApproved");

                plugin.getFragmentController()
                        .changeFragments(ApprovedCreditLimitIncreaseFragment.newInstance(newCreditLimit, isFromSettingsScreen),
                                TransitionType.SLIDE_HORIZONTAL);
            }
            else {
                mAnalytics.trackAction("nac.creditLimitIncreaseSubmission",
                        "NAC:CreditLimitIncrease:SubmittedForReview");

                plugin.getFragmentController()
                        .changeFragments(DisapprovedCreditLimitIncreaseFragment.newInstance(isFromSettingsScreen),
                                TransitionType.SLIDE_HORIZONTAL);
            }
            return true;
        }
       else {
            return false;
        }

    }

    public boolean isEligible() {
        CreditLimit creditLimit = null;

        if(plugin.getAccount() != null) {
            creditLimit = plugin.getAccount().getCreditLimit();
        }

        // Checks run in order and stop at the first failure. No account or credit limit, either
        // config flag off, a request already made, or an eligibility indicator that does not parse
        // to true all give false.
        return creditLimit != null
                && isFeatureEnable()
                && !creditLimit.getCliRequested()
                && StringUtility.getBooleanFromString(creditLimit.getEligibilityIndicator());
    }

    public boolean isFeatureEnable() {
        return configMapper.get("enableCreditLimitIncrease").toBoolean() && configMapper.get("nacCreditLimitIncreaseEnabled").toBoolean();
    }


    /*
     * Note : The credit limit update is done only for approved status. For any other statuses no need to update credit Limit
     */
    public void updatePluginCreditLimit(CreditLimitIncrease responseDetails) {

        if(plugin.getAccount() == null || responseDetails == null) {
            return;
        }


        // Reuses the account's credit limit object when present, so the changes below alter it in
        // place; a new one is created only when none exists.
        CreditLimit creditLimit = plugin.getAccount().getCreditLimit() == null ? new CreditLimit() : plugin.getAccount().getCreditLimit();

        // New limits are copied only for an approved status on an account that already had
        // available credit. The previous available credit is saved first, for example 1200, before
        // the approved value replaces it.
        if(plugin.getAccount().getCreditLimit() != null &&
                plugin.getAccount().getCreditLimit().getAvailableCredit() != null &&
                responseDetails.getCliRequestStatus().equalsIgnoreCase(CLI_REQUEST_STATUS_APPROVED)) {
            creditLimit.setOldAvailableCredit(plugin.getAccount().getCreditLimit().getAvailableCredit());
            creditLimit.setCreditLimit(responseDetails.getCreditLimit());
            creditLimit.setAvailableCredit(responseDetails.getAvailableCreditLimit());
            creditLimit.setCashLimit(responseDetails.getCashLimit());
            creditLimit.setCashOpenToBuy(responseDetails.getCashOpenToBuy());
            creditLimit.setMaxCreditLimit(responseDetails.getMaxCreditLimit());

        } else {
            // Any other case records zero as the old available credit and leaves the other limits
            // unchanged.
            creditLimit.setOldAvailableCredit(0d);
        }

        creditLimit.setCliRequested(true);
        plugin.getAccount().setCreditLimit(creditLimit);
    }
}
