package com.galdavan.accountcenter.analytics;

import android.content.Context;
import android.os.Build;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.bus.interfaces.AnalyticReadyTracking;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.ITimeStampProvider;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.HashMap;
import java.util.List;

/**
 * Process-wide analytics front end that turns tracking calls into queued messages for the event
 * dispatcher. Calls are dropped while analyticsEnabled is false.
 */
public class AdobeAnalytics implements IAnalytics {

    private static final String TAG = "AdobeAnalytics";

    private static AdobeAnalytics instance = null;
    private static final Object lock = new Object();
    protected boolean initialized = false;
    protected boolean analyticsEnabled = true;

    protected static final String ACCOUNT_ID_KEY = "nac.accountId";
    protected static final String CAMPAIGN_ID_KEY = "nac.campaignId";

    private String campaignId;
    private String accountId;

    /**
     * currently-set URL to send Omniture messages
     */
    private String defaultDestination = "";

    protected ADSEventLogger adsEventLogger;
    protected ITimeStampProvider timeStamp;
    private Context context;
    private ADSNACPlugin plugin;
    protected ADSEventDispatcher eventDispatcher;
    private Utility utility;

    /**
     * Tracks an action with the given identifier
     *
     * @param actionType the action tracking id
     */
    @Override
    public void trackAction(String actionType) {
        if (analyticsEnabled) {
            // Queued for defaultDestination, which stays "" until initialize() succeeds.
            adsEventLogger.trackAction(actionType, getDataMap(actionType, actionType), defaultDestination);
            addToOmnitureStackTrace(actionType);
        }
    }

    /**
     * Tracks an action with the given identifier with the given analytics configuration
     * @param actionType the action tracking id
     * @param analyticsConfigurationId Identifies which endpoint the tracking call should use.
     */
    public void trackActionWithAnalyticsConfiguration(String actionType, String analyticsConfigurationId) {
        if (analyticsEnabled) {
            // Calls with an analytics configuration go to that configuration's URL and are not
            // added to the stack trace.
            String specificOmnitureDestination = utility.getOmnitureURL(analyticsConfigurationId);
            adsEventLogger.trackAction(actionType, getDataMap(actionType, actionType), specificOmnitureDestination);
        }
    }


    /**
     * Tracks an action with the given identifier and value
     *
     * @param actionType the action tracking id
     * @param value      the action tracking value.
     */
    @Override
    public void trackAction(String actionType, String value) {
        if (analyticsEnabled) {
            adsEventLogger.trackAction(actionType, getDataMap(actionType, value), defaultDestination);
            addToOmnitureStackTrace(actionType + "=" + value);
        }
    }

    public void trackActionWithAnalyticsConfiguration(String actionType, String value, String analyticsConfigurationId) {
        if (analyticsEnabled) {
            String specificOmnitureDestination = utility.getOmnitureURL(analyticsConfigurationId);
            adsEventLogger.trackAction(actionType, getDataMap(actionType, value), specificOmnitureDestination);
        }
    }

    /**
     * Default constructor.
     */
    public AdobeAnalytics(Context context) {
        // create the logger
        adsEventLogger = new ADSEventLogger(context);
        // Timestamps are ISO 8601 strings for the current time.
        timeStamp = new ITimeStampProvider() {

            @Override
            public String getCurrentTime() {
                return DateUtility.formatCurrentTimeAsIso8601();
            }
        };

        // set the context.
        this.context = context;

        // eventDispatcher
        eventDispatcher = new ADSEventDispatcher(context);
        utility = new Utility();
    }

    private void addToOmnitureStackTrace(String trackingValue) {

        if (plugin != null) {
            List<String> omnitureStackTrace = plugin.getOmnitureStackTrace();
            omnitureStackTrace.add(trackingValue);

            int size = omnitureStackTrace.size();
            // Only the newest 30 entries are kept.
            int MAX_STACK_SIZE = 30;

            if (size > MAX_STACK_SIZE) {
                // Removes the oldest entries from the highest index down, so earlier indexes stay
                // valid. With 32 entries, indexes 1 and then 0 are removed, leaving 30.
                for (int i = size - MAX_STACK_SIZE - 1; i >= 0; i--) {
                    omnitureStackTrace.remove(i);
                }
            }
        }
    }

    /**
     * Creates the map sent with each tracking call: plugin version, timestamp, logo tier,
     * the tracked key and value, offline flag, campaign id and account id.
     *
     * @return map containing the data.
     */
    private HashMap<String, Object> getDataMap(String key, String value) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("nac.Plugin", "3.28.1");
        data.put("nac.timeStamp", timeStamp.getCurrentTime());

        String status = null;
        // The logo tier is set only when the account has rewards data and a retailer name, e.g.
        // "NAC:scheme:tier", or "NAC:scheme" when there is no tier name.
        if (plugin != null && plugin.getAccount() != null && plugin.getAccount().getMosaicRewards() != null) {
            String tierName = plugin.getAccount().getMosaicRewards().getCurrentLevelDescription();
            String scheme = plugin.getADSKey().getRetailerName();

            if (!StringUtility.isNullOrEmpty(scheme)) {
                if (!StringUtility.isNullOrEmpty(tierName)) {
                    status = String.format("NAC:%s:%s", scheme, tierName);
                } else {
                    status = String.format("NAC:%s", scheme);
                }

                data.put("nac.logoTier", status);
            }
        }

        // A null or empty key adds no entry; trackState passes null.
        if (!StringUtility.isNullOrEmpty(key)) {
            data.put(key, value);
        }

        if (plugin != null && plugin.isOffline()) {
            data.put("nac.offlineActivity", "NAC:Offline");
        }

        if (!StringUtility.isNullOrEmpty(campaignId)) {
            data.put(CAMPAIGN_ID_KEY, campaignId);
        }

        if (!StringUtility.isNullOrEmpty(accountId)) {
            data.put(ACCOUNT_ID_KEY, accountId);
        }
        return data;
    }

    /**
     * Gets the (singleton) instance of the AdobeAnalytics.
     *
     * @return the one and only instance of the AdobeAnalytics
     */
    public static AdobeAnalytics getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        synchronized (lock) {
            if (instance == null) {
                instance = new AdobeAnalytics(context);
            }
            return instance;
        }
    }

    private void initialize(String configString) {
        // setup the dispatcher cause it needs it
        if (configString == null || configString.isEmpty() || configString.equalsIgnoreCase(eventDispatcher.getConfigString())) {
            // no config information to initialize with
            // perhaps we're already initialized?
            if (!initialized) {
                // if we're not initialized, then we need to shut things off
                analyticsEnabled = false;
            }
            return;
        }

        // Stopped before the URL changes and started again afterwards, so no run uses a half-set
        // URL.
        eventDispatcher.stopMessageDispatcher();
        defaultDestination = eventDispatcher.initializeUrl(configString);
        initialized = true;
        analyticsEnabled = true;
        eventDispatcher.startMessageDispatcher();

        Utility.getAID(context);
    }

    @Override
    public void destroy() {
        if (eventDispatcher != null) {
            eventDispatcher.stopMessageDispatcher();
        }
    }

    @Override
    public String getAccountId() {
        return this.accountId;
    }

    @Override
    public String getCampaignId() {
        return campaignId;
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void onConfigurationSuccess(String omnitureString) {
        // initialize the adobe analytics
        initialize(omnitureString);
        // track plugin and os version
        trackAction("nac.Plugin", "3.28.1");
        trackAction("nac.SystemOSVersion", Build.VERSION.RELEASE);

        if (plugin != null) {
            plugin.onAnalyticReadyForTracking(new AnalyticReadyTracking());
        }
    }

    @Override
    public void reInitialize(String omnitureString) {
        initialize(omnitureString);
    }

    @Override
    public void removeAccountId() {
        // Set to "" rather than null; getDataMap leaves out empty ids in both cases.
        this.accountId = "";
    }

    @Override
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public void setCampaignId(String campaignId) {
        // Campaign ids are cut to their first 255 characters.
        if (campaignId != null && campaignId.length() > 255) {
            // truncate the campaign
            campaignId = campaignId.substring(0, 255);
        }
        this.campaignId = campaignId;
    }

    public void setPlugin(ADSNACPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void start() {
        // restart the dispatcher

        if (eventDispatcher != null) {
            // Stop before start cancels the pending repeat, so two repeat chains do not run side
            // by side.
            eventDispatcher.stopMessageDispatcher();
            eventDispatcher.startMessageDispatcher();
        }
    }

    /**
     * Tracks a screen with the given identifier
     *
     * @param screenName the screen tracking id
     */
    @Override
    public void trackState(String screenName) {
        if (analyticsEnabled) {
            adsEventLogger.trackState(screenName, getDataMap(null, null), defaultDestination);
            addToOmnitureStackTrace(screenName);
        }

    }

    public void trackStateWithAnalyticsConfiguration(String screenName, String analyticsConfigurationId) {
        if (analyticsEnabled) {
            String specificOmnitureDestination = utility.getOmnitureURL(analyticsConfigurationId);
            adsEventLogger.trackState(screenName, getDataMap(null, null), specificOmnitureDestination);
        }
    }

}
