package app.di3;

import kotlin.coroutines.CoroutineContext;

import bo.Factory;

import cz.DependencyProvider;

import h5.SessionPreferences;

import zn.TaskRunner;

/**
 * Each get call resolves the context, task runner and preferences and returns a new SessionStore.
 */
public final class SessionStoreFactory implements Factory<SessionStore> {
    public final DependencyProvider<CoroutineContext> contextProvider;

    public final DependencyProvider<TaskRunner> scopeProvider;

    public final DependencyProvider<SessionPreferences> preferencesProvider;

    public SessionStoreFactory(DependencyProvider<CoroutineContext> contextProvider,
                               DependencyProvider<TaskRunner> scopeProvider,
                               DependencyProvider<SessionPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.scopeProvider = scopeProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SessionStore get() {
        return provide(contextProvider.get(), scopeProvider.get(), preferencesProvider.get());
    }

    public static SessionStoreFactory create(
            DependencyProvider<CoroutineContext> contextProvider,
            DependencyProvider<TaskRunner> scopeProvider,
            DependencyProvider<SessionPreferences> preferencesProvider) {
        return new SessionStoreFactory(contextProvider, scopeProvider, preferencesProvider);
    }

    /**
     * Order follows the SessionStore constructor: coroutine context, task runner, then
     * preferences.
     */
    public static SessionStore provide(CoroutineContext context, TaskRunner scope,
                                       SessionPreferences preferences) {
        return new SessionStore(context, scope, preferences);
    }
}
