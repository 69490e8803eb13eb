/*
 * Pairs a bridge tracer provider and logger provider into one TelemetryApi object.
 */
package telemetry

import api.TelemetryApi
import loggingbridge.BridgeLoggerProvider
import tracingbridge.BridgeTracerProvider

internal class TelemetryBridge(
    val tracerProvider: BridgeTracerProvider,
    val loggerProvider: BridgeLoggerProvider,
) : TelemetryApi
