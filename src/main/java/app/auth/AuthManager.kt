package app.auth

import app.api2.AuthRepositoryImpl
import app.api3.RegistrationSource
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CheckEmailResponseModel
import com.elvatix.torrid.model.CreateAccountResponse
import com.elvatix.torrid.model.CreateAddressInputModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.LoginResponseSFCCModel
import com.elvatix.torrid.model.SignUp
import com.elvatix.torrid.model.SignUpSFCCResponseModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData
import android.util.Base64
import app.util.AppSession

class AuthManager {
    /**
     * Both LiveData objects are exposed mutably and are never posted to by this class: callers
     * post whether authentication succeeded and the login response it gave.
     */
    val resultLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<LoginResponseSFCCModel?>()

    private val authMutex: Mutex = Mutex()
    private var authJob: CompletableDeferred<Unit>? = null

    private var service: RegistrationSource? = null

    init {
        // When staticContent is false the service stays null, and every perform call then throws
        // IllegalStateException instead of returning a failure Result.
        service = if(MyApplication.sfccApiEnabled) {
            AuthRepositoryImpl()
        }else{
            null
        }

    }

    suspend fun checkAccountExists(
        body: MutableMap<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<CheckEmailResponseModel>> = withContext(Dispatchers.IO) {
        // perform Account Exist service
        service?.let {
            // The exception thrown here propagates to the caller; it is not wrapped in a Result.
            it.verifyEmail(body, listener)
        } ?: throw IllegalStateException("perform Account Exist is null")
    }

    suspend fun authenticate(
        isBuiltIn: Boolean,
        isSignIn: Boolean,
        header: MutableMap<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<LoginResponseSFCCModel>> {
         return authMutex.withLock {
             // A second call while one is running gets a failure Result instead of waiting; the
             // mutex makes this check and the assignment below atomic.
             if (authJob != null) {
                 // Authentication is already in progress, handle accordingly
                 return@withLock Result.failure(IllegalStateException("Authentication is already in progress"))
             }

             // Set the flag to indicate that authentication is in progress
             authJob = CompletableDeferred()

             // The lock is held for the whole call, so concurrent callers queue on the mutex and
             // then see authJob already cleared.
             try {
                 // Perform authentication using the data source
                 return@withLock service?.updateMarketingPreferences(isBuiltIn, isSignIn, header, listener) ?: throw IllegalStateException("performAuthentication is null")
             }finally {
                 // Reset the flag once authentication is complete (success or failure)
                 authJob?.complete(Unit)
                 // Cleared in finally so a thrown exception, including the missing-service case,
                 // never leaves authentication blocked.
                 authJob = null
             }
         }

    }

    /** Signs in with email and password (Basic auth), keeping the session as "remember me" asks. */
    suspend fun signIn(email: String, password: String) = authenticate(
        true,
        AppSession.isRememberMeEnabled,
        hashMapOf("Authorization" to "Basic " + Base64.encodeToString("${email.trim()}:$password".toByteArray(), Base64.NO_WRAP)),
        ResponseListener {}
    )

    /**
     * Refreshes the token while the session is valid; past it a signed-in shopper signs in again
     * with the stored email and password, anyone else gets a new guest token.
     */
    suspend fun refreshToken(): Result<CustomApiResult<LoginResponseSFCCModel>> {
        val registered = AppSession.isLoggedIn && !AppSession.userPassword.isNullOrEmpty()
        return if (registered && AppSession.isSessionExpired()) {
            signIn(AppSession.userEmail.orEmpty(), AppSession.userPassword.orEmpty())
        } else {
            authenticate(false, registered, HashMap(), ResponseListener {})
        }
    }

    suspend fun signUp(
        body: SignUp.SignUpInputModel,
        address: CreateAddressInputModel,
        encryptedPassword: String,
        listener: ResponseListener
    ): Result<CustomApiResult<SignUpSFCCResponseModel>> = withContext(Dispatchers.IO) {
        // perform SignUp service
       service?.let {
           it.signUp(body, address, encryptedPassword, listener)
       } ?: throw IllegalStateException("perform SignUp is null")
    }

    suspend fun validateEpsilon(
        body: MutableMap<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<CreateAccountResponse>> = withContext(Dispatchers.IO) {
        // perform Validate Epsilon
        service?.let {
            it.validateSignUp(body, listener)
        } ?: throw IllegalStateException("perform Validate Epsilon is null")
    }

    companion object {
        private var instance: AuthManager? = null

        /**
         * Lazy creation without synchronization; two threads calling at once could each build an
         * instance.
         */
        fun getInstance(): AuthManager {
            if (instance == null) {
                instance = AuthManager()
            }
            return instance!!
        }
    }
}
