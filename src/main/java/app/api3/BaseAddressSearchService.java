package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import com.elvatix.torrid.model.SearchAddressRequestModel;

import kotlin.coroutines.Continuation;

/**
 * Base for address lookup and search. It has no getEnvironment, so subclasses read the field
 * directly.
 */
public abstract class BaseAddressSearchService {
    public final String environment;

    public BaseAddressSearchService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty session name gives "prod".
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }
    /**
     * Looks up by a country string. The Continuation comes last.
     */
    public abstract Object lookupAddress(String country, final ResponseListener resource, Continuation continuation);

    /**
     * Searches with a SearchAddressRequestModel. Suspend-style, so the result may be a suspension
     * marker.
     */
    public abstract Object searchAddress(SearchAddressRequestModel addressRequestModel,
                                         final ResponseListener resource,
                                         Continuation continuation);
}
