/*
 * Runs the plugin's start-up screen flow and reacts to configuration results posted on the event
 * bus. initialize() resets the state and installs the container fragment. When the container posts
 * Ready, containerReady swaps in the loading screen and obtains the Initializer. Each
 * ConfigurationSuccess then reinjects the plugin, updates analytics, stamps a configuration expiry
 * time and refreshes the container. Non-refresh events also restore a saved session and route to
 * the first screen. The helper stays registered on the bus from construction until destroy().
 */
package com.galdavan.accountcenter;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;

import androidx.fragment.app.Fragment;

import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.ConfigurationSuccess;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.core.provider.InitializerProvider;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.services.SessionExtenderConfiguration;
import com.galdavan.accountcenter.ui.ContainerFragment;
import com.galdavan.accountcenter.ui.FragmentController;
import com.galdavan.accountcenter.ui.LoadingFragment;
import com.galdavan.client.api.Environment;
import com.galdavan.client.api.SsoHost;

import java.util.Date;

/**
 * Helper class for handling application configuration
 */
public class ApplicationConfigurationHelper
{
    private final String TAG = ApplicationConfigurationHelper.class.getSimpleName();

    private final ADSNACPlugin plugin;
    private final FragmentController fragmentController;
    private final Bus bus;
    private final ConfigMapper configMapper;
    private final IAnalytics analytics;
    /**
     * Makes containerReady show the loading screen only once per initialize() call, because
     * initialize() sets it back to false.
     */
    private boolean containerInitialized;
    public int customLoadingLayoutId;

    public interface PluginInjector {
        public void inject();
    }
    /**
     * Non-final, so the injection step that runs on every configuration success can be replaced;
     * by default it injects the plugin through the global Injector graph.
     */
    PluginInjector pluginInjector = new PluginInjector(){
        @Override
        public void inject() {
            Injector.inject(plugin);
        }
    };

    public ApplicationConfigurationHelper(ADSNACPlugin plugin, Bus bus, FragmentController fragmentController, ConfigMapper configMapper, IAnalytics analytics)
    {
        this.plugin = plugin;
        this.bus = bus;
        this.fragmentController = fragmentController;
        this.configMapper = configMapper;
        this.analytics = analytics;
        bus.register(this);
    }

    private void gotoInitialRoute()
    {
        bus.post(new RouteChangeRequest(plugin.getInitialRoute(), TransitionType.SLIDE_HORIZONTAL).withProperty("hideBackButton", plugin.isEmbedded()).withPreviousAsExitNAC());
    }

    private boolean pluginIsInitializing()
    {
        // Compares exact classes, so a subclass of LoadingFragment or ContainerFragment does not
        // count, and no visible fragment gives false.
        Fragment fragment = fragmentController.getVisibleOrCurrentFragment();
        Class<? extends Fragment> visibleFragmentClass = fragment != null ? fragment.getClass() : null;

        return LoadingFragment.class.equals(visibleFragmentClass) || ContainerFragment.class.equals(visibleFragmentClass);
    }

    private void restartSession(Date currentDate, Date expirationDate)
    {
        // Whole seconds left, truncated: 90,500 ms until expiry gives 90.
        int timeRemaining = (int) ((expirationDate.getTime() - currentDate.getTime()) / 1000);

        SessionExtenderConfiguration.Configs config = getSessionConfigType();
        // With nativeReminderLength 60, 300 s remaining calls initializeSessionManager(240,
        // config) and 45 s remaining takes the else branch as (0, 45, config); exactly 60 also
        // goes to else because the test is strict.
        if (timeRemaining > configMapper.get("nativeReminderLength").toInt(0))
        {
            plugin.initializeSessionManager(timeRemaining - configMapper.get("nativeReminderLength").toInt(0), config);
        } else
        {
            plugin.initializeSessionManager(0, timeRemaining, config);
        }
    }

    private void restoreSession()
    {
        Date currentDate = new Date();
        Date expirationDate = plugin.getLastSessionExpirationDate();

        // before() is strict, so an expiry equal to now counts as expired and nothing is
        // restarted.
        if (stillLoggedIn(currentDate, expirationDate))
        {
            restartSession(currentDate, expirationDate);
        }
    }

    private boolean shouldRestoreSession()
    {
        return plugin.hasActiveUserSession() && plugin.getApplicationConfiguration() != null;
    }

    private boolean stillLoggedIn(Date currentDate, Date expirationDate)
    {
        return currentDate.before(expirationDate);
    }

    @Subscribe
    public void containerReady(final ContainerFragment.Ready event)
    {
        // Later Ready events are ignored until initialize() clears the flag again.
        if (!containerInitialized)
        {
            containerInitialized = true;
            fragmentController.changeFragments(LoadingFragment.newInstance(customLoadingLayoutId));

            // Obtaining the instance starts the initializer if needed
            InitializerProvider.getInstance();
        }
    }

    public void destroy()
    {
        // Both the Initializer and this helper stop receiving bus events, and the Initializer is
        // then marked finished for anything that checks isFinished().
        bus.unregister(InitializerProvider.getInstance());
        bus.unregister(this);
        InitializerProvider.getInstance().setFinished(true);
    }

    public SessionExtenderConfiguration.Configs getSessionConfigType()
    {
        // Calling equals on the constant sends a null link state to UNLINKED.
        if (SsoHost.LinkState.LINKED.equals(plugin.getSsoHost().getLinkState()))
        {
            return SessionExtenderConfiguration.Configs.LINKED;
        }
        else
        {
            return SessionExtenderConfiguration.Configs.UNLINKED;
        }
    }

    public void initialize(int customLoadingLayoutId)
    {
        this.customLoadingLayoutId = customLoadingLayoutId;
        containerInitialized = false;
        fragmentController.setContainerFragmentWithBackstackEntry();
    }

    @Subscribe
    public void onConfigurationSuccess(ConfigurationSuccess event)
    {
        boolean refreshOnly = event.isRefreshOnly();

        pluginInjector.inject();

        // Update analytics when the response carries content
        if (event.getResponse() != null && event.getResponse().getContentMap() != null)
        {
            // PROD uses analyticsConfigProd and every other environment uses analyticsConfigUAT; a
            // null response or content map skips the analytics update.
            String analyticsConfig = (plugin.getEnvironment() == Environment.PROD)
                    ? event.getResponse().getContentMap().get("analyticsConfigProd")
                    : event.getResponse().getContentMap().get("analyticsConfigUAT");
            analytics.onConfigurationSuccess(analyticsConfig);
        }

        // Both lengths are treated as seconds: with nativeSessionLength 600 and
        // nativeReminderLength 60, the expiry becomes now plus 660,000 ms.
        int sessionTimeout = configMapper.get("nativeSessionLength").toInt(0) + configMapper.get("nativeReminderLength").toInt(0);
        plugin.setConfigurationExpireTime(System.currentTimeMillis() + sessionTimeout * 1000);

        fragmentController.getContainerFragment().refreshConfiguration();

        if (!refreshOnly)
        {
            // Restoring needs both an active user session and a stored application configuration.
            // Otherwise the route changes only while the loading or container fragment is visible,
            // so a user already on another screen is not moved.
            if (shouldRestoreSession())
            {
                restoreSession();

                gotoInitialRoute();
            }
            else if (pluginIsInitializing())
            {
                gotoInitialRoute();
            }
        }

    }
}
