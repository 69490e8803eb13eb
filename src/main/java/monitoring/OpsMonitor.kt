package monitoring

import app.util.EmbraceLogger

/** Times the app's checkout operations as one crash-reporting moment, from start() to stop(). */
object OpsMonitor {
    private const val MOMENT = "ops_monitor"
    private var running = false

    @Synchronized
    fun start() {
        if (running) return
        running = true
        EmbraceLogger.startMoment(MOMENT)
    }

    @Synchronized
    fun stop() {
        if (!running) return
        running = false
        EmbraceLogger.stopMoment(MOMENT)
    }
}
