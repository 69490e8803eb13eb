package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for code verification. The environment is fixed when the instance is built.
 */
public abstract class BaseVerificationService {
    public final String environment;

    public BaseVerificationService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty name falls back to "prod".
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    /**
     * verify is a boxed Boolean and may be null. optional is a String parameter. The Continuation
     * comes last.
     */
    public abstract Object verifyCode(Boolean verify, String path, String optional,
                                      final ResponseListener resource, Continuation continuation);

    public final String getEnvironment() {
        return environment;
    }
}
