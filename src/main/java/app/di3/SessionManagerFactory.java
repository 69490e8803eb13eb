package app.di3;

import bo.Factory;

import cz.DependencyProvider;

import ym.ConfigSource;

import zn.SessionRepository;
import zn.TaskRunner;

/**
 * Each get call resolves all five providers in constructor order and returns a new SessionManager.
 */
public final class SessionManagerFactory implements Factory<SessionManager> {
    public final DependencyProvider<TaskRunner> taskRunnerProvider;

    public final DependencyProvider<ConfigSource> configProvider;

    public final DependencyProvider<SessionRepository> repositoryProvider;

    public final DependencyProvider<SessionFlowRunner> fallbackProvider;

    public final DependencyProvider<SessionSettings> lifecycleProvider;

    public SessionManagerFactory(
            DependencyProvider<TaskRunner> taskRunnerProvider,
            DependencyProvider<ConfigSource> configProvider,
            DependencyProvider<SessionRepository> repositoryProvider,
            DependencyProvider<SessionFlowRunner> fallbackProvider,
            DependencyProvider<SessionSettings> lifecycleProvider) {
        this.taskRunnerProvider = taskRunnerProvider;
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.fallbackProvider = fallbackProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public SessionManager get() {
        // Providers are read in field order; any provider that throws stops the build before
        // SessionManager is created.
        return provide(taskRunnerProvider.get(), configProvider.get(), repositoryProvider.get(),
                fallbackProvider.get(), lifecycleProvider.get());
    }

    public static SessionManagerFactory create(
            DependencyProvider<TaskRunner> taskRunnerProvider,
            DependencyProvider<ConfigSource> configProvider,
            DependencyProvider<SessionRepository> repositoryProvider,
            DependencyProvider<SessionFlowRunner> fallbackProvider,
            DependencyProvider<SessionSettings> lifecycleProvider) {
        return new SessionManagerFactory(taskRunnerProvider, configProvider, repositoryProvider,
                fallbackProvider, lifecycleProvider);
    }

    /**
     * Parameter order must match the SessionManager constructor, because several are swapped
     * easily when edited.
     */
    public static SessionManager provide(TaskRunner taskRunner, ConfigSource configSource,
                                         SessionRepository repository,
                                         SessionFlowRunner fallbackRunner,
                                         SessionSettings lifecycle) {
        return new SessionManager(taskRunner, configSource, repository, fallbackRunner, lifecycle);
    }
}
