package app.api3;

import com.elvatix.torrid.model.UpdatePasswordModel;
import com.elvatix.torrid.model.UpdateProfileModel;

import java.util.Map;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * The environment is fixed when the object is built, and is "prod" unless the session holds a
 * non-empty override at that moment.
 */
public abstract class AccountSource {
    public final String environment;

    public AccountSource() {
        AppSession session = AppSession.INSTANCE;
        CharSequence override = session.getEnvironmentOverride();
        this.environment = (override == null || override.length() == 0) ? "prod" : String.valueOf(session.getEnvironmentOverride());
    }

    public final String getEnvironment() {
        return this.environment;
    }

    /**
     * Of the account calls, only fetchAccountInfo takes a headers map.
     */
    public abstract Object fetchAccountInfo(Map headers, ResponseListener responseListener, Continuation continuation);

    public abstract Object updatePassword(UpdatePasswordModel updatePasswordModel, ResponseListener responseListener, Continuation continuation);

    public abstract Object updateProfile(UpdateProfileModel updateProfileModel, ResponseListener responseListener, Continuation continuation);
}
