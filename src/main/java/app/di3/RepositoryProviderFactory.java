package app.di3;

import kotlin.coroutines.CoroutineContext;

import bo.Factory;

import cz.DependencyProvider;

import zn.SessionRepository;

/**
 * Each get call asks both providers again and returns a new SessionScheduler, so nothing is shared
 * between calls.
 */
public final class RepositoryProviderFactory implements Factory<SessionScheduler> {
    public final DependencyProvider<SessionRepository> repositoryProvider;

    public final DependencyProvider<CoroutineContext> coroutineContextProvider;

    public RepositoryProviderFactory(
            DependencyProvider<SessionRepository> repositoryProvider,
            DependencyProvider<CoroutineContext> coroutineContextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    @Override
    public SessionScheduler get() {
        return provide(repositoryProvider.get(), coroutineContextProvider.get());
    }

    public static RepositoryProviderFactory create(
            DependencyProvider<SessionRepository> repositoryProvider,
            DependencyProvider<CoroutineContext> coroutineContextProvider) {
        return new RepositoryProviderFactory(repositoryProvider, coroutineContextProvider);
    }

    /**
     * Argument order must match the SessionScheduler constructor: repository first, then coroutine
     * context.
     */
    public static SessionScheduler provide(SessionRepository repository,
                                           CoroutineContext coroutineContext) {
        return new SessionScheduler(repository, coroutineContext);
    }
}
