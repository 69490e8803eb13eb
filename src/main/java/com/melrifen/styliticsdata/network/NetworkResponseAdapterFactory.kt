/*
 * Lets a service method declared to return NetworkResponse<T> get one as its call's body. get
 * recognises such return types and builds an adapter that tells Retrofit to convert the body as T.
 * NetworkResponseCall then forwards each call to the real one and maps its outcome to Success,
 * ApiError or NetworkError, reporting every outcome through onResponse.
 */
package com.melrifen.styliticsdata.network

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets service methods return NetworkResponse<T> from suspend functions: the call never throws,
 * HTTP errors become ApiError and I/O or parsing failures NetworkError.
 */
internal class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Suspend service methods reach the factory as Call<R>, so only Call is checked. Returning
        // null lets Retrofit try the next factory.
        if (getRawType(returnType) != Call::class.java) return null
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(responseType) != NetworkResponse::class.java) return null
        // For NetworkResponse<Outfits>, bodyType is Outfits, which the Gson converter then parses.
        val bodyType = getParameterUpperBound(0, responseType as ParameterizedType)
        return object : CallAdapter<Any, Call<NetworkResponse<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any>> = NetworkResponseCall(call)
        }
    }

    private class NetworkResponseCall(private val delegate: Call<Any>) : Call<NetworkResponse<Any>> {

        override fun enqueue(callback: Callback<NetworkResponse<Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // An HTTP error is also delivered as a successful Response that wraps the
                    // NetworkResponse, so the suspend caller never sees an exception.
                    callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    callback.onResponse(this@NetworkResponseCall, Response.success(NetworkResponse.NetworkError(t)))
                }
            })
        }

        private fun toNetworkResponse(response: Response<Any>): NetworkResponse<Any> {
            if (!response.isSuccessful) {
                val error = try {
                    // Reading the error body can throw. In that case, or when the body is empty,
                    // ApiError carries the HTTP status message instead.
                    response.errorBody()?.string()
                } catch (e: IOException) {
                    null
                }
                return NetworkResponse.ApiError(response.headers(), if (error.isNullOrEmpty()) response.message() else error)
            }
            // An empty answer (204) carries no body; callers that expect one get it as Unit
            return NetworkResponse.Success(response.body() ?: Unit, response.headers())
        }

        /**
         * Only enqueue is implemented, which is the path Retrofit takes for suspend methods; a
         * synchronous execute throws.
         */
        override fun execute(): Response<NetworkResponse<Any>> = throw UnsupportedOperationException("Only enqueue is supported")
        override fun clone(): Call<NetworkResponse<Any>> = NetworkResponseCall(delegate.clone())
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
