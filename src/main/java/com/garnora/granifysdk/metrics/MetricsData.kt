package com.garnora.granifysdk.metrics

/**
 * What one flush of a metrics queue hands over: counts that keep growing across the session and
 * counts sent once per session.
 */
internal class MetricsData(val continuousMetrics: Collection<Metric>, val sessionMetrics: Collection<Metric>)
