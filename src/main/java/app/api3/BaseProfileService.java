package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Base for profile updates. The environment is read once from AppSession in the constructor.
 */
public abstract class BaseProfileService {
    public final String environment;

    public BaseProfileService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty name falls back to "prod", so subclasses always see a non-empty value.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    /**
     * Kotlin suspend shape: the Continuation comes last and the Object result may be a suspension
     * marker.
     */
    public abstract Object updateProfile(Map profileMap,
                                         final ResponseListener responseListener, Continuation arg);

    public final String getEnvironment() {
        return environment;
    }
}
