/*
 * Builds a Telemetry by preparing the object creator, letting caller lambdas configure tracer and
 * logger builders that share one clock session, then packaging the built providers into
 * TelemetrySdk. toBridge instead wraps an existing Telemetry's providers in adapters to expose it
 * as TelemetryApi.
 */
package telemetry

import api.TelemetryApi
import config.LoggerProviderBuilder
import config.LoggerProviderConfig
import config.TracerProviderBuilder
import config.TracerProviderConfig
import creator.ObjectCreator
import creator.ObjectCreators
import logging.LoggerProviderAdapter
import session.ClockSession
import time.SystemClock
import tracing.TracerProviderAdapter

/**
 * Defaults are empty configuration lambdas, a clock session over the default system clock and the
 * default object creator.
 */
public fun TelemetryContext.createTelemetry(
    tracerProvider: TracerProviderConfig.() -> Unit = {},
    loggerProvider: LoggerProviderConfig.() -> Unit = {},
    clock: UserSession = ClockSession(SystemClock.getDefault()),
    objectCreator: ObjectCreator = ObjectCreators.getDefault(),
): Telemetry {
    // Runs before the tracer builder receives the creator, so the creator is prepared before any
    // configuration lambda executes.
    objectCreator.prepare()

    val tracerProviderBuilder = TracerProviderBuilder(
        clock,
        objectCreator
    )
    // Each lambda mutates its builder before the build call, so its settings reach the built
    // provider.
    tracerProvider(tracerProviderBuilder)

    val loggerProviderBuilder = LoggerProviderBuilder(
        clock
    )
    loggerProvider(loggerProviderBuilder)

    return TelemetrySdk(
        tracerProviderBuilder.buildTracerProvider(),
        loggerProviderBuilder.buildLoggerProvider(),
        clock,
        objectCreator = objectCreator,
    )
}

internal fun TelemetryContext.toBridge(impl: Telemetry): TelemetryApi = TelemetryBridge(
    TracerProviderAdapter(impl.tracerProvider),
    LoggerProviderAdapter(impl.loggerProvider),
)
