package analytics.breadcrumbs;

import am.Logger;

/** Registrar that cannot register handlers and only logs that fact. */
public class LoggingBreadcrumbRegistrar implements BreadcrumbRegistrar {

  /**
   * Drops the handler without keeping it; no breadcrumbs will ever reach it.
   */
  @Override
  public void register(BreadcrumbSink handler) {
    Logger.getInstance().warning("Could not register handler for breadcrumbs events.");
  }
}
