/*
 * Routing commands that decide, around MVC enrollment, whether to show the enrollment fragment,
 * redirect to secure home with the MVC derogatory alert flag set, or post the requested
 * destination on the bus. DefaultCommand and RegistrationCommand make that choice from the
 * plugin's enrollment flags and, for DefaultCommand, the previous workflow; both delegate the
 * pass-through case to FinalDestinationCommand, which tags MVC destinations with the fragment to
 * return to. Static helpers shared by the commands inspect the current fragment and the
 * destination type, and the click listener re-posts the destination or dismisses the activity when
 * the derogatory alert is answered.
 */
package com.galdavan.accountcenter.ui.mvcenrollment;

import ads.com.squareup.otto.Bus;

import android.content.DialogInterface;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.ui.RoutingCommand;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;

class MVCEnrollmentRoutingCommands {

    public MVCEnrollmentRoutingCommands() {
    }

    private static boolean isCurrentFragmentSecureHome(final ADSNACPlugin plugin) {
       // Matches by simple class name, so a null current fragment gives false and any class
       // sharing that simple name would also count.
       return plugin.getFragmentController().getCurrentFragment() != null
                && TiledSecureHomeFragment.class.getSimpleName().equals(plugin.getFragmentController().getCurrentFragment().getClass().getSimpleName());
    }

    private static DialogInterface.OnClickListener getDerogatoryClickListener(final ADSNACPlugin plugin, final Bus bus, final RouteChangeRequest finalDestination) {
        // When secure home is already showing, no listener is supplied; elsewhere the listener
        // re-posts the final destination on click.
        return isCurrentFragmentSecureHome(plugin) ? null : new DerogatoryOnClickListener(bus, plugin, finalDestination);
    }

    private static boolean isRoutingToMvc(final RouteChangeRequest finalDestination) {
        // Both the mobile virtual card and the digital card destinations count as MVC.
        return WorkflowRegistry.MOBILE_VIRTUAL_CARD == finalDestination.getDestination() || WorkflowRegistry.DIGITAL_CARD == finalDestination.getDestination();
    }

    private static void displayMvcEnrollment(final ADSNACPlugin plugin, final RouteChangeRequest destination) {
        plugin.getFragmentController().changeFragments(MvcEnrollmentFragment.newInstance(destination));
    }


    public static class DefaultCommand implements RoutingCommand {

        private final ADSNACPlugin plugin;
        private final Bus bus;
        private final RouteChangeRequest finalDestination;
        private final WorkflowRegistry previousWorkflow;

        public DefaultCommand(final ADSNACPlugin plugin, final Bus bus, final RouteChangeRequest finalDestination, final WorkflowRegistry previousWorkflow) {
            this.plugin = plugin;
            this.bus = bus;
            this.finalDestination = finalDestination;
            this.previousWorkflow = previousWorkflow;
        }

        public void route() {
            // Only a previous MOBILE_VIRTUAL_CARD workflow gets the enrollment or derogatory
            // handling; any other value, null included, goes straight to the final destination.
            if (WorkflowRegistry.MOBILE_VIRTUAL_CARD == previousWorkflow) {
                if (plugin.isCardEnrollmentEnabled()) {
                    displayMvcEnrollment(plugin, finalDestination);
                } else {
                    if (isCurrentFragmentSecureHome(plugin)) {
                        // This branch runs only when secure home is current, so
                        // getDerogatoryClickListener returns null here.
                        plugin.displayDerogatoryAlert(getDerogatoryClickListener(plugin, bus, finalDestination));
                    } else {
                        final RouteChangeRequest newDestination = new RouteChangeRequest(WorkflowRegistry.SECURE_HOME, finalDestination.getTransitionType(),
                                finalDestination.getCustomData()).withPreviousAsExitNAC();
                        // The flag is set before the post so whatever handles the secure-home
                        // request can already read it.
                        plugin.setShowMVCDerogatoryAlert(true);
                        bus.post(newDestination);
                        // force login before entering securehome page
                        plugin.setAuthenticatedThroughSignIn(false);
                    }
                }
                // Returns so the MOBILE_VIRTUAL_CARD case never also posts the original
                // destination.
                return;
            }
            new FinalDestinationCommand(plugin, bus, finalDestination).route();

        }
    }

    public static class DerogatoryOnClickListener implements DialogInterface.OnClickListener {

        private Bus bus;
        private ADSNACPlugin plugin;
        private RouteChangeRequest finalDestination;

        public DerogatoryOnClickListener(final Bus bus, final ADSNACPlugin plugin) {
            this.bus = bus;
            this.plugin = plugin;
        }

        public DerogatoryOnClickListener(final Bus bus, final ADSNACPlugin plugin, final RouteChangeRequest finalDestination) {
            this(bus, plugin);
            this.finalDestination = finalDestination;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // With a destination, SHOULD_EXIT_NAC is written into that request's own custom data
            // map before it is re-posted; without one, the current activity is dismissed.
            if (finalDestination != null) {
                finalDestination.getCustomData().put("SHOULD_EXIT_NAC", Boolean.TRUE);
                bus.post(finalDestination);
            } else {
                bus.post(new DismissalRequest(plugin.getFragmentController().getActivity()));
            }
        }
    }

    public static class RegistrationCommand implements RoutingCommand {

        private ADSNACPlugin plugin;
        private final Bus bus;
        private final RouteChangeRequest finalDestination;

        public RegistrationCommand(final ADSNACPlugin plugin, final Bus bus, final RouteChangeRequest finalDestination) {
            this.plugin = plugin;
            this.bus = bus;
            this.finalDestination = finalDestination;
        }

        private void handleCardEnrollmentNotEnabled() {
            // Non-MVC destinations proceed as requested even when enrollment is unavailable.
            if (isRoutingToMvc(finalDestination)) {
                // Unlike DefaultCommand, this redirect does not call withPreviousAsExitNAC or
                // reset the sign-in flag.
                final RouteChangeRequest newDestination = new RouteChangeRequest(WorkflowRegistry.SECURE_HOME, finalDestination.getTransitionType(),
                        finalDestination.getCustomData());
                plugin.setShowMVCDerogatoryAlert(true);
                bus.post(newDestination);
            } else {
                new FinalDestinationCommand(plugin, bus, finalDestination).route();
            }
        }

        private void handleCardEnrollmentEnabled() {
            // Enrollment is shown only when it is enabled both globally and for this user;
            // otherwise the not-enabled path decides.
            if (plugin.isCardEnabledForUser()) {
                displayMvcEnrollment(plugin, finalDestination);
            } else {
                handleCardEnrollmentNotEnabled();
            }
        }

        public void route() {
            if (plugin.isCardEnrollmentEnabled()) {
                handleCardEnrollmentEnabled();
            } else {
                handleCardEnrollmentNotEnabled();
            }

        }
    }

    public static class FinalDestinationCommand implements RoutingCommand {

        private final ADSNACPlugin plugin;
        private final Bus bus;
        private final RouteChangeRequest finalDestination;

        public FinalDestinationCommand(final ADSNACPlugin plugin, final Bus bus, final RouteChangeRequest finalDestination) {
            this.plugin = plugin;
            this.bus = bus;
            this.finalDestination = finalDestination;
        }

        private String getSecureHomeFragmentName() {

            // Returns TiledSecureHomeFragment's simple name when the controller holds that
            // fragment, otherwise EXIT_NAC.
            if (plugin.getFragmentController().containsFragment(TiledSecureHomeFragment.class.getSimpleName())) {
                return TiledSecureHomeFragment.class.getSimpleName();
            }
            return "EXIT_NAC";
        }

        public void route() {
            if (isRoutingToMvc(finalDestination)) {
                // Only MVC destinations get the PREVIOUS property, set on the request itself
                // before it is posted.
                finalDestination.withProperty("PREVIOUS", getSecureHomeFragmentName());
            }
            bus.post(finalDestination);
        }
    }


}
