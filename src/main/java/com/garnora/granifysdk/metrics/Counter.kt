package com.garnora.granifysdk.metrics

/**
 * Entry point for counting metrics. Counts made before activation points it at a collector are
 * dropped.
 */
internal object Counter {
    @Volatile
    private var collector: MetricCollector? = null

    fun initialize(collector: MetricCollector) {
        this.collector = collector
    }

    fun count(name: String, value: Int = 1) {
        collector?.count(name, value)
    }

    fun countOnce(name: String, value: Int = 1) {
        collector?.countOnce(name, value)
    }
}
