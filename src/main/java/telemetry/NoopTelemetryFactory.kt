/*
 * Returns NoopTelemetry for any TelemetryContext receiver, whatever its state.
 */
package telemetry

internal fun TelemetryContext.noopTelemetry(): Telemetry = NoopTelemetry
