package app.api3;

import java.util.Map;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * The environment is fixed when the object is built, and is "prod" unless the session holds a
 * non-empty override.
 */
public abstract class AuthSource {
    public final String environment;

    public AuthSource() {
        AppSession session = AppSession.INSTANCE;
        CharSequence override = session.getEnvironmentOverride();
        this.environment = (override == null || override.length() == 0) ? "prod" : String.valueOf(session.getEnvironmentOverride());
    }

    public final String getEnvironment() {
        return this.environment;
    }

    /**
     * Login and register take the same arguments: headers, email and password, with the result
     * delivered through the listener.
     */
    public abstract Object login(
            Map headers,
            String email,
            String password,
            ResponseListener responseListener,
            Continuation continuation
    );

    public abstract Object register(
            Map headers,
            String email,
            String password,
            ResponseListener responseListener,
            Continuation continuation
    );
}
