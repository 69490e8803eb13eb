package com.galdavan.accountcenter;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.bus.AccountChanged;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.login.GetAccountDataResponse;
import com.galdavan.accountcenter.network.model.response.sso.SSOUnlinkResponse;
import com.galdavan.accountcenter.ui.RefreshTokenManager;
import com.galdavan.client.api.SsoHost;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Calendar;

public class UserConfigurationManager {

    private static final String TAG = UserConfigurationManager.class.getSimpleName();
    /**
     * 86,400,000 ms; an int is enough since it stays below Integer.MAX_VALUE.
     */
    private static final int ONE_DAY_IN_MILLIS = 1000 * 60 * 60 * 24;

    @Inject
    protected ADSNACPlugin plugin;

    @Inject
    protected Bus bus;

    @Inject
    protected ConfigMapper configMapper;

    @Inject
    protected RefreshTokenManager refreshTokenManager;

    /**
     * The injector must fill the fields before registering, because bus is null until injection
     * runs.
     */
    public UserConfigurationManager() {
        Injector.inject(this);
        bus.register(this);
    }

    @Subscribe
    public void onGetAccountDataSuccess(GetAccountDataResponse response) throws GeneralSecurityException {
        // Any other return status leaves the account, the stored token and the configuration
        // untouched, and no AccountChanged is posted.
        if (response.getResponse().getClientReturnHeader().getReturnStatus().equals(
                ReturnCode.SUCCESS_RETURN_STATUS.getReturnCode())) {
            plugin.setUserAccount(response.getResponse().getAccount());
            // Runs before the account null check, so a token is generated even if the response
            // carried no account.
            refreshTokenManager.generateAndStoreEncryptedTokenForPIN();
            if (plugin.getAccount() != null) {
                // Replaces a null list with an empty one so later readers of scheduled payments
                // can iterate without a null check.
                if (plugin.getAccount().getScheduledPayments() == null) {
                    plugin.getAccount().setScheduledPayments(new ArrayList<>());
                }
            }

            // Captured in a final local so the asynchronous callback stores the same user object
            // even if the plugin's user changes later.
            final User user = plugin.getUser();
            if (plugin.getSsoHost().getLinkState() == SsoHost.LinkState.LINKED) {
                // When linked, the key comes asynchronously from the host, so AccountChanged is
                // posted only once the host has handed it over.
                plugin.getSsoHost().getAccessKey(new SsoHost.Callback() {
                    @Override
                    public void onFailure(Exception e) {
                        // this would be unexpected as SSO is linked.
                    }

                    @Override
                    public void onSuccess(String accessKey) {
                        try {
                            Configurator.StoreSecureConfiguration(plugin.getApplication(), plugin.getADSKey(),
                                    plugin.getEnvironment(), Configurator.generateEncryptedKey(accessKey), user);
                            bus.post(new AccountChanged());
                        } catch (GeneralSecurityException e) {
                            // On an encryption failure nothing is stored, but AccountChanged is
                            // still posted for this response.
                            e.printStackTrace();
                            bus.post(new AccountChanged());
                        }
                    }
                });
            } else {
                // Storing needs both a key and a username; without them the step is skipped, but
                // AccountChanged is still posted.
                if (user.getEncryptedKey() != null && user.getUsername() != null) {
                    Configurator.StoreSecureConfiguration(plugin.getApplication(), plugin.getADSKey(),
                            user.getUsername(), plugin.getEnvironment(), user.getEncryptedKey(), user);
                }
                bus.post(new AccountChanged());
            }
        }
    }

    @Subscribe
    public void onSSOUnlinkResponse(SSOUnlinkResponse response) {
        // Any unlink response clears the stored encrypted user configuration, whatever its return
        // status.
        Configurator.ClearEncryptedConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(),
                User.class);
    }

    /**
     * If offline data has expired, clears the stored user configuration and the last login time.
     * 
     * @return true if the offline data was expired and cleared
     */
    public boolean clearExpiredOfflineData() {

        ApplicationConfiguration applicationConfig = plugin.getApplicationConfiguration();
        boolean isIndexed = false;

        // Returns false when there is no configuration or no recorded login time.
        if (applicationConfig != null) {
            if (applicationConfig.getLoginTime() != null) {

                // if a application is indexed and app is not launched for a certain days it clears offline
                // configeration
                isIndexed = isConfigIsExpired(applicationConfig);
                if (isIndexed) {

                    // Order matters: the user data is cleared before the login time is reset, and
                    // listeners are told only after both.
                    Configurator.ClearConfiguration(plugin.getApplication().getApplicationContext(), User.class);

                    // clear lat login date from config
                    applicationConfig.setLoginTime(null);

                    // Subscribers get the same configuration object, whose login time is now null,
                    // so the next check returns false.
                    bus.post(new ApplicationConfigurationChanged(applicationConfig));
                }

            }
        }

        // Despite its name, this holds the expiry result.
        return isIndexed;
    }

    /**
     * @param applicationConfig configuration holding the last login time
     * @return true if the configured offline timeout has passed since the last login
     */
    private boolean isConfigIsExpired(ApplicationConfiguration applicationConfig) {

        boolean isExpired = false;
        // Guarded again so the method stays correct on its own, though the only caller already
        // checks these.
        if (applicationConfig != null && applicationConfig.getLoginTime() != null) {

            final Calendar currentTime = Calendar.getInstance();
            final Calendar lastLoginTime = getLastLoginTime(applicationConfig);

            // We will use lastLoginTIme of offline data if it is not null(login time)
            final long days = calculateDifferenceInDays(lastLoginTime, currentTime);

            // Next find if the configured number of days has passed
            isExpired = (days >= configMapper.get("nativeOfflineTimeout").toInt(0));
        }
        // With a timeout of 0 or a missing value, any recorded login counts as expired, since days
        // is at least 0 unless the clock ran backwards.
        return isExpired;

    }

    /**
     * @param applicationConfig configuration holding the last login time
     * @return the last login time as a calendar
     */
    private Calendar getLastLoginTime(ApplicationConfiguration applicationConfig) {
        final Calendar lastLoginTime = Calendar.getInstance();
        lastLoginTime.setTime(applicationConfig.getLoginTime());
        return lastLoginTime;
    }

    /**
     * Find diff. in <b>days</b> between start and end date
     * 
     * @param cStartDate
     * @param cEndDate
     * @return
     */
    private long calculateDifferenceInDays(Calendar cStartDate, Calendar cEndDate) {
        // Integer division truncates, so 47 hours gives 1 day; a login time in the future gives a
        // negative count.
        return (cEndDate.getTimeInMillis() - cStartDate.getTimeInMillis()) / ONE_DAY_IN_MILLIS;
    }
}
