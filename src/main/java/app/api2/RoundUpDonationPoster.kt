/*
 * Requests the round-up total and returns it through the logout step of BaseLogoutService.
 * postDonation builds headers carrying the session cookie and wraps a VolleyApiClient in a
 * RetrofitApiClient. It then suspends until DonationResultCallback resumes it, which happens only
 * once. logout turns anything thrown during that wait into a failed Result, including the generic
 * exception the callback raises.
 */
package app.api2

import app.api3.BaseLogoutService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.AddRoundUpResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.RoundUpDonationModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

class RoundUpDonationPoster : BaseLogoutService() {

    private suspend fun postDonation(v: ResponseListener): CustomApiResult<RoundUpDonationModel?>
    {
        return suspendCoroutine {continuation ->
            val headers = GlobalFunctions.getRequestHeaders(false)
            // The cookie is set after the shared headers are fetched, so it overrides any cookie
            // entry among them.
            headers["cookie"] = AppSession.sessionCookie
            val apiClient = VolleyApiClient(AddRoundUpResponse::class.java)
            val apiClient2 = RetrofitApiClient(apiClient)

            // Each request gets a fresh flag, shared only with its own callback, so repeated
            // callbacks resume this coroutine at most once.
            val called = Ref.BooleanRef()

            apiClient2.get2<AddRoundUpResponse, ErrorModel>(
                ServiceUrls.roundUpTotalUrl(environment),
                emptyMap(),
                AddRoundUpResponse::class.java,
                ErrorModel::class.java,
                headers,
                v,
                DonationResultCallback(called, continuation)
            )
        }
    }



    override suspend fun logout(v: ResponseListener): Result<CustomApiResult<RoundUpDonationModel?>> {
        return try {
            // postDonation throws whenever the callback resumes with an exception, and that
            // exception is caught below.
            Result.success(postDonation(v))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
