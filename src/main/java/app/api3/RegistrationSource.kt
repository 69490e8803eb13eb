/*
 * Declares the sign-up calls: create an account with its address, validate a sign-up, set
 * marketing opt-ins and check an email.
 */
package app.api3

import app.network.ResponseListener
import com.elvatix.torrid.model.CheckEmailResponseModel
import com.elvatix.torrid.model.CreateAccountResponse
import com.elvatix.torrid.model.CreateAddressInputModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.LoginResponseSFCCModel
import com.elvatix.torrid.model.SignUp
import com.elvatix.torrid.model.SignUpSFCCResponseModel

/**
 * This is an interface, so unlike the abstract sources beside it, it carries no environment field.
 */
interface RegistrationSource {
    /**
     * Takes the address model alongside the sign-up input and a store id.
     */
    suspend fun signUp(
        signUpInputModel: SignUp.SignUpInputModel,
        createAddressInputModel: CreateAddressInputModel,
        storeId: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<SignUpSFCCResponseModel>>

    suspend fun validateSignUp(
        params: MutableMap<String, String>,
        responseListener: ResponseListener
    ): Result<CustomApiResult<CreateAccountResponse>>

    /**
     * Opt-ins travel as two booleans, and headers as a mutable map.
     */
    suspend fun updateMarketingPreferences(
        emailOptIn: Boolean,
        smsOptIn: Boolean,
        headers: MutableMap<String, String>,
        responseListener: ResponseListener
    ): Result<CustomApiResult<LoginResponseSFCCModel>>

    suspend fun verifyEmail(
        params: MutableMap<String, String>,
        responseListener: ResponseListener
    ): Result<CustomApiResult<CheckEmailResponseModel>>
}
