/*
 * Forwards log messages, session properties, the user identifier and timed spans to the Embrace
 * SDK, with each call guarded by remote kill-switch flags on MyApplication. The span calls share
 * the activeMoments map. startMoment pushes a span under a key built from the name and suffix, and
 * stopMoment pops and stops the latest span for that key, so each stop must use the same name and
 * suffix as its start.
 */
package app.util

import android.app.Application
import com.elvatix.torrid.MyApplication.MyApplication
import io.embrace.android.embracesdk.Embrace
import io.embrace.android.embracesdk.Severity
import io.embrace.android.embracesdk.spans.EmbraceSpan

object EmbraceLogger {

    // Started moments per composed name, the most recent one last
    private val activeMoments = mutableMapOf<String, MutableList<Pair<EmbraceSpan, Long>>>()

    fun addBasketId(basketId: String?) {
        // The `!= true` check treats a missing kill-switch model or a null flag as disabled, so
        // nothing reaches the SDK until the model is loaded.
        if (MyApplication.killSwitchModel?.isEmbraceEnabledAndroid != true) return
        // Null or blank IDs are skipped, which is why the `!!` below cannot throw.
        if (basketId.isNullOrBlank().not()) {
            Embrace.getInstance().addSessionProperty(
                "BasketId",
                basketId!!, false
            )
        }
    }


    fun logInfoWithProps(logMessage: String, logParams: Map<String, String>? = HashMap()) {
        if (MyApplication.killSwitchModel?.isEmbraceEnabledAndroid != true) return
        Embrace.getInstance().logMessage(logMessage, Severity.INFO, logParams)
    }

    /**
     * Sends the message as a log entry and also stores the same text as a session property under
     * logKey.
     */
    fun logWithProperty(logKey: String, logMessage: String, logParams: Map<String, String> = HashMap()) {
        if (MyApplication.killSwitchModel?.isEmbraceEnabledAndroid != true) return
        Embrace.getInstance().logMessage(logMessage, Severity.INFO, logParams)
        Embrace.getInstance().addSessionProperty(logKey, logMessage, false)
    }

    fun logInfo(logMessage: String, logParams: Map<String, String>? = HashMap()) {
        if (MyApplication.killSwitchModel?.isEmbraceEnabledAndroid != true) return
        Embrace.getInstance().logMessage(logMessage, Severity.INFO, logParams)
    }

    fun logOrderId(orderId: String?) {
        if (MyApplication.killSwitchModel?.isEmbraceEnabledAndroid != true) return
        // Only null is filtered here; a blank order ID is still logged and stored.
        if (orderId != null) {
            Embrace.getInstance()
                .logMessage("ORDER ID", Severity.INFO, mapOf("Order ID" to orderId))
            Embrace.getInstance().addSessionProperty("OrderSession", orderId, false)
        }
    }

    fun setInstallationId(installationId : String){
        if (MyApplication.killSwitchModel?.isEmbraceEnabledAndroid != true) return
        Embrace.getInstance().addSessionProperty(
            "InstallationID",
            installationId, false
        )
    }

    fun setSessionId(sessionId: String?) {
        if (MyApplication.killSwitchModel?.isEmbraceEnabledAndroid != true) return
        if (!sessionId.isNullOrBlank()) Embrace.getInstance().addSessionProperty("SessionId", sessionId, false)
    }

    fun setCustomerId(customerId: String?) {
        if (MyApplication.killSwitchModel?.isEmbraceEnabledAndroid != true) return
        Embrace.getInstance().setUserIdentifier(customerId)
    }

    fun startEmbrace(applicationContext: Application) {
        if (MyApplication.killSwitchModel?.isEmbraceEnabledAndroid != true) return
        Embrace.getInstance().start(applicationContext.applicationContext)
    }

    fun startMomentIfAllowed(
        name: String,
        suffix: String? = null,
        attributes: Map<String, String>? = null
    ) {
        // Returns only when qasPreventPartial is explicitly false; a null staticContent falls
        // through to the same checks that startMoment repeats.
        if (MyApplication.staticContent?.qasPreventPartial == false) return
        if (MyApplication.killSwitchModel?.isEmbraceEnabledAndroid != true) return
        if (MyApplication.killSwitchModel?.isEmbraceMomentsEnabledAndroid != true) return

        startMoment(name, suffix, attributes)
    }

    fun startMoment(name: String, suffix: String? = null, attributes: Map<String, String>? = null) {
        if (MyApplication.killSwitchModel?.isEmbraceEnabledAndroid != true) return
        if (MyApplication.killSwitchModel?.isEmbraceMomentsEnabledAndroid != true) return

        val key = composeMomentName(name, suffix)
        // The SDK span gets the bare name. The suffix only becomes an event on it, and the
        // composed key is used only for local bookkeeping.
        val moment = Embrace.getInstance().startSpan(name)

        if (moment != null) {
            val startTime = System.currentTimeMillis()
            if(suffix != null) moment.addEvent(suffix)
            attributes?.forEach { (k, v) -> moment.addAttribute(k, v) }
            // Repeated starts under one key stack up in a list instead of replacing each other.
            val list = activeMoments.getOrPut(key) { mutableListOf() }
            list.add(moment to startTime)
        }
    }

    fun stopMomentIfAllowed(name: String, suffix: String? = null) {
        if (MyApplication.staticContent?.qasPreventPartial == false) return
        if (MyApplication.killSwitchModel?.isEmbraceEnabledAndroid != true) return
        if (MyApplication.killSwitchModel?.isEmbraceMomentsEnabledAndroid != true) return

        stopMoment(name, suffix)
    }

    fun stopMoment(name: String, suffix: String? = null) {
        if (MyApplication.killSwitchModel?.isEmbraceEnabledAndroid != true) return
        if (MyApplication.killSwitchModel?.isEmbraceMomentsEnabledAndroid != true) return

        val key = composeMomentName(name, suffix)
        val list = activeMoments[key]
        // A stop with no matching start does nothing.
        if(!list.isNullOrEmpty()) {
            var i = list.lastIndex
            // Last in, first out: after two startMoment("Cart") calls, one stopMoment("Cart")
            // stops the second span and leaves the first running.
            val (moment, _) = list.removeAt(i)
            moment.stop()
            if(list.isEmpty()) {
                // Drops the emptied list so the map holds only keys with running spans.
                activeMoments.remove(key)
            }
        }
    }

    private fun composeMomentName(name: String, suffix: String?): String {
        // A blank suffix maps to the bare name, so startMoment("Cart", " ") and stopMoment("Cart")
        // share the key "Cart", while "Cart" with suffix "Pay" becomes "Cart:Pay".
        return if(suffix.isNullOrBlank()){
            name
        } else {
            "$name:$suffix"
        }
    }

}
