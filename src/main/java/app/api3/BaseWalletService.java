package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Base for wallet card operations. It has no getEnvironment, so subclasses use the field directly.
 */
public abstract class BaseWalletService {
    public final String environment;

    public BaseWalletService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty session name gives "prod", so environment is never empty.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    /**
     * Cards are selected and removed by walletItemId, but added and updated through a params map.
     */
    public abstract Object selectCard(String walletItemId,
                                      final ResponseListener resource, Continuation continuation);

    /**
     * Suspend-style: the params, then the listener, then the Continuation last.
     */
    public abstract Object addCard(Map params,
                                   final ResponseListener resource,
                                   Continuation continuation);

    public abstract Object removeCard(String walletItemId,
                                      final ResponseListener resource,
                                      Continuation continuation);

    public abstract Object updateCard(Map params,
                                      final ResponseListener resource,
                                      Continuation continuation);


}
