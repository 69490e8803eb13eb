package analytics.breadcrumbs;

/** Registers a handler for breadcrumb messages. */
public interface BreadcrumbRegistrar {

  /**
   * Registers a breadcrumb handler.
   *
   * @param handler Breadcrumb handler.
   */
  void register(BreadcrumbSink handler);
}
