/*
 * Adapts a Retrofit callback to a continuation that expects the raw response body text, wrapped in
 * a Result.
 */
package app.api2

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RawResponseCallback(private val continuation: Continuation<Result<String>>):Callback<ResponseBody?> {
    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
        // Only the throwable's message is kept. A null message becomes the text "null".
        continuation.resume(Result.failure(Exception(t.message.toString())))
    }

    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
        // Retrofit leaves body() null for non-2xx responses, so those end up as a failure carrying
        // the HTTP status message.
        response.body()?.string()?.let {
            continuation.resume(Result.success(it))
        }?:run { continuation.resume(Result.failure(Exception(response.message())))  }

    }
}
