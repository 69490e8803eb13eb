/*
 * Creates a shopping bag by posting to createShopBagUrl and reports the outcome through
 * refreshToken, the BaseLoginService override. fetchCreateCart bridges the callback-based post
 * into a suspend function and wraps a successful i in CreateCartModel; refreshToken turns any
 * thrown exception into Result.failure. Callers must check both the Result and the
 * CustomApiResult, since an error response with details arrives as a success.
 */
package app.api2

import app.network.post
import app.api3.BaseLoginService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CreateCartModel
import com.elvatix.torrid.model.CreateCartResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CreateCartRequest : BaseLoginService() {

    private suspend fun fetchCreateCart(
        listener: ResponseListener,
    ): CustomApiResult<CreateCartModel> =
        suspendCoroutine { cont ->
            var resumed = false

            // The POST sends a null body; headers come from GlobalFunctions.getRequestHeaders(false), unlike the
            // banner GETs, which pass true.
            RetrofitApiClient(VolleyApiClient(CreateCartResponse::class.java)).post<CreateCartResponse, ErrorModel>(
                ServiceUrls.createShopBagUrl(environment), null,
                CreateCartResponse::class.java,
                ErrorModel::class.java, GlobalFunctions.getRequestHeaders(false), listener
            ){ i, j ->
                if (!resumed) {
                    resumed = true
                    when {
                        // Because j is checked first, error details win over a body that arrives
                        // at the same time. Only a j with a non-empty errorDetails becomes a
                        // CustomApiResult; an empty one ends as an exception.
                        j != null -> if (j.errorDetails.isNotEmpty()) {
                            cont.resume(
                                CustomApiResult(
                                    null, j
                                )
                            )
                        } else {
                            cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                        i != null -> cont.resume(
                            CustomApiResult(
                                CreateCartModel(i), null
                            )
                        )
                        else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }


    override suspend fun refreshToken(listener: ResponseListener): Result<CustomApiResult<CreateCartModel>> =
        try {
            // Exceptions from both resumeWithException branches are caught here and returned as
            // Result.failure instead of propagating.
            val body = fetchCreateCart(listener)
            Result.success(body)
        } catch (e: Throwable) {
            Result.failure(e)
        }


}
