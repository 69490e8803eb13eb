package com.galdavan.accountcenter.ui.mvcenrollment;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.ui.SecureWorkflow;

/**
 * Secure workflow that offers mobile virtual card enrollment, then goes on to the destination the
 * request carries (DESTINATION_KEY, in its custom data or as a property).
 */
public class MvcEnrollmentWorkflow extends SecureWorkflow {

    @Override
    public void afterAuthentication(RouteChangeRequest request) {
        RouteChangeRequest finalDestination = (RouteChangeRequest) request.getCustomData().get("DESTINATION_KEY");
        if (finalDestination == null) {
            finalDestination = request.getPropertyOrDefault("DESTINATION_KEY", null);
        }
        if (request.getPropertyOrDefault("MVC_REGISTRATION_FLAG", Boolean.FALSE)) {
            new MVCEnrollmentRoutingCommands.RegistrationCommand(plugin, bus, finalDestination).route();
        } else {
            new MVCEnrollmentRoutingCommands.DefaultCommand(plugin, bus, finalDestination,
                    (WorkflowRegistry) request.getCustomData().get("PREVIOUS_WORKFLOW")).route();
        }
    }

    @Override
    public String getOmnitureKey() {
        return "MvcEnrollment";
    }
}
