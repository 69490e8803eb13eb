package app.di3;

import kotlin.coroutines.Continuation;

public interface SessionSettings {

    /**
     * The cached getters may return null when no value is cached.
     */
    Double getCachedTimeout();

    boolean isEnabled();

    Boolean getCachedEnabled();

    Integer getCachedHeartbeatInterval();

    Object saveSession(SessionConfig config, Continuation continuation);
}
