package com.garnora.granifysdk.metrics

/**
 * Counts gathered between two metrics requests. count adds to a name every time; countOnce adds to
 * a name only the first time it is seen. flushIfAnyMetrics hands everything over in one batch and
 * empties the queue.
 */
internal class MetricsQueue {
    private val continuous = LinkedHashMap<String, Int>()
    private val session = LinkedHashMap<String, Int>()
    private val countedOnce = HashSet<String>()

    @Synchronized
    fun count(name: String, value: Int) {
        continuous[name] = (continuous[name] ?: 0) + value
    }

    @Synchronized
    fun countOnce(name: String, value: Int) {
        if (countedOnce.add(name)) {
            session[name] = (session[name] ?: 0) + value
        }
    }

    @Synchronized
    fun hasAnyMetrics(): Boolean = continuous.isNotEmpty() || session.isNotEmpty()

    @Synchronized
    fun <T> runSynchronized(block: MetricsQueue.() -> T): T = block()

    fun flushIfAnyMetrics(): MetricsData? {
        if (!hasAnyMetrics()) return null
        val data = MetricsData(
            continuous.map { Metric(it.key, it.value) },
            session.map { Metric(it.key, it.value) }
        )
        continuous.clear()
        session.clear()
        return data
    }
}
