/*
 * Asks the Monetate decision engine for personalization decisions and returns the parsed response
 * wrapped in a Result instead of throwing. Each suspend method builds the same JSON body: a
 * channel, one user identifier chosen from the session login state, and an ordered events list. It
 * then posts the body through a RetrofitApiClient wrapping a VolleyApiClient and bridges the
 * callback into the coroutine with suspendCoroutine. The four entry points differ only in which
 * events go into the list and, for fetchDecisionForCustomer, where the monetateId value comes
 * from. buildCustomVariables supplies the event that every body ends with.
 */
package app.api2

import app.network.ServiceUrls
import app.network.post
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.monetate.MonetateResponse
import com.elvatix.torrid.utils.GlobalFunctions
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Monetate personalization API.
 *
 * Each call posts a decision request to the Monetate engine and resumes with the parsed
 * [MonetateResponse], or fails with the returned [ErrorModel] or a generic exception.
 */
class MonetateService {

    // ---------- Public entry points ----------

    /**
     * Requests a decision with the DecisionRequest and custom-variables events.
     * Resolves the raw [MonetateResponse].
     */
    suspend fun fetchDecision(listener: ResponseListener): Result<MonetateResponse> {
        // Any Throwable thrown while the body is built, or passed to resumeWithException, surfaces
        // here and becomes Result.failure, so callers never see a thrown error from this method.
        return try {
            // The coroutine stays suspended until the post callback resumes it; if the callback
            // never fires, the caller waits indefinitely.
            suspendCoroutine<MonetateResponse> { cont ->
                val retrofit = RetrofitApiClient(VolleyApiClient(MonetateResponse::class.java))
                // Guards the continuation, because resuming a Kotlin continuation a second time
                // throws IllegalStateException; only the first callback invocation has any effect.
                var responded = false
                val headers = GlobalFunctions.getRequestHeaders(true)
                // Sets the session cookie on the shared request headers, replacing any cookie
                // entry that getRequestHeaders already placed there.
                headers["cookie"] = AppSession.sessionCookie
                val body = mutableMapOf<String, Any?>()
                val decisionRequest = mutableMapOf<String, Any?>()
                val monetate = MyApplication.keysModelCache
                // String interpolation turns a missing monetateData or channel id into the literal
                // text "null" rather than leaving the field out.
                body["channel"] = "${monetate.monetateData?.monetateChannelId}"

                // Logged-in users are identified by monetate id when one is set, else by customer id.
                if (AppSession.isLoggedIn) {
                    if (AppSession.monetateId.isNotEmpty()) {
                        body["monetateId"] = AppSession.monetateId
                    } else {
                        body["customerId"] = AppSession.customerId
                    }
                } else {
                    // A guest without a stored deviceUuid gets a fresh random UUID on every call,
                    // and it is not saved, so such guests are not identified consistently across
                    // requests.
                    val deviceId = AppSession.deviceUuid ?: UUID.randomUUID().toString()
                    body["deviceId"] = deviceId
                }

                decisionRequest["eventType"] = "monetate:decision:DecisionRequest"
                // The request id uses the same expression as deviceId, so it equals the device id
                // when deviceUuid is set; when deviceUuid is null, each gets its own separate
                // random UUID.
                val requestId = AppSession.deviceUuid ?: UUID.randomUUID().toString()
                decisionRequest["requestId"] = requestId
                decisionRequest["includeReporting"] = true

                // The DecisionRequest is always the first event, and the custom-variables event is
                // always the last.
                val events = mutableListOf<Map<String, Any?>>(decisionRequest)
                events.add(buildCustomVariables())
                body["events"] = events

                // The response and error classes are passed explicitly so that the client can
                // parse either one; the listener is handed straight through to the network layer.
                retrofit.post<MonetateResponse, ErrorModel>(
                    "${ServiceUrls.monetateUrl}api/engine/v1/decide/ACCOUNT_ID",
                    Gson().toJson(body),
                    MonetateResponse::class.java,
                    ErrorModel::class.java,
                    headers,
                    listener
                ) { res, err ->
                    if (!responded) {
                        responded = true
                        when {
                            // An ErrorModel takes priority over a response. If both are null, a
                            // generic exception is raised so the suspension still ends.
                            err != null -> cont.resumeWithException(err)
                            res != null -> cont.resume(res)
                            else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                }
            }.let { Result.success(it) }
        } catch (t: Throwable) {
            // The failure holds either the ErrorModel from the server or the generic exception.
            Result.failure(t)
        }
    }

    /**
     * Requests a decision with the DecisionRequest, the given events and the custom-variables event.
     */
    suspend fun fetchDecisionWithEvents(
        monetateEvents: List<Map<String, Any?>>,
        listener: ResponseListener
    ): Result<MonetateResponse> {
        // Builds a body identical to fetchDecision's, except that the caller's events sit between
        // the DecisionRequest and the custom variables.
        return try {
            suspendCoroutine<MonetateResponse> { cont ->
                val retrofit = RetrofitApiClient(VolleyApiClient(MonetateResponse::class.java))
                var responded = false
                val headers = GlobalFunctions.getRequestHeaders(true)
                headers["cookie"] = AppSession.sessionCookie
                val body = mutableMapOf<String, Any?>()
                val decisionRequest = mutableMapOf<String, Any?>()
                val monetate = MyApplication.keysModelCache
                body["channel"] = "${monetate.monetateData?.monetateChannelId}"

                if (AppSession.isLoggedIn) {
                    if (AppSession.monetateId.isNotEmpty()) {
                        body["monetateId"] = AppSession.monetateId
                    } else {
                        body["customerId"] = AppSession.customerId
                    }
                } else {
                    val deviceId = AppSession.deviceUuid ?: UUID.randomUUID().toString()
                    body["deviceId"] = deviceId
                }

                decisionRequest["eventType"] = "monetate:decision:DecisionRequest"
                val requestId = AppSession.deviceUuid ?: UUID.randomUUID().toString()
                decisionRequest["requestId"] = requestId
                decisionRequest["includeReporting"] = true

                val events = mutableListOf<Map<String, Any?>>(decisionRequest)
                // The caller's events are copied in their given order. An empty list yields the
                // same two events that fetchDecision sends.
                events.addAll(monetateEvents)
                events.add(buildCustomVariables())
                body["events"] = events

                retrofit.post<MonetateResponse, ErrorModel>(
                    "${ServiceUrls.monetateUrl}api/engine/v1/decide/ACCOUNT_ID",
                    Gson().toJson(body),
                    MonetateResponse::class.java,
                    ErrorModel::class.java,
                    headers,
                    listener
                ) { res, err ->
                    if (!responded) {
                        responded = true
                        when {
                            err != null -> cont.resumeWithException(err)
                            res != null -> cont.resume(res)
                            else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                }
            }.let { Result.success(it) }
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    /**
     * Requests a decision with only the given events plus the custom-variables event. For a logged-in
     * user with a monetate id, the passed [customerId] is sent as `monetateId`.
     */
    suspend fun fetchDecisionForCustomer(
        monetateEvents: MutableList<Map<String, Any?>>,
        customerId: String?,
        listener: ResponseListener
    ): Result<MonetateResponse> {
        // Unlike the other entry points, this one sends no DecisionRequest event; the body carries
        // only the caller's events plus the custom variables.
        return try {
            suspendCoroutine<MonetateResponse> { cont ->
                val retrofit = RetrofitApiClient(VolleyApiClient(MonetateResponse::class.java))
                var responded = false
                val headers = GlobalFunctions.getRequestHeaders(true)
                headers["cookie"] = AppSession.sessionCookie
                val body = mutableMapOf<String, Any?>()
                val monetate = MyApplication.keysModelCache
                body["channel"] = "${monetate.monetateData?.monetateChannelId}"

                if (AppSession.isLoggedIn) {
                    if (AppSession.monetateId.isNotEmpty()) {
                        // The branch depends on AppSession.monetateId being non-empty, but the
                        // value sent is the customerId parameter. The parameter may be null while
                        // the branch is still taken.
                        body["monetateId"] = customerId
                    } else {
                        body["customerId"] = AppSession.customerId
                    }
                } else {
                    val deviceId = AppSession.deviceUuid ?: UUID.randomUUID().toString()
                    body["deviceId"] = deviceId
                }

                // The caller's list is extended in place and sent as the events.
                val events = monetateEvents
                // Because the caller's list is the one mutated, passing the same list twice sends
                // two custom-variables events on the second call.
                events.add(buildCustomVariables())
                body["events"] = events

                retrofit.post<MonetateResponse, ErrorModel>(
                    "${ServiceUrls.monetateUrl}api/engine/v1/decide/ACCOUNT_ID",
                    Gson().toJson(body),
                    MonetateResponse::class.java,
                    ErrorModel::class.java,
                    headers,
                    listener
                ) { res, err ->
                    if (!responded) {
                        responded = true
                        when {
                            err != null -> cont.resumeWithException(err)
                            res != null -> cont.resume(res)
                            else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                }
            }.let { Result.success(it) }
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    /**
     * Requests a decision with the DecisionRequest, the given events and the custom-variables event.
     */
    suspend fun fetchDecisionWithExtraEvents(
        monetateEvents: List<Map<String, Any?>>,
        listener: ResponseListener
    ): Result<MonetateResponse> {
        // Produces the same body shape and event order as fetchDecisionWithEvents; the only
        // difference is that the DecisionRequest map is created after the identifier is chosen.
        return try {
            suspendCoroutine<MonetateResponse> { cont ->
                val retrofit = RetrofitApiClient(VolleyApiClient(MonetateResponse::class.java))
                var responded = false
                val headers = GlobalFunctions.getRequestHeaders(true)
                headers["cookie"] = AppSession.sessionCookie
                val body = mutableMapOf<String, Any?>()
                val monetate = MyApplication.keysModelCache
                body["channel"] = "${monetate.monetateData?.monetateChannelId}"

                if (AppSession.isLoggedIn) {
                    if (AppSession.monetateId.isNotEmpty()) {
                        body["monetateId"] = AppSession.monetateId
                    } else {
                        body["customerId"] = AppSession.customerId
                    }
                } else {
                    val deviceId = AppSession.deviceUuid ?: UUID.randomUUID().toString()
                    body["deviceId"] = deviceId
                }

                val decisionRequest = mutableMapOf<String, Any?>()
                decisionRequest["eventType"] = "monetate:decision:DecisionRequest"
                val requestId = AppSession.deviceUuid ?: UUID.randomUUID().toString()
                decisionRequest["requestId"] = requestId
                decisionRequest["includeReporting"] = true

                // Example order: for monetateEvents [A, B], the events become [DecisionRequest, A,
                // B, CustomVariables].
                val events = mutableListOf<Map<String, Any?>>(decisionRequest)
                events.addAll(monetateEvents)
                events.add(buildCustomVariables())
                body["events"] = events

                retrofit.post<MonetateResponse, ErrorModel>(
                    "${ServiceUrls.monetateUrl}api/engine/v1/decide/ACCOUNT_ID",
                    Gson().toJson(body),
                    MonetateResponse::class.java,
                    ErrorModel::class.java,
                    headers,
                    listener
                ) { res, err ->
                    if (!responded) {
                        // The guard is set before resuming, so a re-entrant or repeated callback
                        // during resume finds it already true.
                        responded = true
                        when {
                            err != null -> cont.resumeWithException(err)
                            res != null -> cont.resume(res)
                            else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                }
            }.let { Result.success(it) }
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    /**
     * Builds the custom-variables event with the `loyalty_tier`, falling back to "guest".
     */
    fun buildCustomVariables(): Map<String, Any?> {
        val customVariables = mutableListOf<Map<String, Any?>>()
        // Both null and an empty tier fall back to "guest". For example, if loyaltyTier is "", the
        // value sent is "guest"; otherwise the stored tier is sent unchanged.
        val tier = MyApplication.loyaltyTier.let { if (it.isNullOrEmpty()) "guest" else MyApplication.loyaltyTier }
        customVariables.add(mapOf("variable" to "loyalty_tier", "value" to tier))
        // The returned map serializes to an event whose customVariables array holds exactly one
        // entry, pairing the name loyalty_tier with the chosen tier. A new map is built on each
        // call, so callers get independent instances.
        return mapOf("eventType" to "monetate:context:CustomVariables", "customVariables" to customVariables)
    }
}
