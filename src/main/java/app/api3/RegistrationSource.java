package app.api3;

import com.elvatix.torrid.model.CreateAddressInputModel;
import com.elvatix.torrid.model.SignUp;

import java.util.Map;

import app.network.ResponseListener;

import kotlin.coroutines.Continuation;

/**
 * Unlike the other sources, this is an interface and does not resolve an environment.
 */
public interface RegistrationSource {
    /**
     * Sign-up takes the input model, an address model and a store id in one call.
     */
    Object signUp(
            SignUp.SignUpInputModel signUpInputModel,
            CreateAddressInputModel createAddressInputModel,
            String storeId,
            ResponseListener responseListener,
            Continuation continuation
    );

    Object validateSignUp(
            Map params,
            ResponseListener responseListener,
            Continuation continuation
    );

    /**
     * The email and SMS opt-ins are separate primitive flags.
     */
    Object updateMarketingPreferences(
            boolean emailOptIn,
            boolean smsOptIn,
            Map headers,
            ResponseListener responseListener,
            Continuation continuation
    );

    Object verifyEmail(
            Map params,
            ResponseListener responseListener,
            Continuation continuation
    );
}
