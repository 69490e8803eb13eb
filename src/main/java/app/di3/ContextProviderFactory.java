package app.di3;

import android.content.Context;

import bo.Factory;

import cz.DependencyProvider;

/**
 * Creates a new RequestManager on every get call; there is no caching here.
 */
public final class ContextProviderFactory implements Factory<RequestManager> {
    public final DependencyProvider<Context> contextSource;

    public ContextProviderFactory(DependencyProvider<Context> contextSource) {
        this.contextSource = contextSource;
    }

    @Override
    public RequestManager get() {
        return provide(contextSource.get());
    }

    public static ContextProviderFactory create(DependencyProvider<Context> contextSource) {
        return new ContextProviderFactory(contextSource);
    }

    /**
     * Static so that callers can build the value without a factory instance.
     */
    public static RequestManager provide(Context context) {
        return new RequestManager(context);
    }
}
