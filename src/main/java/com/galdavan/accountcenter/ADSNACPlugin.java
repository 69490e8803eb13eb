/*
 * Acts as the account-center plugin's central object: the constructor builds and applies a
 * dependency graph through Injector, registers the instance on the otto Bus, and from then on the
 * injected collaborators (request factory, analytics, fragment controller, session helper,
 * configuration maps) are reached through this class. Session timing is held in two Handlers, one
 * posting a warning runnable and one posting a logout runnable, with delays derived from the
 * config mapper's nativeSessionLength and nativeReminderLength values in seconds. The last session
 * start and last touch dates persist in shared preferences through the fragment controller's
 * activity, so startApplicationSession must have stored a touch date before handleSessionOnResume
 * reads it. Bus events replace the content, style and functional maps and persist application
 * configuration, while the remaining members keep user, account and UI state and report launch
 * analytics.
 */
package com.galdavan.accountcenter;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;
import ads.javax.inject.Provider;
import ads.okhttp3.OkHttpClient;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.ConfigurationSuccess;
import com.galdavan.accountcenter.bus.SetBrightnessRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.bus.WorkflowRouter;
import com.galdavan.accountcenter.bus.interfaces.AnalyticReadyTracking;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.log.ADSFirebaseLogger;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.model.ContentMap;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.configuration.model.FunctionalMap;
import com.galdavan.accountcenter.configuration.model.StyleMap;
import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.configuration.settings.DeviceToken;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.model.Entry.RefreshToken;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.request.login.refreshtoken.RevokeRefreshTokenRequest;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.UserFlags;
import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationResponse;
import com.galdavan.accountcenter.services.SessionExtenderConfiguration;
import com.galdavan.accountcenter.services.SessionExtenderHelper;
import com.galdavan.accountcenter.ui.FragmentController;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.TemplateString;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.ADSFeature;
import com.galdavan.client.api.ADSShowConfig;
import com.galdavan.client.api.DismissalHandler;
import com.galdavan.client.api.Environment;
import com.galdavan.client.api.SsoHost;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Holds all plugin state on one instance; every injected field stays null until the constructor's
 * Injector.inject call has run.
 */
public class ADSNACPlugin {

    private final String TAG = ADSNACPlugin.class.getSimpleName();

    /**
     * Sentinel passed as the count-down time by the two-argument initializeSessionManager
     * overload.
     */
    private static final int INVALID_DIALOG_LENGTH = -1;
    /**
     * Placeholder name that getTimeOfDayMessage replaces with the caller's first name in the
     * salutation template.
     */
    private static final String TEMPLATE_FIRST_NAME = "First_Name";

    private Application application;
    private boolean authenticatedThroughSignIn;
    private Bitmap mvcBarcode;
    private boolean hasCalledUsageTrackingService;
    private Environment environment;
    private User user;
    /**
     * Built in the constructor from the API key, secret, retailer name and configuration name; the
     * config URL builders and onApplicationConfigurationChanged read it.
     */
    private ADSKey mADSKey;
    /**
     * Set from the requested feature in configureAndPresentFeature, or directly through
     * setInitialRoute.
     */
    private WorkflowRegistry initialRoute;
    private boolean certificateCardBounced;
    private List<Bitmap> lstCertificatesBitmaps;

    /**
     * Filled by Injector.inject in the constructor from the module created in buildObjectGraph.
     */
    @Inject
    protected OkHttpClient client;

    @Inject
    protected RequestFactory requestFactory;

    @Inject
    protected IAnalytics mAnalytics;

    @Inject
    protected Bus bus;

    @Inject
    protected Calendar calendar;

    /**
     * Only its null check is used here, to decide whether scheduleNextSessionExtension updates the
     * configuration expire time.
     */
    @Inject
    protected Functional functional;

    @Inject
    protected ADSFirebaseLogger adsFirebaseLogger;

    /**
     * Replaced by onConfigurationSuccess whenever a configuration response carries a non-null
     * functional part; returned by the deprecated getter.
     */
    @Inject
    protected Functional functionalConfiguration;

    /**
     * Replaced by onConfigurationSuccess only when the response's content map is non-empty; a null
     * field makes the content getters fall back to defaults or an empty map.
     */
    @Inject
    protected ContentMap contentMap;

    @Inject
    protected FunctionalMap functionalMap;

    @Inject
    protected ConfigMapper configMapper;

    @Inject
    protected SessionExtenderHelper sessionExtenderHelper;

    @Inject
    protected SignInManager signInManager;

    @Inject
    protected StyleMap styleMap;

    /**
     * Created lazily by setSessionWarningHandler and reused afterwards; while null,
     * stopSessionWarningHandler does nothing.
     */
    protected Handler sessionWarningHandler;
    /**
     * Created lazily by setSessionLogoutHandler; while null, stopSessionLogoutHandler does
     * nothing.
     */
    protected Handler sessionLogoutHandler;
    protected Utility utility = new Utility();
    protected List omnitureStackTrace = new ArrayList<String>();

    @Inject
    ApplicationConfigurationHelper applicationConfigurationHelper;

    @Inject
    PluginServices pluginServices;

    @Inject
    PluginManagers pluginManagers;

    /**
     * A Provider, so each getApplicationConfiguration call asks it afresh instead of holding one
     * instance.
     */
    @Inject
    protected Provider<ApplicationConfiguration> applicationConfiguration;

    @Inject
    protected FragmentController fragmentController;
    @Inject
    protected WorkflowRouter workflowRouter;

    @Inject
    protected IAnalytics analytics;

    private boolean isEmbedded;
    /**
     * Starts true for a new plugin instance and changes only through setIsFirstAttempt.
     */
    private boolean isFirstAttempt = true;

    /**
     * Stored by scheduleNextSessionExtension and read by both warning paths; the warning runnable
     * falls back to the helper's value when it is null, while showWarningHandler uses it as is.
     */
    protected SessionExtenderConfiguration.Configs sessionConfigType;
    private SsoHost ssoHost;
    private DismissalHandler dismissalHandler;
    /**
     * Created empty in the constructor so getDualParameters returns a table before any setter
     * call.
     */
    private Hashtable<String, Object> dualParameters;
    private Drawable clearFormIcon;
    private Drawable cleanIcon;
    private Drawable searchIcon;
    private String debugStackTrace;
    private boolean isOffline;
    private boolean pendingTransactionsSent = false;
    private boolean backgrounded;
    private boolean federatedLogin;
    private boolean showMVCDerogatoryAlert;
    private boolean showZeroBalanceAlert;
    /**
     * Epoch milliseconds at which the session plus reminder ends, written by
     * scheduleNextSessionExtension.
     */
    private long configurationExpireTime;

    /**
     * Set true in the constructor and cleared by trackVersionUpgrade, so launch events are
     * reported at most once per plugin instance.
     */
    boolean shouldTrackEvent;
    /**
     * Kept after buildObjectGraph so the config URL builders can ask it for the environment's base
     * URL.
     */
    private ADSNACModule module;

    /**
     * Retrieves the value for a specific key.
     * If the value does not exist then the default value is returned.
     * @param key
     * @param defaultValue
     * @return
     */
    public String getContentConfigurationValue(String key, String defaultValue){
        // The result comes from a containsKey check, so a key that is present with a null value
        // returns null, while an absent key or a null contentMap returns defaultValue. Example:
        // with no map loaded, ("title", "Hi") returns "Hi".
        String returnValue = null;
        if (contentMap != null){
            Map<String, String> valueMap = getContentConfigurationMap();
            if (valueMap.containsKey(key)){
                returnValue = valueMap.get(key);
            }
            else{
                returnValue = defaultValue;
            }
        }
        else{
            returnValue = defaultValue;
        }

        return returnValue;
    }

    /**
     * Retrieves the data
     * @param key
     * @return
     */
    public String getContentConfigurationValue(String key){
        // Passes null as the default, so an absent key or an unloaded content map yields null.
        return getContentConfigurationValue(key,null);
    }
    /**
     * This method is used to initialize AdsNACPlugin
     *
     * @param application
     * @param environment
     * @param apiKey
     * @param apiSecret
     * @param ssoHost
     * @param retailerName
     * @param configurationName
     */
    public ADSNACPlugin(Application application, Environment environment, String apiKey, String apiSecret, SsoHost ssoHost, String retailerName, String configurationName) {
        // Order matters here: the graph must exist before inject fills the fields, and bus and the
        // other injected fields are only usable after inject.
        this.application = application;
        this.environment = environment;

        mADSKey = new ADSKey(apiKey, apiSecret, retailerName, configurationName);
        this.ssoHost = ssoHost;

        // Replaces any earlier graph before this instance is injected.
        buildObjectGraph();

        dualParameters = new Hashtable<>();
        Injector.inject(this);
        stopSessionWarningHandler();
        stopSessionLogoutHandler();
        // Registers after injection because bus itself is injected; from here the @Subscribe
        // methods below receive posted events.
        bus.register(this);

        shouldTrackEvent = true;

        debugStackTrace = "";

        // Removes any stored EncryptedKey configuration each time a plugin is constructed.
        Configurator.deleteConfiguration(application, EncryptedKey.class);
    }

    /**
     * Builds an injection object graph.
     */
    private void buildObjectGraph() {
        // Calls Injector.destroy first, so Injector.init starts from a cleared injector when a
        // second plugin instance is built.
        sanitizeObjectGraph();
        module = new ADSNACModule(this);
        Injector.init(module, this);
    }

    /**
     * Clears all the configuration.
     * @param caller
     */
    public static void clearAllConfiguration(Context caller){
        // Static, so callers can wipe every stored configuration type and then all shared
        // preferences without constructing a plugin.
        Configurator.ClearConfiguration(caller, ApplicationConfiguration.class);
        Configurator.ClearConfiguration(caller, Functional.class);
        Configurator.ClearConfiguration(caller, ContentMap.class);
        Configurator.ClearConfiguration(caller, StyleMap.class);
        Configurator.ClearConfiguration(caller, FunctionalMap.class);
        Configurator.ClearConfiguration(caller, EncryptedKey.class);
        Configurator.ClearConfiguration(caller, User.class);
        Configurator.ClearConfiguration(caller, DeviceToken.class);
        Configurator.ClearConfiguration(caller, ReturningUser.class);
        Configurator.ClearConfiguration(caller, RefreshToken.class);
        SharedPrefUtility.clearSharedPreferences(caller);
    }

    private void logoutSessionEnded() {
        // Dismisses the session warning dialog and the last alert before posting the logout
        // request, so no stale dialog stays over the logged-out screen; the network work is left
        // to whichever bus subscriber handles LogoutRequest.
        if(bus != null && requestFactory != null) {
            sessionExtenderHelper.dismissWarningDialog();
            AlertDialogDisplayer.clearLastAlertDialog(AlertDialogDisplayer.lastAlertDialog);
            LogoutRequest logoutRequest = requestFactory.create(LogoutRequest.class);
            bus.post(logoutRequest);
        }
    }

    /**
     * Used by handleSessionOnResume when the user was idle for no longer than the session length,
     * re-arming the warning for the time that remains.
     */
    private void resumeSessionHandler(long currentTime){
        // The touch date is null when no activity is attached or nothing was saved, and getTime()
        // then throws, so this path relies on startApplicationSession having stored a date first.
        Date lastTouchEvent = getLastTouchEvent();
        // The session deadline is the last stored touch plus nativeSessionLength seconds, and
        // the warning is scheduled for what remains of it. Example: a touch at 1,000,000 ms, a
        // length of 300 s and a current time of 1,200,000 ms give 1,300,000 and a delay of 100,000
        // ms. A past deadline gives a negative delay, which the handler runs at once.
        long touchAndSessionLength = (lastTouchEvent.getTime() +
                (getConfigMapper().get("nativeSessionLength").toInt(0) * 1000));
        long timeNeededToExtend = touchAndSessionLength - currentTime;
        setSessionWarningHandler(timeNeededToExtend);
    }

    private void sanitizeObjectGraph() {
        Injector.destroy();
    }


    /**
     * Schedules the next session warning and updates the configuration expire time.
     *
     * @param inactiveTime
     * @param sessionConfigsForDialog
     */
    private void scheduleNextSessionExtension(final int inactiveTime, SessionExtenderConfiguration.Configs sessionConfigsForDialog) {
        // Both lengths are config values in seconds; their sum times 1000 becomes the expire time
        // offset. Example: a 300 s session and a 60 s reminder give now + 360,000 ms. The
        // multiplication happens in int before the result widens to long.
        if (functional != null) {

            final long timeAllowed = (getConfigMapper().get("nativeSessionLength").toInt(0) +
                    getConfigMapper().get("nativeReminderLength").toInt(0)) * 1000;
            setConfigurationExpireTime(System.currentTimeMillis() + timeAllowed);
        }
        // Stored for the warning runnable, which reads it when the delay elapses.
        sessionConfigType = sessionConfigsForDialog;
        // inactiveTime is in seconds; 300 becomes a 300,000 ms delay.
        setSessionWarningHandler(inactiveTime * 1000);
    }

    /**
     * Runs on the Looper of the thread that created sessionWarningHandler, and hands the session
     * config type's bytes to the helper, which decides what the warning does.
     */
    protected Runnable sessionWarningRunnable = new Runnable() {
        @Override
        public void run() {
            if (sessionConfigType == null) {
                sessionConfigType = applicationConfigurationHelper.getSessionConfigType();
            }

            if(sessionExtenderHelper !=null) {
                sessionExtenderHelper.handleSession(sessionConfigType.toBytes());
            }

        }
    };

    /**
     * Fires when the logout delay set by initializeDialogHandler elapses.
     */
    private Runnable sessionLogoutRunnable = new Runnable() {
        @Override
        public void run() {
            logoutSessionEnded();
        }
    };

    /**
     * This method is used to initialize AdsNACPlugin Session Manager
     *
     * @param inactiveTime
     * @param sessionConfigsForDialog
     */
    public void initializeSessionManager(final int inactiveTime,
                                         SessionExtenderConfiguration.Configs sessionConfigsForDialog) {
        // Forwards INVALID_DIALOG_LENGTH as the count-down time to the three-argument overload.
        initializeSessionManager(inactiveTime,INVALID_DIALOG_LENGTH,sessionConfigsForDialog);
    }
    /**
     * This method is used to initialize AdsNACPlugin Session Manager
     *
     * @param inactiveTime
     * @param confirmDialogCountDownTime
     * @param sessionConfigsForDialog
     */
    public void initializeSessionManager(final int inactiveTime,final int confirmDialogCountDownTime,
                                         final SessionExtenderConfiguration.Configs sessionConfigsForDialog) {
        // Scheduling, expire time and the stored config type are all handled by
        // scheduleNextSessionExtension.
        scheduleNextSessionExtension(inactiveTime, sessionConfigsForDialog);
    }

    /**
     * Stops the pending session warning.
     */
    public void stopSessionWarningHandler() {
        // Removes only a pending warning; the handler is kept so later schedules reuse it.
        if (sessionWarningHandler != null) {
            sessionWarningHandler.removeCallbacks(sessionWarningRunnable);
        }
    }

    /**
     * Stops the pending session logout.
     */
    public void stopSessionLogoutHandler() {
        // Removes only a pending logout; the handler is kept for reuse.
        if (sessionLogoutHandler != null) {
            sessionLogoutHandler.removeCallbacks(sessionLogoutRunnable);
        }
    }

    public void configureAndPresentFeature(final ADSFeature feature, FragmentActivity mContext, int containerId,
                                           DismissalHandler dismissalHandler, int configFlag, boolean isEmbedded) {
        // Enum valueOf throws IllegalArgumentException when the feature's registry name matches no
        // WorkflowRegistry constant, so nothing below runs for such a feature.
        this.initialRoute = WorkflowRegistry.valueOf(feature.toWorkflowRegistryName());
        this.dismissalHandler = dismissalHandler;
        this.isEmbedded = isEmbedded;

        // Reports the entry point as a deep link whose value is the feature name followed by
        // "_DL".
        analytics.trackAction("nac.DeepLink", String.format("%s_DL", feature.toString()));

        MessageFormat.format("Secure Flag {0}Set", isSecure() ? "" : "not ");
        // FLAG_SECURE is added only in the PROD environment, as decided by isSecure.
        if (isSecure()) {
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The fragment container is set before the configuration helper is initialized with
        // configFlag.
        fragmentController.setContainer(mContext, containerId, mContext.getSupportFragmentManager());
        applicationConfigurationHelper.initialize(configFlag);
    }

    public long getConfigurationExpireTime() {
        return configurationExpireTime;
    }

    public void setConfigurationExpireTime(long configurationExpireTime) {
        this.configurationExpireTime = configurationExpireTime;
    }

    /**
     * This method is used to remove account
     */
    public void removeAccountId() {
        mAnalytics.removeAccountId();
    }

    /**
     * Returns "" when there is no controller, no top back stack entry or no entry name.
     */
    public String getLastScreen(){
        String returnString = "";
        if (fragmentController != null ){
            if (fragmentController.getTopBackStackEntry() != null && fragmentController.getTopBackStackEntry().getName() != null)
            {
                returnString = fragmentController.getTopBackStackEntry().getName();
            }
        }
            return returnString;
    }

    public void displayDerogatoryAlert(final DialogInterface.OnClickListener alertListener)
    {
        // Title, message and button text come from the content map keys errorAlertTitle,
        // registrationAccountDerogatory and errorAlertOkAction, each null when absent; the screen
        // name argument falls back to "". Storing the dialog in lastAlertDialog lets
        // logoutSessionEnded clear it.
        AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(getFragmentController().getActivity(), getContentConfigurationMap().get("errorAlertTitle"), getContentConfigurationMap().get("registrationAccountDerogatory"), getContentConfigurationMap().get("errorAlertOkAction"), alertListener, getFragmentController() != null && getFragmentController().getTopBackStackEntry() != null && getFragmentController().getTopBackStackEntry().getName() != null  ? getFragmentController().getTopBackStackEntry().getName() : "" );
    }

    /**
     * Shows nothing unless the error asks to be shown; a non-empty title gives a one-button dialog
     * with the platform OK string, otherwise a plain OK alert carries only the message.
     */
    public void displayServiceErrorMessage(BaseServiceError errorEntry) {
        if (errorEntry.isShowError()) {
            if(!StringUtility.isNullOrEmpty(errorEntry.getErrorTitle())){
                AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(fragmentController.getActivity(), errorEntry.getErrorTitle(), errorEntry.getMessage(),
                        getApplication().getResources().getString(android.R.string.ok), null, getFragmentController() != null && getFragmentController().getTopBackStackEntry() != null && getFragmentController().getTopBackStackEntry().getName() != null  ? getFragmentController().getTopBackStackEntry().getName() : "");
            } else{
                AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOK(fragmentController.getActivity(), errorEntry.getMessage(), false, getFragmentController() != null && getFragmentController().getTopBackStackEntry() != null && getFragmentController().getTopBackStackEntry().getName() != null  ? getFragmentController().getTopBackStackEntry().getName() : "");
            }
        }
    }

    /**
     * Version and launch tracking waits for this bus event so analytics is ready when its actions
     * are sent.
     */
    @Subscribe
    public void onAnalyticReadyForTracking(AnalyticReadyTracking analyticReadyTracking) {
        trackVersionUpgrade();
    }

    /**
     * Each part is replaced only when present, and the maps only when non-empty, so a partial
     * response keeps the previously loaded values for the parts it omits.
     */
    @Subscribe
    public void onConfigurationSuccess(ConfigurationSuccess configurationSuccess) {
        ConfigurationResponse configurationResponse = configurationSuccess.getResponse();
        if(configurationResponse != null) {
            if (configurationResponse.getFunctional() != null)
                this.functionalConfiguration = configurationResponse.getFunctional();
            if (configurationResponse.getContentMap() != null)
                if (configurationResponse.getContentMap().size() > 0) {
                    this.contentMap = new ContentMap(configurationResponse.getContentMap());
                }
            if (configurationResponse.getStyleMap() != null) {
                if (configurationResponse.getStyleMap().size() > 0) {
                    this.styleMap = new StyleMap(configurationResponse.getStyleMap());
                }
            }
            if (configurationResponse.getFunctionalMap() != null) {
                if (configurationResponse.getFunctionalMap().size() > 0) {
                    this.functionalMap = new FunctionalMap(configurationResponse.getFunctionalMap());
                }
            }
        }
    }

    /**
     * Persists the changed configuration under this plugin's key and current environment.
     */
    @Subscribe
    public void onApplicationConfigurationChanged(ApplicationConfigurationChanged applicationConfigurationChanged) {
        Configurator.SaveConfiguration(getApplication(),getADSKey(), getEnvironment(), applicationConfigurationChanged.getApplicationConfiguration());
    }

    /**
     * Does nothing when no controller or activity is attached, since brightness is set on the
     * activity.
     */
    @Subscribe
    public void onSetBrightnessRequest(SetBrightnessRequest setBrightnessRequest) {
        if (getFragmentController() != null && getFragmentController().getActivity() != null) {
            Utility.setBrightness(getFragmentController().getActivity(), setBrightnessRequest.shouldIncrease);
        }
    }


    /**
     * This method is used to set the Account Id
     */
    public void setAccountId(String accountId) {
        mAnalytics.setAccountId(accountId);
    }

    public void printNACInformation(ADSShowConfig config, String screenName) {
        if (config != null && config.getActivity() != null) {
            String lev_appVersion = utility.getAppVersion(config.getActivity().getApplicationContext());
            String lev_environmentName = Objects.toString(environment);
            String lev_apiKey = mADSKey.getApiKey();
            String lev_misAppKey = mADSKey.getRetailerName();
            String lev_app_type = utility.getBuildVersion();
            String lev_androidMinsdkVersion = String.valueOf(utility.getTargetSDKVersion(config.getActivity()));
            String lev_androidDeviceSdkVersion = String.valueOf(utility.getDeviceOSVersion());
            String lev_deviceName = utility.getDeviceName();
            String lev_mnpEnvDateTimeStamp = mADSKey.getConfigurationVersionSignifier();
            boolean isEmbedded = config.isEmbedded();

        }
    }

    /**
     * Schedules the session logout after the given number of seconds.
     */
    public void initializeDialogHandler(int sessionErrorDialogShowingTime) {
        // The argument is in seconds; 45 schedules the logout after 45,000 ms.
        setSessionLogoutHandler(sessionErrorDialogShowingTime * 1000);
    }

    /**
     * Removes any pending logout before posting, so at most one logout is pending on this handler.
     */
    private void setSessionLogoutHandler(long delay) {
        if (sessionLogoutHandler != null) {
            sessionLogoutHandler.removeCallbacks(sessionLogoutRunnable);
        } else {
            sessionLogoutHandler = new Handler();
        }
        sessionLogoutHandler.postDelayed(sessionLogoutRunnable, delay);
    }

    // === Getters/Setters === //

    public ADSFirebaseLogger getADSFirebaseLogger() {
        return this.adsFirebaseLogger;
    }
    public ADSKey getADSKey() {
        return mADSKey;
    }

    public Account getAccount() {
        // Null-safe: returns null when no user is set.
        return getUser() != null ? getUser().getAccount() : null;
    }

    public Application getApplication() {
        return application;
    }

    public ApplicationConfiguration getApplicationConfiguration() {
        return applicationConfiguration.get();
    }

    public Bus getBus() {
        return bus;
    }

    public String getCampaignId() {
        return mAnalytics.getCampaignId();
    }

    public Drawable getCleanIcon() {
        return cleanIcon;
    }

    public Drawable getClearFormIcon() {
        return clearFormIcon;
    }

    public ConfigMapper getConfigMapper() {
        return configMapper;
    }

    /**
     * Adds a slash only when the base URL lacks one, then appends the config path, configuration
     * name, platform and language. Example: base B gives
     * B/config/combined/<name>/android/en/?cacheBuster=<uuid>. The random UUID makes each returned
     * URL distinct.
     */
    public String getConfigURL() {
        BaseConfigUrl baseUrl = module.provideBaseConfigUrl(environment);
        UUID uuid = UUID.randomUUID();
        return baseUrl.getUrl() + (!baseUrl.getUrl().endsWith("/") ? "/" : "") + "config/combined/"
                + mADSKey.getConfigurationName() + "/android/en/?cacheBuster=" + uuid;
    }

    /**
     * Returns the content configuration map, or an empty map if none is loaded.
     * @return
     */
    public Map<String, String> getContentConfigurationMap() {
        // Returns a new empty map when no content map is loaded, otherwise the map held by the
        // ContentMap.
        Map<String, String> valueMap = new HashMap<>();
        if (contentMap != null){
            valueMap = contentMap.getContentMap();
        }

        return valueMap;
    }

    public String getDebugStackTrace() {
        return debugStackTrace;
    }

    public DismissalHandler getDismissalHandler() {
        return dismissalHandler;
    }

    public Hashtable<String, Object> getDualParameters() {
        return dualParameters;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public FragmentController getFragmentController() {
        return fragmentController;
    }

    /**
     * The new functional configuration should be used from getFunctionalConfigurationMap
     *
     */
    @Deprecated
    public Functional getFunctionalConfiguration() {
        return functionalConfiguration;
    }

    /**
     *  Returns a map that contains values for a specific key.
     * @return
     */
    public Map<String, String> getFunctionalConfigurationMap() {
        // Returns a new empty map when no functional map is loaded, otherwise the map held by the
        // FunctionalMap.
        Map<String, String> valueMap = new HashMap<>();
        if (functionalMap != null){
            valueMap = functionalMap.getFunctionalMap();
        }

        return valueMap;
    }

    public WorkflowRegistry getInitialRoute() {
        return initialRoute;
    }

    /**
     * Returns the epoch (0 ms) when no start date can be read, which happens when no activity is
     * attached or nothing was saved.
     */
    public Date getLastSessionExpirationDate() {

        final Date lastSession = getLastSessionStartDate();

        if (lastSession == null) {
            return new Date(0L);
        }

        // Both lengths are seconds; example: a start at 1,000,000 ms with 300 s and 60 s gives an
        // expiration of 1,360,000 ms.
        final long timeAllowed = (getConfigMapper().get("nativeSessionLength").toInt(0) +
                getConfigMapper().get("nativeReminderLength").toInt(0)) * 1000;

        final long lastSessionExpireTimeMillis = lastSession.getTime() + timeAllowed;

        return new Date(lastSessionExpireTimeMillis);
    }

    /**
     * Reads the "last_session_start_time" preference; null when the controller or its activity is
     * missing or nothing was stored.
     */
    public Date getLastSessionStartDate() {
        Date date = null;
        if (getFragmentController() != null && getFragmentController().getActivity() != null) {
            date = SharedPrefUtility.getDateFromSharedPreferences(getFragmentController().getActivity(), "last_session_start_time");
        }
        return date;
    }

    /**
     * Reads the "last_touch_time" preference; null under the same conditions as the session start
     * date.
     */
    public Date getLastTouchEvent() {
        Date date = null;
        if (getFragmentController() != null && getFragmentController().getActivity() != null) {
            date = SharedPrefUtility.getDateFromSharedPreferences(getFragmentController().getActivity(), "last_touch_time");
        }
        return date;
    }

    public List<Bitmap> getLstCertificatesBitmaps() {
        return lstCertificatesBitmaps;
    }

    public Bitmap getMvcBarcode() { return mvcBarcode; }

    /**
     * Differs from getConfigURL by using "combined/" without the "config/" segment and by having
     * no language segment.
     */
    public String getNewConfigURL() {
        BaseConfigUrl baseUrl = module.provideBaseConfigUrl(environment);
        UUID uuid = UUID.randomUUID();
        return baseUrl.getUrl() + (!baseUrl.getUrl().endsWith("/") ? "/" : "") + "combined/"
                + mADSKey.getConfigurationName() + "/android/?cacheBuster=" + uuid;
    }

    public List getOmnitureStackTrace() {
        return omnitureStackTrace;
    }

    public Drawable getSearchIcon() {
        return searchIcon;
    }

    public SignInManager getSignInManager() {
        return signInManager;
    }

    public SsoHost getSsoHost() {
        // Returns a new StubSsoHost on each call while no host is set, so callers always receive a
        // non-null host.
        return ssoHost != null ? ssoHost : new StubSsoHost();
    }

    /**
     * Gets the style map from native.
     * @return
     */
    public Map<String, String> getStyleConfigurationMap() {
        Map<String, String> valueMap = new HashMap<>();
        if (styleMap != null){

            valueMap = styleMap.getStyleMap();
        }

        return valueMap;
    }

    /**
     * This method is used to get time of day message
     *
     * @return
     */
    public String getTimeOfDayMessage(String firstName) {
        // The hour comes from the injected Calendar: 3 to 11 selects the morning salutation, 12 to
        // 17 the afternoon one, and every other hour, such as 2 or 20, the evening one.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        String timeOfDayMessage;

        if (hour >= 3 && hour < 12) {
            timeOfDayMessage = getConfigMapper().get("salutationMorning").toString();
        } else if (hour >= 12 && hour < 18) {
            timeOfDayMessage = getConfigMapper().get("salutationAfternoon").toString();
        } else {
            timeOfDayMessage = getConfigMapper().get("salutationEvening").toString();
        }
        // Replaces the First_Name placeholder in the chosen template with firstName.
        timeOfDayMessage = TemplateString.with(timeOfDayMessage).replace(TEMPLATE_FIRST_NAME, firstName).done();
        return timeOfDayMessage;
    }

    public User getUser() {
        return this.user;
    }

    public WorkflowRouter getWorkflowRouter() {
        return workflowRouter;
    }

    /**
     * Called from onPause to keep track of the activity lifecycle.
     */
    public void handleSessionOnPause() {
        // Only forwards to the helper while a user is set.
        if (hasActiveUserSession()) {

            if(sessionExtenderHelper !=null) {
                sessionExtenderHelper.handleSessionOnPause();
            }
        }
    }

    /**
     * Needs a stored touch date, since getLastTouchEvent returning null makes getTime throw below.
     */
    public void handleSessionOnResume(long currentTime) {

        if (!hasActiveUserSession() || sessionExtenderHelper == null) {
            return;
        }

        int sessionLenSeconds = getConfigMapper().get("nativeSessionLength").toInt(0);
        long reminderLength = getConfigMapper().get("nativeReminderLength").toInt(0);

        // Idle time in whole seconds, truncated by integer division. Example with a 300 s session
        // and a 60 s reminder: 400 s idle logs out, 330 s shows the warning, and 200 s re-arms the
        // warning timer.
        long lastTouchEventSec = (currentTime - getLastTouchEvent().getTime()) / 1000;

        // 1. Session is ended when user leaves activity, resumes after reminder period ended.
        if (lastTouchEventSec > (sessionLenSeconds + reminderLength)) {
            logoutSessionEnded();
            showSessionEndedLogoutAlert();
        } else {
            // 2. Session reminder length and interact to reset the session timing
            if (lastTouchEventSec > sessionLenSeconds) {
                showWarningHandler(currentTime);
            } else {
                // 3. Session does not exceed timeouts
                resumeSessionHandler(currentTime);
            }
        }
    }

    /**
     * Needs sessionConfigType to be set, because its bytes are read before any other step.
     */
    private void showWarningHandler(long currentTime) {
        sessionExtenderHelper.showWarning(sessionConfigType.toBytes());

        Date lastTouchEvent = getLastTouchEvent();
        long touchAndSessionLength = (lastTouchEvent.getTime() +
                (getConfigMapper().get("nativeSessionLength").toInt(0) * 1000));
        // Milliseconds already spent past the session deadline, cast to int.
        int timeLeftAfterSessionNeedsExpired = (int) (currentTime - touchAndSessionLength);
        int reminderLength = (getConfigMapper().get("nativeReminderLength").toInt(0) * 1000);
        // The reminder left in seconds. Example: a touch at 1,000,000 ms and a 300 s session give
        // 1,300,000; at 1,330,000 ms that is 30,000 over, and a 60,000 ms reminder leaves (60,000
        // - 30,000) / 1000 = 30 s before logout.
        int dialogCountDownTime = (reminderLength - timeLeftAfterSessionNeedsExpired) / 1000;
        initializeDialogHandler(dialogCountDownTime);
    }

    /**
     * The alert has an empty title and its message and button text come from the content map keys
     * errorGlobalSessionExpired and errorAlertOkAction.
     */
    private void showSessionEndedLogoutAlert() {
        String lev_screenName = "";
        if (getFragmentController() != null && getFragmentController().getTopBackStackEntry() != null && getFragmentController().getTopBackStackEntry().getName() != null) {
            lev_screenName = getFragmentController().getTopBackStackEntry().getName();
        }

        AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(getFragmentController().getActivity(), "", getContentConfigurationMap().get("errorGlobalSessionExpired"), getContentConfigurationMap().get("errorAlertOkAction"), null, lev_screenName);
    }

    /**
     * A session counts as active whenever a user object is set; nothing else is checked.
     */
    public boolean hasActiveUserSession() {
        boolean isUserSessionActive = false;
        if (user != null) {
            isUserSessionActive = true;
        }
        return isUserSessionActive;
    }

    public boolean hasCalledUsageTrackingService() {
        return hasCalledUsageTrackingService;
    }

    public boolean hasCertificateCardBounced() {
        return certificateCardBounced;
    }

    /**
     * Returns the account's enrolled value only when every link from user to enrolled flag is
     * non-null, otherwise false.
     */
    public boolean hasEnrolled() {
        boolean toReturn = false;
        if (getUser() != null && getUser().getAccount()!= null &&
                getUser().getAccount().getMobileData()!= null && getUser().getAccount().getMobileData().getEnrolled()!= null) {
            toReturn = getUser().getAccount().getMobileData().getEnrolled();
        }
        else{
            toReturn = false;
        }
        return toReturn;
    }

    public boolean isAuthenticatedThroughSignIn() {
        return authenticatedThroughSignIn;
    }

    public boolean isBackgrounded() {
        return backgrounded;
    }

    /**
     * Indicates if the card is available for the user.
     * @return true if the card can be accessed.
     */
    public Boolean isCardEnabledForUser(){
        Boolean returnValue = false;

        if (getUser() != null && getUser().getAccount()!= null && getUser().getAccount().getBusinessRules() != null
                && getUser().getAccount().getBusinessRules().getUserFlags() != null)
        {
            UserFlags userFlags = getUser().getAccount().getBusinessRules().getUserFlags();
            String historyCode = "historyCode";
            String derogatoryStatus = "isDerogatoryStatus";
            String fctactTable = "fctactTable";
            String zeroCreditLimit = "isZeroCreditLimit";

            returnValue = (!userFlags.getBoolean(historyCode)) && (!userFlags.getBoolean(derogatoryStatus))
                    && (!userFlags.getBoolean(fctactTable)) && (!userFlags.getBoolean(zeroCreditLimit))
                    && (getUser().getAccount().getCreditLimit().getCreditLimit().doubleValue() != 0.0);

        }
        else{
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * Indicates if the card is enabled from native.
     * @return
     */
    public Boolean isCardEnabledInConfig(){
        // Defaults to false when the showMvcDigitalCard value cannot be read as a boolean.
        return getConfigMapper().get("showMvcDigitalCard").toBoolean(false);
    }

    /**
     * Indicates if card enrollment is allowed for the user.
     */
    public Boolean isCardEnrollmentEnabled(){
        Boolean returnValue = false;

        if (getUser() != null && getUser().getAccount()!= null && getUser().getAccount().getBusinessRules() != null
                && getUser().getAccount().getBusinessRules().getUserFlags() != null)
        {
            UserFlags userFlags = getUser().getAccount().getBusinessRules().getUserFlags();
            String mvcFlag = "mobileCommerceEnrollAllowedMsg";
            returnValue = (userFlags.getInteger(mvcFlag) == 0);
        }
        else{
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * Indicates if the card redirect is enabled.
     * @return
     */
    public boolean isCardRedirectEnabled(){
        return configMapper.get("nativeRedirectToDigitalCard").toBoolean();
    }

    public boolean isEmbedded() {
        return isEmbedded;
    }

    public boolean isFederatedLogin() {
        return federatedLogin;
    }

    public boolean isFirstAttempt() {
        return isFirstAttempt;
    }

    public boolean isNativeShowMvcOffline(){
        return configMapper.get("nativeShowMvcOffline").toBoolean();
    }

    public boolean isOffline() {
        return isOffline;
    }

    public boolean isPendingTransactionsSent() {
        return pendingTransactionsSent;
    }

    /**
     * Indicates whether FLAG_SECURE should be set on the window.
     *
     * @return
     */
    public boolean isSecure() {
        // Only the PROD environment counts as secure; every other environment returns false.
        if (getEnvironment() != Environment.PROD) {
            return false;
        }
        return true;
    }



    /**
     * Removing both pending runnables keeps a warning or logout from running while paused;
     * analytics is destroyed and the screen unblocked in the same step.
     */
    public void pause() {
        stopSessionWarningHandler();
        stopSessionLogoutHandler();

        mAnalytics.destroy();

        this.fragmentController.unblockScreen();
    }

    public void revokeCurrentRefreshToken(){
        // Posts a revoke request built from the current refresh token's string form; a bus
        // subscriber performs it.
        RevokeRefreshTokenRequest revokeRequest = new RevokeRefreshTokenRequest(RefreshToken.getInstance().toString());
        bus.post(revokeRequest);
    }

    public void setAuthenticatedThroughSignIn(boolean authenticatedThroughSignIn) {
        this.authenticatedThroughSignIn = authenticatedThroughSignIn;
    }

    /**
     * Returning to the foreground resumes the workflow router; going to the background only
     * records the flag.
     */
    public void setBackgrounded(boolean backgrounded) {
        this.backgrounded = backgrounded;
        if (!backgrounded){
            workflowRouter.resume();
        }
    }

    public void setCampaignId(String campaignId){
        mAnalytics.setCampaignId(campaignId);
    }

    /**
     * Sets whether the certificate card has bounced.
     *
     * @param certificateCardBounced
     */
    public void setCertificateCardBounced(boolean certificateCardBounced) {
        this.certificateCardBounced = certificateCardBounced;
    }


    public void setCleanIcon(Drawable cleanIcon) {
        this.cleanIcon = cleanIcon;
    }

    public void setClearFormIcon(Drawable clearFormIcon) {
        this.clearFormIcon = clearFormIcon;
    }

    public void setDebugStackTrace(String debugStackTrace) {
        this.debugStackTrace = debugStackTrace;
    }

    public void setDualParameters(Hashtable<String, Object> dualParameters) {
        this.dualParameters = dualParameters;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public void setFederatedLogin(boolean federatedLogin) {
        this.federatedLogin = federatedLogin;
    }

    /**
     * This method is used to set if the Usage Tracking Service has been called
     *
     * @param hasCalledUsageTrackingService
     */
    public void setHasCalledUsageTrackingService(boolean hasCalledUsageTrackingService) {
        this.hasCalledUsageTrackingService = hasCalledUsageTrackingService;
    }


    public void setInitialRoute(WorkflowRegistry initialRoute) {
        this.initialRoute = initialRoute;
    }

    /**
     * Sets the first attempt flag.
     *
     * @param isFirstAttempt
     */
    public void setIsFirstAttempt(boolean isFirstAttempt) {
        this.isFirstAttempt = isFirstAttempt;
    }

    public void setIsOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    /**
     * This method is used set set last Session start time
     *
     * @param sessionDate
     */
    public void setLastSessionStartDate(Date sessionDate) {
        // Stores nothing when no activity is attached or the date is null, so a later read returns
        // null.
        if (getFragmentController() != null && getFragmentController().getActivity() != null && sessionDate != null) {
            SharedPrefUtility.saveDateToSharedPreferences(getFragmentController().getActivity(), "last_session_start_time", sessionDate);
        }
    }

    public void setLastTouchEvent(Date lastTouchEventTime) {
        // Skips silently under the same conditions; handleSessionOnResume later depends on a value
        // stored here.
        if (getFragmentController() != null && getFragmentController().getActivity() != null && lastTouchEventTime != null) {
            SharedPrefUtility.saveDateToSharedPreferences(getFragmentController().getActivity(), "last_touch_time", lastTouchEventTime);
        }
    }

    public void setLstCertificatesBitmaps(List<Bitmap> lstCertificatesBitmaps) {
        this.lstCertificatesBitmaps = lstCertificatesBitmaps;
    }

    public void setMvcBarcode(Bitmap mvcBarcode) { this.mvcBarcode = mvcBarcode; }

    public void setPendingTransactionsSent(boolean pendingTransactionsSent) {
        this.pendingTransactionsSent = pendingTransactionsSent;
    }

    public void setSearchIcon(Drawable searchIcon) {
        this.searchIcon = searchIcon;
    }

    /**
     * Schedules the session warning after the given delay.
     *
     * @param delay
     */
    public void setSessionWarningHandler(long delay) {
        // The no-argument Handler binds to the Looper of the thread that first calls this, so the
        // first call must come from a thread that has one; removing first keeps at most one
        // warning pending.
        if (sessionWarningHandler != null) {
            sessionWarningHandler.removeCallbacks(sessionWarningRunnable);
        } else {
            sessionWarningHandler = new Handler();
        }
        sessionWarningHandler.postDelayed(sessionWarningRunnable, delay);
    }

    public void setShowMVCDerogatoryAlert(boolean showMVCDerogatoryAlert) {
        this.showMVCDerogatoryAlert = showMVCDerogatoryAlert;
    }

    public void setShowZeroBalanceAlert(boolean showZeroBalanceAlert) {
        this.showZeroBalanceAlert = showZeroBalanceAlert;
    }

    public void setSsoHost(SsoHost ssoHost) {
        this.ssoHost = ssoHost;
    }

    /**
     * This method is used to set the User
     *
     * @param user
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * A missing user is created from the account itself, in which case the checks below find the
     * same account and copy its lists onto itself.
     */
    public void setUserAccount(Account account) {
        if (user == null) {
            user = new User(account);
        }

        // Stamps the account with the current time formatted as month/day/year, 12-hour time,
        // AM/PM marker and zone.
        String currentDateTime = DateUtility.getCurrentDateTime("MM/dd/yyyy hh:mmaa z");
        account.setLastDatesTransactionsRequest(currentDateTime);

        // Keep previously loaded transactions and statements on the new account
        if (user.getAccount() != null && user.getAccount().getTransactions() != null) {
            account.setTransactions(user.getAccount().getTransactions());
        }
        if (user.getAccount() != null && user.getAccount().getStatements() != null) {
            account.setStatements(user.getAccount().getStatements());
        }
        // Attached last, after the earlier account's transactions and statements have been carried
        // over.
        user.setAccount(account);
    }

    public boolean shouldShowMVCDerogatoryAlert() {
        return showMVCDerogatoryAlert;
    }

    public boolean shouldShowZeroBalanceAlert() {
        return showZeroBalanceAlert;
    }

    /**
     * Stores now as both start and last touch, then schedules the warning after
     * nativeSessionLength seconds; the stored touch date is what handleSessionOnResume measures
     * idle time from.
     */
    public void startApplicationSession(ApplicationConfiguration config, SessionExtenderConfiguration.Configs sessionConfigsForDialog) {
        int sessionLenSeconds = getConfigMapper().get("nativeSessionLength").toInt(0);
        setLastSessionStartDate(new Date());
        setLastTouchEvent(new Date());
        initializeSessionManager(sessionLenSeconds, sessionConfigsForDialog);
    }

    public void trackVersionUpgrade() {
        // The last-used default is today's date, so with nothing stored the day count is still
        // computed, from today.
        if (shouldTrackEvent) {
            getFragmentController().printViewStack();
            String lastUserDate = DateUtility.getCurrentDateTime("MM/dd/yyyy");
            String lastUserApp = SharedPrefUtility.getStringFromSharedPreferences(application.getApplicationContext(), "lastUserApp", lastUserDate);
            if (!StringUtility.isNullOrEmpty(lastUserApp)) {
                int daysInTheLastUse = DateUtility.numberOfDayWithCurrent(lastUserApp);
                mAnalytics.trackAction("nac.lastUsed", String.format("NAC:LastUsed:%s", daysInTheLastUse));
            }

            String lastNacVersion = SharedPrefUtility.getStringFromSharedPreferences(application.getApplicationContext(), "nacVersion", null);
            // A stored version marks a repeat launch, reported as an upgrade when it differs from
            // "3.28.1"; no stored version reports a new user and first launch.
            if (!StringUtility.isNullOrEmpty(lastNacVersion)) {
                mAnalytics.trackAction("nac.newRepeat", "NAC:Repeat");
                mAnalytics.trackAction("nac.launch", "NAC:Launch:Repeat");
                if (!"3.28.1".equalsIgnoreCase(lastNacVersion)) {
                    mAnalytics.trackAction("nac.upgrade", String.format("NAC:Upgrade:%s", "3.28.1"));
                }
            } else {
                mAnalytics.trackAction("nac.newRepeat", "NAC:New");
                mAnalytics.trackAction("nac.launch", "NAC:Launch:1stLaunch");
                mAnalytics.trackAction("nac.firstLaunch");
            }
        }

        // Runs even when tracking was skipped: the flag is cleared and the version and today's
        // date are saved, so the next launch is reported as a repeat.
        shouldTrackEvent = false;
        SharedPrefUtility.saveStringToSharedPreferences(application.getApplicationContext(), "nacVersion", "3.28.1");
        SharedPrefUtility.saveStringToSharedPreferences(application.getApplicationContext(), "lastUserApp", DateUtility.getCurrentDateTime("MM/dd/yyyy"));
    }


}
