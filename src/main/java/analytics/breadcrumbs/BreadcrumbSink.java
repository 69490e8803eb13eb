package analytics.breadcrumbs;

/** Receives breadcrumb messages. */
public interface BreadcrumbSink {
  /**
   * Records a breadcrumb message.
   *
   * @param message Message to record.
   */
  void record(String message);
}
