package app.api3;

import com.elvatix.torrid.model.AddTorridRewardCashModel;

import java.util.Map;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * The environment is fixed when the object is built, and is "prod" unless the session holds a
 * non-empty override.
 */
public abstract class RewardCashSource {
    public final String environment;

    public RewardCashSource() {
        AppSession session = AppSession.INSTANCE;
        CharSequence override = session.getEnvironmentOverride();
        this.environment = (override == null || override.length() == 0) ? "prod" : String.valueOf(session.getEnvironmentOverride());
    }

    public final String getEnvironment() {
        return this.environment;
    }

    /**
     * The nullable isGuest flag is passed along with both a basket id and a customer id.
     */
    public abstract Object addRewardCash(
            Boolean isGuest,
            Map headers,
            AddTorridRewardCashModel addTorridRewardCashModel,
            String basketId,
            String customerId,
            ResponseListener responseListener,
            Continuation continuation
    );
}
