package com.galdavan.accountcenter.ui;

/**
 * One navigation decision of a workflow, made when route() is called.
 */
public interface RoutingCommand {
    void route();
}
