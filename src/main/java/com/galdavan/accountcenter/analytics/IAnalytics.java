package com.galdavan.accountcenter.analytics;

/**
 * What the SDK tracks: actions and screen states, with the campaign and account ids they carry.
 */
public interface IAnalytics {
    void trackAction(String actionType);

    void trackAction(String actionType, String value);

    void trackState(String screenName);

    void start();

    void destroy();

    String getCampaignId();

    void setCampaignId(String campaignId);

    String getAccountId();

    void setAccountId(String accountId);

    void removeAccountId();

    void onConfigurationSuccess(String omnitureString);

    void reInitialize(String omnitureString);
}
