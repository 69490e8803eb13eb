/*
 * Declares the account calls a subclass must supply: account fetch, password change and profile
 * update. Each is a suspend call that returns a Result and takes a ResponseListener.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CouponModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.SignInResponse
import com.elvatix.torrid.model.UpdatePasswordModel
import com.elvatix.torrid.model.UpdateProfileModel

abstract class AccountSource {
    /**
     * Fixed when the instance is built: a null or empty AppSession.environment gives "prod", so ""
     * becomes "prod", and later session changes are not seen.
     */
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun fetchAccountInfo(
        headers: Map<*, *>,
        responseListener: ResponseListener
    ): Result<CustomApiResult<SignInResponse>>

    abstract suspend fun updatePassword(
        updatePasswordModel: UpdatePasswordModel,
        responseListener: ResponseListener
    ): Result<CustomApiResult<CouponModel>>

    abstract suspend fun updateProfile(
        updateProfileModel: UpdateProfileModel,
        responseListener: ResponseListener
    ): Result<CustomApiResult<SignInResponse>>
}
