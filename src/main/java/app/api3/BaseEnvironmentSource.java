/*
 * Gives subclasses an environment name, read once at construction from the shared session.
 */
package app.api3;

import app.util.AppSession;

public abstract class BaseEnvironmentSource {
    public final String environment;

    public BaseEnvironmentSource() {
        AppSession session = AppSession.INSTANCE;
        CharSequence override = AppSession.INSTANCE.getEnvironment();
        // A null or zero-length session value becomes "prod"; anything else keeps its string form.
        this.environment = (override == null || override.length() == 0) ? "prod" : String.valueOf(AppSession.INSTANCE.getEnvironment());
    }
}
