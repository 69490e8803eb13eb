package com.galdavan.accountcenter.ui;

/**
 * A route of the SDK: WorkflowRouter makes one per route change and asks its presenter to show it.
 */
public interface Workflow {
    WorkflowPresenter getPresenter();

    /**
     * The analytics name of the route.
     */
    String getOmnitureKey();

    boolean isFeatureEnabled();
}
