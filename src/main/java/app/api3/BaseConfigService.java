/*
 * Base for services that fix their environment name from the shared session when they are
 * constructed.
 */
package app.api3;

import app.util.AppSession;

public abstract class BaseConfigService {
    public final String environment;

    public BaseConfigService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = AppSession.INSTANCE.getEnvironment();
        // A null or zero-length session environment falls back to "prod".
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(AppSession.INSTANCE.getEnvironment()) : "prod";
    }
}
