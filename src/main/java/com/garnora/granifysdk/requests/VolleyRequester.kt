/*
 * Sends the SDK's JSON HTTP requests through one Volley queue, either asynchronously with
 * queueRequest or blocking with sendRequest. Both wrap the details in a JsonRequest stamped with
 * device type, package name and code version, then pass a successful body through a Deserializer.
 * Errors while waiting or deserializing go to the caller's logger and produce null rather than
 * propagating. Every URL passes through rewriteUrl, so the granify.server property can redirect
 * all traffic.
 */
package com.garnora.granifysdk.requests

import android.content.Context

import com.android.volley.ClientError
import com.android.volley.RequestQueue
import com.android.volley.ServerError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.RequestFuture
import com.android.volley.toolbox.Volley.newRequestQueue
import com.garnora.granifysdk.Constants
import com.garnora.granifysdk.extensions.screen
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.models.DeviceType
import com.garnora.granifysdk.serializers.Deserializer


import java.net.URL
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import org.json.JSONException
import org.json.JSONObject

internal class VolleyRequester(
    applicationContext: Context,
    codeVersion: String
) {
    companion object {
        /**
         * When no codeVersion is passed, the User-Agent reports "unknown".
         */
        fun create(context: Context, codeVersion: String = "unknown") =
            VolleyRequester(context, codeVersion)

        /**
         * System property naming a server (e.g. "http://127.0.0.1:8089") that then answers every
         * request in place of the hosts the SDK and its site configuration name; unset, requests
         * go where they are addressed.
         */
        const val SERVER_SETTING = "granify.server"

        /**
         * Keeps only the path and query of the original URL (URL.file) and appends them to the
         * override after removing its trailing slashes. For example, override S + "/" with
         * original path "/a?b=1" gives S + "/a?b=1".
         */
        fun rewriteUrl(url: String): String =
            System.getProperty(SERVER_SETTING)?.let { it.trimEnd('/') + URL(url).file } ?: url
    }

    /**
     * Volley's newRequestQueue starts the queue, so each request is dispatched as soon as it is
     * added.
     */
    private val requestQueue: RequestQueue =
        newRequestQueue(applicationContext, HurlStack(HurlStack.UrlRewriter { rewriteUrl(it) }))
    private val deviceType = applicationContext.screen.getDeviceType()
    private val clientCodeVersion = codeVersion
    private val clientPackageName = applicationContext.packageName

    private fun addToQueue(request: JsonRequest) {
        requestQueue.add(request)
    }

    /**
     * Blocks for up to SYNCHRONOUS_HTTP_REQUEST_TIMEOUT_SECOND seconds. If called on Volley's
     * delivery thread (the main thread by default), the response cannot arrive and only the
     * timeout ends the wait.
     */
    private fun awaitResponse(future: RequestFuture<JSONObject>, logger: (String, Level) -> Unit): JSONObject? {
        return try {
            future.get(Constants.SYNCHRONOUS_HTTP_REQUEST_TIMEOUT_SECOND, TimeUnit.SECONDS)
        } catch (e: TimeoutException) {
            handleError(e, "Request timed out", logger)
            null
        } catch (e: ExecutionException) {
            // RequestFuture reports Volley failures as an ExecutionException wrapping the
            // VolleyError, so the cause decides which message is logged.
            val cause = e.cause
            if (cause is VolleyError) {
                handleResponseError(cause, logger)
            } else if (cause != null) {
                handleError(cause, "Request execution error", logger)
            } else {
                handleError(e, "Unknown cause ($cause)", logger)
            }
            null
        } catch (e: Exception) {
            handleError(e, "Unexpected request error", logger)
            null
        }
    }

    /**
     * A successful HTTP response with unparseable data reaches callers as a null model,
     * distinguishable only through the WARN log.
     */
    private fun <TResponse> deserializeModel(response: JSONObject, deserializer: Deserializer<TResponse>, logger: (String, Level) -> Unit): TResponse? =
        try {
            deserializer.toModel(response)
        } catch (e: JSONException) {
            handleError(e, "Invalid response data", logger)
            null
        } catch (e: Exception) {
            handleError(e, "Unexpected deserialization error", logger)
            null
        }

    private fun handleError(e: Throwable, message: String, logger: (String, Level) -> Unit) {
        logger("$message: $e", Level.WARN)
    }

    private fun handleResponseError(e: VolleyError, logger: (String, Level) -> Unit) {
        // ClientError logs at ERROR and ServerError at WARN; other failures such as timeouts log
        // at WARN. A missing networkResponse prints the status as null.
        val (message, level) = when (e) {
            is ClientError -> "HTTP request error. HTTP status ${e.networkResponse?.statusCode}" to Level.ERROR
            is ServerError -> "non-200 HTTP response. HTTP status ${e.networkResponse?.statusCode}" to Level.WARN
            else -> "Unexpected HTTP error: $e" to Level.WARN
        }
        logger(message, level)
    }

    /**
     * Returns at once. successHandler runs only after an HTTP success and receives null if
     * deserialization fails; HTTP failures reach only errorLogger.
     */
    fun <TResponse> queueRequest(requestDetails: JsonRequestDetails, responseDeserializer: Deserializer<TResponse>, errorLogger: (String, Level) -> Unit, successHandler: (TResponse?) -> Unit) {
        addToQueue(
            JsonRequest(
                requestDetails,
                deviceType,
                clientCodeVersion,
                clientPackageName,
                { responseJson ->
                    val model = deserializeModel(responseJson, responseDeserializer, errorLogger)
                    successHandler(model)
                },
                { responseErrorJson -> handleResponseError(responseErrorJson, errorLogger) }
            )
        )
    }

    /**
     * One RequestFuture serves as both listener and error listener. A null result means either the
     * request or the deserialization failed.
     */
    fun <TResponse> sendRequest(requestDetails: JsonRequestDetails, responseDeserializer: Deserializer<TResponse>, errorLogger: (String, Level) -> Unit): TResponse? {
        val future = RequestFuture.newFuture<JSONObject>()
        addToQueue(
            JsonRequest(
                requestDetails,
                deviceType,
                clientCodeVersion,
                clientPackageName,
                future, future
            )
        )
        return awaitResponse(future, errorLogger)?.let { responseJson ->
            deserializeModel(responseJson, responseDeserializer, errorLogger)
        }
    }
}
