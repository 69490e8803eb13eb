/*
 * Turns an incoming route change into a request for the mobile virtual card workflow and posts it
 * on the Otto bus. HandleNewSecureHomeCommand builds a RouteToMVCCommand from its own plugin, bus
 * and request and runs it, so both commands end in the same post.
 */
package com.galdavan.accountcenter.ui.digitalcard;

import ads.com.squareup.otto.Bus;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.ui.RoutingCommand;

class DigitalCardRoutingCommands {
    public static class RouteToMVCCommand implements RoutingCommand {
        private ADSNACPlugin plugin;
        private Bus bus;
        private RouteChangeRequest request;

        public RouteToMVCCommand(ADSNACPlugin plugin, Bus bus, RouteChangeRequest request) {
            this.plugin = plugin;
            this.bus = bus;
            this.request = request;
        }

        @Override
        public void route() {
            routeToMVC(bus, request);
        }

        public void routeToMVC(final Bus bus, RouteChangeRequest request) {
            // Only the destination changes: the transition type and custom data are copied from
            // the incoming request, so the caller's animation and payload reach the virtual card
            // route unchanged.
            RouteChangeRequest routeChangeRequest = new RouteChangeRequest(WorkflowRegistry.MOBILE_VIRTUAL_CARD, request.getTransitionType(), request.getCustomData());
            // The request gets withPreviousAsExitNAC only when the plugin's initial route was
            // DIGITAL_CARD; any other starting route posts it unmarked.
            if (this.plugin.getInitialRoute() == WorkflowRegistry.DIGITAL_CARD) {
                routeChangeRequest.withPreviousAsExitNAC();
            }
            bus.post(routeChangeRequest);
        }
    }

    public static class HandleNewSecureHomeCommand implements RoutingCommand {

        private final ADSNACPlugin plugin;
        private final Bus bus;
        private final RouteChangeRequest request;

        public HandleNewSecureHomeCommand(ADSNACPlugin plugin, Bus bus, RouteChangeRequest request) {
            this.plugin = plugin;
            this.bus = bus;
            this.request = request;
        }

        @Override public void route() {
            new RouteToMVCCommand(plugin, bus, request).route();
        }
    }
}
