/*
 * Decides where navigation goes when the Mobile Virtual Card workflow is entered, when it is
 * finished, and when the enrollment workflow started from it returns. Each command's route() reads
 * plugin state (card enabled, enrolled, offline), config flags and properties of the incoming
 * RouteChangeRequest. It then shows MVCFragment directly, or posts further requests on the Otto
 * bus. Where a fresh virtual card is needed, the command registers itself on the bus before
 * posting an OAuthVanRequest. It then waits for a VanResponse or VanResponseError, and the handler
 * that runs unregisters it. The two static helpers, which show the card screen and test for secure
 * home, are shared by the commands.
 */
package com.galdavan.accountcenter.ui.mvc;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;

import android.content.DialogInterface;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.ResetDigitalCardButtonViewListeners;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.request.van.OAuthVanRequest;
import com.galdavan.accountcenter.network.model.response.account.van.VanResponse;
import com.galdavan.accountcenter.network.model.response.error.VanResponseError;
import com.galdavan.accountcenter.ui.LoadingFragment;
import com.galdavan.accountcenter.ui.RoutingCommand;
import com.galdavan.accountcenter.ui.link.LinkNagFragment;
import com.galdavan.accountcenter.ui.mvcenrollment.MvcEnrollmentFragment;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.ui.signin.EULAFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.client.api.SsoHost;

/**
 * Routing commands for MobileVirtualCard navigation situations. The DefaultMVCRoutingCommand handles
 * the Mobile Virtual Card (MVC) behavior upon deep linking into the MVC workflow. The
 * HandleMVCEnrollmentResponseCommand handles the response from the MVC Enrollment workflow that
 * starts from the MVC workflow.
 */
class MVCRoutingCommands {
    public MVCRoutingCommands() {
    }

    /**
     * MVCFragment is created with the given fromConfiguredHome value.
     */
    private static void displayMvc(ADSNACPlugin plugin, boolean fromConfiguredHome) {
        // Replaces the current fragment with the default transition; used by both
        // response-handling commands wherever the card can be shown.
        plugin.getFragmentController().changeFragments(MVCFragment.newInstance(fromConfiguredHome), TransitionType.DEFAULT);
    }

    /**
     * Compares simple class names rather than using instanceof, so a subclass of
     * TiledSecureHomeFragment does not count; a null current fragment yields false.
     */
    private static boolean isCurrentFragmentSecureHome(ADSNACPlugin plugin) {
        return plugin.getFragmentController().getCurrentFragment() != null
                && TiledSecureHomeFragment.class.getSimpleName().equals(plugin.getFragmentController().getCurrentFragment()
                        .getClass().getSimpleName());
    }

    /**
     * Routing Command that shows the Mobile Virtual Card screen, fetching the VAN or routing to enrollment as needed.
     */
    public static class DefaultMVCRoutingCommand implements RoutingCommand {
        private static final String TAG = DefaultMVCRoutingCommand.class.getSimpleName();

        private final ADSNACPlugin plugin;
        private final Bus bus;
        /**
         * Incoming route request; its custom properties (FROM_CONFIGURED_HOME,
         * REWARDS_CERTIFICATES_ARE_AVAILABLE) and its transition and custom data steer route().
         */
        private final RouteChangeRequest request;
        private final NetworkUtility networkUtility;
        private final ConfigMapper configMapper;

        public DefaultMVCRoutingCommand(ADSNACPlugin plugin,
                Bus bus,
                RouteChangeRequest request,
                NetworkUtility networkUtility,
                ConfigMapper configMapper) {

            this.plugin = plugin;
            this.bus = bus;
            this.request = request;
            this.networkUtility = networkUtility;
            this.configMapper = configMapper;
        }

        /**
         * Destination handed to enrollment so the flow can come back to the MVC workflow, tagged
         * with MVC_ENROLLMENT as the workflow it came from.
         */
        private RouteChangeRequest buildFinalDestinationRouteChangeRequest() {
            RouteChangeRequest request = new RouteChangeRequest(WorkflowRegistry.MOBILE_VIRTUAL_CARD, TransitionType.SLIDE_HORIZONTAL);
            request.getCustomData().put("PREVIOUS_WORKFLOW", WorkflowRegistry.MVC_ENROLLMENT);
            return request;
        }

        private void callVanRequest() {

            bus.register(this);
            bus.post(new OAuthVanRequest());
        }

        /**
         * Shows a one-button OK alert and stores it in AlertDialogDisplayer.lastAlertDialog. With
         * returnToSecureHome false, no listener is passed. The last argument is the top back stack
         * entry's name, or an empty string when the controller, the entry or its name is null.
         */
        private void displayAlert(String title, String message, boolean returnToSecureHome) {

            AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(plugin.getFragmentController().getActivity(),
                    title, message,
                    plugin.getApplication().getResources().getString(android.R.string.ok),
                    returnToSecureHome
                            ? new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Leaves for secure home, marking the previous screen as an
                                    // exit from the NAC flow.
                                    DefaultMVCRoutingCommand.this.bus.post(new RouteChangeRequest(WorkflowRegistry.SECURE_HOME,
                                            TransitionType.SLIDE_HORIZONTAL).withPreviousAsExitNAC());
                                }
                            }
                            : null,
                    (plugin.getFragmentController() != null
                            && plugin.getFragmentController().getTopBackStackEntry() != null
                            && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController()
                            .getTopBackStackEntry().getName() : ""));
        }

        /**
         * Both conditions must hold, e.g. plugin not offline but no network available gives false,
         * which sends route() to the connection failure alert.
         */
        private boolean pluginIsOnlineWithConnectivity() {
            return !plugin.isOffline() && networkUtility.isNetworkAvailable(plugin.getApplication());
        }

        /**
         * Nests two requests: the enrollment request carries the MVC destination under
         * DESTINATION_KEY, and both record the other workflow as PREVIOUS_WORKFLOW.
         */
        private void routeToMvcEnrollment() {

            RouteChangeRequest request = buildFinalDestinationRouteChangeRequest();

            RouteChangeRequest mvcEnrollmentRequest = new RouteChangeRequest(WorkflowRegistry.MVC_ENROLLMENT, TransitionType.SLIDE_HORIZONTAL);
            mvcEnrollmentRequest.getCustomData().put("PREVIOUS_WORKFLOW", WorkflowRegistry.MOBILE_VIRTUAL_CARD);
            mvcEnrollmentRequest.getCustomData().put("DESTINATION_KEY", request);
            // Only users who did not authenticate through sign-in get the previous screen marked
            // as an NAC exit.
            if (!plugin.isAuthenticatedThroughSignIn()) {
                mvcEnrollmentRequest.withPreviousAsExitNAC();
            }
            bus.post(mvcEnrollmentRequest);
        }

        @Subscribe
        public void onVanResponseFailure(VanResponseError e) {
            // Unregisters so later errors posted on the bus no longer reach this command; the
            // alert offers a return to secure home only if the user has enrolled.
            bus.unregister(this);

            e.getMessage();
            displayAlert(configMapper.get("errorAlertTitle").toString(),
                    configMapper.get("enrollmentFailureText").toString(),
                    plugin.hasEnrolled());
        }

        @Subscribe
        public void onVanResponseSuccess(VanResponse response) {
            // Unregisters first so a later VanResponse does not reach this command again. The
            // failure handler also unregisters.
            bus.unregister(this);

            // Only a return status of exactly "S" counts as success; any other status shows the
            // same failure alert as the error event. On success the returned virtual card is
            // stored on the account before the card screen is shown.
            if (response.getResponse().getClientReturnHeader().getReturnStatus().equals("S")) {
                plugin.getAccount().setVirtualCard(response.getResponse().getVirtualCard());
                // FROM_CONFIGURED_HOME defaults to false when the request lacks it.
                MVCRoutingCommands.displayMvc(plugin, request.getPropertyOrDefault("FROM_CONFIGURED_HOME", Boolean.FALSE));
            } else {
                displayAlert(configMapper.get("errorAlertTitle").toString(),
                        configMapper.get("enrollmentFailureText").toString(),
                        plugin.hasEnrolled());
            }
        }

        @Override
        public void route() {
            // Enrolled users with the card enabled for user and config get a VAN fetch only when
            // enableMVCTokenVAN (default false) is set and the plugin is online with network.
            // Otherwise the card screen opens at once, even offline.
            if (plugin.isCardEnabledForUser() && plugin.isCardEnabledInConfig() && plugin.hasEnrolled()) {
                if (configMapper.get("enableMVCTokenVAN").toBoolean(false) && pluginIsOnlineWithConnectivity()) {
                    callVanRequest();
                } else {
                    MVCRoutingCommands.displayMvc(plugin, request.getPropertyOrDefault("FROM_CONFIGURED_HOME", Boolean.FALSE));
                }
            } else {
                // Not-enrolled path: with no connectivity, only the connection failure alert is
                // shown.
                if (pluginIsOnlineWithConnectivity()) {
                    // && binds tighter than ||, so this reads (enabled for user and in config) or
                    // nativeEnableCertPresentment. For example, a user with the card disabled but
                    // cert presentment on still reaches the certificate check.
                    if (plugin.isCardEnabledForUser() && plugin.isCardEnabledInConfig()
                            || configMapper.get("nativeEnableCertPresentment").toBoolean()) {
                        // Without available reward certificates the user is sent to enrollment;
                        // with them the card is fetched or shown, always with fromConfiguredHome
                        // false on the direct path.
                        if (request.getPropertyOrDefault("REWARDS_CERTIFICATES_ARE_AVAILABLE", Boolean.FALSE)) {
                            if (configMapper.get("enableMVCTokenVAN").toBoolean(false)) {
                                callVanRequest();
                            } else {
                                MVCRoutingCommands.displayMvc(plugin, false);
                            }
                        } else {
                            routeToMvcEnrollment();
                        }

                    } else {

                        // Local variable shadows the field, so this.request is used to copy the
                        // incoming transition and custom data onto the secure home route.
                        RouteChangeRequest request = new RouteChangeRequest(WorkflowRegistry.SECURE_HOME, this.request.getTransitionType(),
                                this.request.getCustomData());

                        // Flag is set before the route is posted, so it is already in place when
                        // the secure home request goes out.
                        plugin.setShowMVCDerogatoryAlert(true);
                        bus.post(request);
                    }

                } else {
                    displayAlert(configMapper.get("deepLinkConnectionFailureBodyTitle").toString(),
                            configMapper.get("deepLinkConnectionFailureBodyText").toString(),
                            plugin.hasEnrolled());
                }
            }
        }
    }

    /**
     * Closes the card screen. From a configured home while online it routes to secure home,
     * marking the previous screen as an NAC exit. Otherwise it posts a dismissal for the activity;
     * e.g. fromConfiguredHome true but offline dismisses.
     */
    public static class DoneMVCRoutingCommand implements RoutingCommand {

        private final ADSNACPlugin plugin;
        private final Bus bus;

        private final boolean fromConfiguredHome;

        public DoneMVCRoutingCommand(ADSNACPlugin plugin, Bus bus, boolean fromConfiguredHome) {

            this.plugin = plugin;
            this.bus = bus;
            this.fromConfiguredHome = fromConfiguredHome;
        }

        @Override
        public void route() {
            if (fromConfiguredHome && !plugin.isOffline()) {
                RouteChangeRequest request = new RouteChangeRequest(WorkflowRegistry.SECURE_HOME,
                        TransitionType.SLIDE_HORIZONTAL)
                        .withPreviousAsExitNAC();
                bus.post(request);
            } else {
                bus.post(new DismissalRequest(plugin.getFragmentController().getActivity()));
            }
        }
    }

    /**
     * Routing Command for handling the response from the MVC Enrollment workflow that starts from the MVC workflow.
     */
    public static class HandleMVCEnrollmentResponseCommand implements RoutingCommand {
        private static final String TAG = HandleMVCEnrollmentResponseCommand.class.getSimpleName();

        private final ADSNACPlugin plugin;
        private final Bus bus;
        /**
         * Request returned from enrollment; route() passes it to exitMvc, and its
         * FROM_CONFIGURED_HOME property is used when showing the card.
         */
        private final RouteChangeRequest request;
        private final ConfigMapper configMapper;

        public HandleMVCEnrollmentResponseCommand(ADSNACPlugin plugin,
                Bus bus,
                RouteChangeRequest request,
                ConfigMapper configMapper) {

            this.plugin = plugin;
            this.bus = bus;
            this.request = request;
            this.configMapper = configMapper;
        }

        /**
         * Asks the fragment controller to go back to the secure home fragment by its simple name;
         * a false result makes exitMvc dismiss instead.
         */
        private boolean backToSecureHomeFragment() {
            return plugin.getFragmentController().back(TiledSecureHomeFragment.class.getSimpleName());
        }

        /**
         * True when the current screen is the loading, sign-in, EULA or link nag fragment, matched
         * by simple class name.
         */
        private boolean deepLinking() {
            String simpleName = plugin.getFragmentController().getCurrentFragment().getClass().getSimpleName();
            return LoadingFragment.class.getSimpleName().equals(simpleName)
                    || SignInFragment.class.getSimpleName().equals(simpleName)
                    || EULAFragment.class.getSimpleName().equals(simpleName)
                    || LinkNagFragment.class.getSimpleName().equals(simpleName);
        }

        /**
         * Same alert as the default command's, but with no click listener, so OK never changes the
         * route.
         */
        private void displayAlert(String title, String message) {
            AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(plugin.getFragmentController().getActivity(),
                    title, message,
                    plugin.getApplication().getResources().getString(android.R.string.ok),
                    null,
                    (plugin.getFragmentController() != null
                            && plugin.getFragmentController().getTopBackStackEntry() != null
                            && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController()
                            .getTopBackStackEntry().getName() : ""));
        }
        /**
         * Handles leaving after enrollment did not yield an enrolled, enabled card.
         * SHOULD_EXIT_NAC set to true dismisses at once. Otherwise a derogatory alert or flag is
         * raised unless enrollment is still on screen. The flow then either dismisses from secure
         * home or pops back to it, dismissing when that pop fails.
         */
        private void exitMvc(RouteChangeRequest request) {

            // Boolean.TRUE.equals keeps a null property value from unboxing; anything but TRUE
            // falls to the else branch.
            if (Boolean.TRUE.equals(request.getPropertyOrDefault("SHOULD_EXIT_NAC", Boolean.FALSE))) {
                exitNAC();
            } else {

                // Exact class comparison: only MvcEnrollmentFragment itself suppresses the alert,
                // not a subclass.
                if (plugin.getFragmentController().getCurrentFragment().getClass() != MvcEnrollmentFragment.class) {
                    // Unlinked SSO, an initial route of DIGITAL_CARD and a deep-link screen on top
                    // defer the alert to secure home through the flag. Any other case shows the
                    // derogatory alert immediately.
                    if (plugin.getSsoHost().getLinkState().equals(SsoHost.LinkState.UNLINKED)
                            && plugin.getInitialRoute() == WorkflowRegistry.DIGITAL_CARD && deepLinking()) {
                        plugin.setShowMVCDerogatoryAlert(true);
                        bus.post(new RouteChangeRequest(WorkflowRegistry.SECURE_HOME, TransitionType.DEFAULT));
                    } else {
                        plugin.displayDerogatoryAlert(null);
                    }
                }
                
                if (isCurrentFragmentSecureHome(plugin)) {

                    // Card button listeners are reset before the dismissal is posted.
                    bus.post(new ResetDigitalCardButtonViewListeners());

                    bus.post(new DismissalRequest(plugin.getFragmentController().getCurrentFragment().getActivity()));

                } else if (!backToSecureHomeFragment()) {

                    exitNAC();
                }
            }
        }

        /**
         * Dismisses using the fragment controller's activity, while the secure home branch above
         * uses the current fragment's activity.
         */
        private void exitNAC() {
            bus.post(new DismissalRequest(plugin.getFragmentController().getActivity()));
        }

        @Subscribe
        public void onVanResponseFailure(VanResponseError e) {

            e.getMessage();
            // Marks the error as handled before showing the alert. This command is unregistered
            // after a failure.
            bus.unregister(this);
            e.setHandled();
            displayAlert(configMapper.get("errorAlertTitle").toString(),
                    configMapper.get("enrollmentFailureText").toString());
        }

        /**
         * Mirrors the default command's success handling; on a non-"S" status the alert has no
         * listener, so the user stays where they are.
         */
        @Subscribe
        public void onVanResponseSuccess(VanResponse response) {
            bus.unregister(this);

            if (response.getResponse().getClientReturnHeader().getReturnStatus().equals("S")) {
                plugin.getAccount().setVirtualCard(response.getResponse().getVirtualCard());
                MVCRoutingCommands.displayMvc(plugin, request.getPropertyOrDefault("FROM_CONFIGURED_HOME", Boolean.FALSE));
            } else {
                displayAlert(configMapper.get("errorAlertTitle").toString(),
                        configMapper.get("enrollmentFailureText").toString());
            }
        }

        @Override
        public void route() {

            // Unlike the default command, the VAN fetch here does not check connectivity first.
            // Registration again precedes the post so the handlers above receive the reply.
            if (plugin.isCardEnabledForUser() && plugin.isCardEnabledInConfig() && plugin.hasEnrolled()) {
                if (configMapper.get("enableMVCTokenVAN").toBoolean(false)) {
                    bus.register(this);
                    bus.post(new OAuthVanRequest());
                } else {
                    MVCRoutingCommands.displayMvc(plugin, request.getPropertyOrDefault("FROM_CONFIGURED_HOME", Boolean.FALSE));
                }
            } else {
                exitMvc(request);
            }
        }
    }
}
