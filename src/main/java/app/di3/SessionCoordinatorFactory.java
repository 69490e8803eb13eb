package app.di3;

import bo.Factory;

import cz.DependencyProvider;

/**
 * Both arguments have the same type, so their order decides which one the coordinator treats as
 * first and which as second.
 */
public final class SessionCoordinatorFactory implements Factory<SessionCoordinator> {
    public final DependencyProvider<SessionDefaults> firstProvider;

    public final DependencyProvider<SessionDefaults> secondProvider;

    public SessionCoordinatorFactory(DependencyProvider<SessionDefaults> firstProvider,
                                     DependencyProvider<SessionDefaults> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public SessionCoordinator get() {
        // firstProvider always feeds the first constructor argument; swapping them changes
        // behavior and the compiler will not notice.
        return provide(firstProvider.get(), secondProvider.get());
    }

    public static SessionCoordinatorFactory create(
            DependencyProvider<SessionDefaults> firstProvider,
            DependencyProvider<SessionDefaults> secondProvider) {
        return new SessionCoordinatorFactory(firstProvider, secondProvider);
    }

    public static SessionCoordinator provide(SessionDefaults firstDefaults,
                                             SessionDefaults secondDefaults) {
        return new SessionCoordinator(firstDefaults, secondDefaults);
    }
}
