/*
 * Holder implementing Telemetry with the tracer provider, logger provider, clock session and
 * object creator that createTelemetry supplies.
 */
package telemetry

import creator.ObjectCreator
import logging.LoggerProvider
import tracing.TracerProvider

public class TelemetrySdk(
    public override val tracerProvider: TracerProvider,
    public override val loggerProvider: LoggerProvider,
    public override val clock: UserSession,
    public override val objectCreator: ObjectCreator,
) : Telemetry
