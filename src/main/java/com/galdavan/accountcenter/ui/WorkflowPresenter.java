package com.galdavan.accountcenter.ui;

import com.galdavan.accountcenter.bus.RouteChangeRequest;

/**
 * Shows the screen of a workflow for a route change.
 */
public interface WorkflowPresenter {
    void present(RouteChangeRequest request);
}
