/*
 * Sends requests through RetrofitApiClient and VolleyApiClient and captures what each reports.
 * That is the typed response or ErrorModel given to the completion handler, plus the event strings
 * sent to the ResponseListener. Reply gathers both from whichever thread answers, and await polls
 * until a condition holds, idling the main looper meanwhile. The cases are a guest sign-in, a
 * refused password, a found store and a missing one.
 */
package app.network

import com.elvatix.torrid.start.WithShop
import android.os.Looper
import app.util.AppSession
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.LoginRequestModal
import com.elvatix.torrid.model.SignInResponseSFCC
import com.elvatix.torrid.model.StoreDetail
import com.elvatix.torrid.utils.GlobalFunctions
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Both clients against the stand-in shop, called as the app's services call them: a storefront
 * URL from ServiceUrls, the app's request headers, and a handler that keeps the first answer.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientsTest : WithShop() {

    /** What a caller hears: the first completion, and every word to its ResponseListener. */
    private class Reply<T> {
        /**
         * Volatile because answers may be written on client threads while await reads them on the
         * test thread.
         */
        @Volatile var answered = false
        @Volatile var response: T? = null
        @Volatile var error: ErrorModel? = null
        val heard = CopyOnWriteArrayList<String?>()
        val listener = ResponseListener { heard.add(it) }

        fun answer(response: T?, error: ErrorModel?) {
            if (answered) return
            this.response = response
            this.error = error
            // answered is written last, so a reader that sees it true also sees response and
            // error.
            answered = true
        }

        /** Volley answers on the main looper, Retrofit on its own threads. */
        fun await(until: () -> Boolean = { answered }) {
            // Polls every 10 ms for up to 30 seconds and then asserts, so a missing answer fails
            // with the message instead of hanging.
            val deadline = System.currentTimeMillis() + 30_000
            while (!until() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertTrue("no answer from the shop in 30 s", until())
        }
    }

    /**
     * HTTP Basic credentials: "Basic " followed by the Base64 of "login:password".
     */
    private fun basic(login: String, password: String) =
        "Basic " + Base64.getEncoder().encodeToString("$login:$password".toByteArray())

    @Test
    fun retrofitSignInParsesTheCustomerAndKeepsTheToken() {
        // Cleared first, so the token assertion can pass only if this sign-in stored one.
        AppSession.authToken = null
        val reply = Reply<SignInResponseSFCC>()

        // A guest login body goes to the auth URL with the app's headers; the Retrofit client is
        // built around a Volley client of the same response type.
        RetrofitApiClient(VolleyApiClient(SignInResponseSFCC::class.java)).post<SignInResponseSFCC, ErrorModel>(
            ServiceUrls.authUrl(), Gson().toJson(LoginRequestModal("guest")),
            SignInResponseSFCC::class.java, ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(), reply.listener, reply::answer
        )
        reply.await()

        assertNull(reply.error)
        assertEquals("guest", reply.response!!.authType)
        assertTrue(AppSession.authToken!!.startsWith("Bearer "))
    }

    @Test
    fun retrofitReportsAWrongPasswordAsTheMappedFaultAndLoginFailed() {
        val reply = Reply<SignInResponseSFCC>()
        val headers = GlobalFunctions.getRequestHeaders()
        // The Authorization header is replaced with Basic credentials that carry a wrong password,
        // so the sign-in is refused.
        headers["Authorization"] = basic("jane@example.com", "wrong-password")

        RetrofitApiClient(VolleyApiClient(SignInResponseSFCC::class.java)).post<SignInResponseSFCC, ErrorModel>(
            ServiceUrls.authUrl(), Gson().toJson(LoginRequestModal("credentials")),
            SignInResponseSFCC::class.java, ErrorModel::class.java,
            headers, reply.listener, reply::answer
        )
        // The handler hears first, then the listener.
        reply.await { reply.answered && reply.heard.isNotEmpty() }

        assertNull(reply.response)
        val fault = reply.error!!.errorDetails[0]
        assertEquals("AuthenticationFailedException", fault.type)
        // The message comes from the app's exceptionsList.json, not from the server.
        assertEquals("The email or password you entered is incorrect.", fault.message)
        assertEquals(listOf("login_failed"), reply.heard.toList())
    }

    @Test
    fun volleyGetParsesTheStore() {
        val reply = Reply<StoreDetail>()

        // Store 5101 is found, so the body parses into StoreDetail and no error is set.
        VolleyApiClient(StoreDetail::class.java).get<StoreDetail, ErrorModel>(
            ServiceUrls.shopStoreUrl("prod", "5101"), null,
            StoreDetail::class.java, ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(false), reply.listener, reply::answer
        )
        reply.await()

        assertNull(reply.error)
        assertEquals("City of Industry", reply.response!!.name)
    }

    @Test
    fun volleyGetReportsTheShopsFaultToTheHandler() {
        val reply = Reply<StoreDetail>()

        // Store 9999 is unknown. The shop's fault is parsed into ErrorModel with the shop's own
        // message, unlike the sign-in case, and nothing reaches the listener.
        VolleyApiClient(StoreDetail::class.java).get<StoreDetail, ErrorModel>(
            ServiceUrls.shopStoreUrl("prod", "9999"), null,
            StoreDetail::class.java, ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(false), reply.listener, reply::answer
        )
        reply.await()

        assertNull(reply.response)
        val fault = reply.error!!.errorDetails[0]
        assertEquals("StoreNotFoundException", fault.type)
        assertEquals("No store 9999", fault.message)
        assertTrue(reply.heard.isEmpty())
    }
}
