/*
 * Declares the Retrofit POST endpoints. Each body map is written as the JSON request body by the
 * configured converter, and the answer is read as NetworkResponse<Unit>, so callers learn only
 * whether the post succeeded.
 */
package com.melrifen.styliticsdata.network

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The tracking APIs (engagements and purchases) and the device metrics ones (metrics, crashes).
 */
internal interface TrackingApisRequest {

    @POST("engagements")
    suspend fun engagements(@Body body: Map<String, @JvmSuppressWildcards Any?>): NetworkResponse<Unit>

    @POST("purchases")
    suspend fun purchases(@Body body: Map<String, @JvmSuppressWildcards Any?>): NetworkResponse<Unit>

    @POST("device-metrics")
    suspend fun deviceMetrics(@Body body: Map<String, @JvmSuppressWildcards Any?>): NetworkResponse<Unit>

    @POST("crashes")
    suspend fun crashes(@Body body: Map<String, @JvmSuppressWildcards Any?>): NetworkResponse<Unit>
}
