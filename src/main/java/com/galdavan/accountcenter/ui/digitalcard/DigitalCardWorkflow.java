/*
 * Secure workflow for the digital card. After authentication its presenter skips the secure home
 * behaviour and routes straight to the mobile virtual card through HandleNewSecureHomeCommand, and
 * the "showMvcDigitalCard" configuration flag decides whether the feature is enabled.
 */
package com.galdavan.accountcenter.ui.digitalcard;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.ui.securehome.SecureHomeWorkflow;

public class DigitalCardWorkflow extends SecureWorkflow {

  public DigitalCardWorkflow() {
    Injector.inject(this);
  }

  @Override
  public void afterAuthentication(RouteChangeRequest request) {
    new DigitalCardWorkflowPresenter().present(request);
  }

  @Override
  public String getOmnitureKey() {
    return "DigitalCard";
  }

  @Override
  public boolean isFeatureEnabled() {
    return configMapper.get("showMvcDigitalCard").toBoolean();
  }

  /**
   * Takes its plugin and bus from the secure home presenter, but present only starts the digital
   * card route, and shouldShowDigitalCard always reports true.
   */
  public static class DigitalCardWorkflowPresenter extends SecureHomeWorkflow.SecureHomeWorkflowPresenter {
    private void startWorkflow(RouteChangeRequest request) {
      new DigitalCardRoutingCommands.HandleNewSecureHomeCommand(plugin, bus, request).route();
    }

    @Override
    public void present(RouteChangeRequest request) {
      startWorkflow(request);
    }

    @Override
    public boolean shouldShowDigitalCard() {
      return true;
    }
  }
}
