/*
 * Declares the Retrofit endpoints, one per HTTP verb. The full target is passed at call time
 * through @Url, and headers through a nullable @HeaderMap. Every method returns a raw ResponseBody
 * call, so parsing is left to the caller.
 */
package app.network

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RetrofitApi {

    @PUT
     fun put(@Url endUrl: String, @Body body: Any, @HeaderMap headers: Map<String, String>?): Call<ResponseBody>

    @POST
     fun post(
        @Url endUrl: String,
        @Body body: Any,
        @HeaderMap headers: Map<String, String>?
    ): Call<ResponseBody>

    @PATCH
     fun patch(@Url endUrl: String, @Body body: Any, @HeaderMap headers: Map<String, String>?): Call<ResponseBody>

    @GET
     fun get(
        @Url endUrl: String,
        @QueryMap queryParams: Map<String, @JvmSuppressWildcards Any>?,
        @HeaderMap headers: Map<String, String>?
    ): Call<ResponseBody>

    @POST
     fun postWithoutBody(@Url endUrl: String, @HeaderMap headers: Map<String, String>?): Call<ResponseBody>

    /**
     * The delete text is not sent as a request body: it travels as the query value "params", and
     * Retrofit leaves that parameter out when the value is null.
     */
    @DELETE
     fun delete(
        @Url endUrl: String,
        @Query("params") body: String?,
        @HeaderMap headers: Map<String, String>?
    ): Call<ResponseBody>

}
