/*
 * Builds a personalised rewards-tier message from a configured template and the current account.
 * getMessage chooses the template. With no next tier described, the account is treated as top tier
 * and is told how many points keep its current tier; otherwise it is told the points and spend
 * needed for the next tier. Each branch reads its template from configMapper, fills named tokens
 * through TemplateString and returns the result.
 */
package com.galdavan.accountcenter.ui.common;

import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.TemplateString;

public class TierLevelMessageBuilder {

    @Inject
    ADSNACPlugin plugin;
    @Inject
    protected ConfigMapper configMapper;

    public TierLevelMessageBuilder() {
        Injector.inject(this);
    }

    private String getHighestTierMessage() {
        String msg = configMapper.get("maintainTierLevelMessage").toString();

        Account account = plugin.getAccount();

        // A missing profile or name yields an empty first name instead of null, so the First_Name
        // token is still replaced.
        String firstName = account != null && account.getProfile() != null && account.getProfile().getName() != null
                ? account.getProfile().getName().getFirstName() : "";
        String pointsToMaintainTierLevel = new StringUtility().formatIntegerToWholeNumber(account != null ?
                account.getMosaicRewards().getPointsToMaintainLevel() : null);
        String currentTierLevel = account != null ? account.getMosaicRewards().getCurrentLevelDescription() : "";

        msg = TemplateString.with(msg)
                .replace("First_Name", firstName)
                .replace("Amount_To_Maintain_Tier_Level", pointsToMaintainTierLevel)
                .replace("Current_Tier_Level", currentTierLevel)
                .done();

        return msg;
    }

    private String getNonHighestTierMessage() {
        String msg = configMapper.get("nextTierLevelMessage").toString();
        Account account = plugin.getAccount();

        String firstName = account != null && account.getProfile() != null && account.getProfile().getName() != null
                ? account.getProfile().getName().getFirstName() : "";
        String pointsUntilNextTier = new StringUtility().formatIntegerToWholeNumber(account != null ?
                account.getMosaicRewards().getPointsRequiredNextLevel() : null);
        String spendUntilNextTier = new StringUtility().formatIntegerToWholeNumber(account != null ?
                account.getMosaicRewards().getSpendRequiredNextLevel() : null);
        String nextTierLevel = account != null ? account.getMosaicRewards().getNextLevelDescription() : "";


        msg = TemplateString.with(msg)
                .replace("First_Name", firstName)
                .replace("Amount_To_Next_Tier_Level", pointsUntilNextTier)
                .replace("Spend_Required_Next_Level", spendUntilNextTier)
                .replace("Next_Tier_Level", nextTierLevel)
                .done();

        return msg;
    }

    public String getMessage() {

        // No account means no message: callers get null, not an empty string.
        if (plugin.getAccount() == null) {
            return null;
        }

        else if (StringUtility.isNullOrEmpty(plugin.getAccount().getMosaicRewards().getNextLevelDescription())) {
            // A null or empty next-level description marks the top tier. For example, a member
            // whose next level description is "" gets the maintain-tier template, while one with a
            // non-empty value gets the next-tier template.
            return getHighestTierMessage();
        } else {
            return getNonHighestTierMessage();
        }



    }
}
