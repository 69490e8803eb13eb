package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for OTP checks. The environment is read once from AppSession.
 */
public abstract class BaseOtpService {
    public final String environment;

    public BaseOtpService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty name falls back to "prod".
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    /**
     * The endpoint URL and payload are passed as raw strings. The Continuation comes last.
     */
    public abstract Object verifyOtp(String endpointUrl, String payload,
                                     final ResponseListener resource,
                                     Continuation continuation);

    public final String getEnvironment() {
        return environment;
    }
}
