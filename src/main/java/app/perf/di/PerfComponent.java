/*
 * Builds a dependency graph that yields a FirebasePerformance from a FirebasePerformanceModule.
 * Callers take a Builder from builder(), set the module, then call build, which checks the module
 * and creates PerfComponentImpl. That implementation's constructor wires seven module-backed
 * providers into a component factory wrapped by DoubleCheck, and getComponent reads its result
 * from that wrapped provider.
 */
package app.perf.di;

import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;

import app.di.DoubleCheck;
import app.di.Preconditions;
import app.di.Provider;
import app.perf.component.ComponentFactory;
import app.perf.component.FirebasePerformance;
import app.perf.provider.AppProviderFactory;
import app.perf.provider.ClientProviderFactory;
import app.perf.provider.JsonProviderFactory;
import app.perf.provider.NetworkProviderFactory;
import app.perf.provider.RemoteConfigProviderFactory;
import app.perf.provider.SessionProviderFactory;
import app.perf.provider.SettingsProviderFactory;

public abstract class PerfComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public FirebasePerformanceModule module;

        public Builder() {
        }

        public Component build() {
            // build guards against a module that was never set, so setModule has to be called
            // before build.
            Preconditions.checkBuilderRequirement(module, FirebasePerformanceModule.class);
            return new PerfComponentImpl(module);
        }

        public Builder setModule(FirebasePerformanceModule module) {
            this.module = Preconditions.checkNotNull(module);
            // Returning this allows chained calls such as builder().setModule(m).build().
            return this;
        }
    }

    public static final class PerfComponentImpl implements Component {
        public final PerfComponentImpl self = this;

        /**
         * These fields are filled by initialize from the same module, once per instance.
         */
        public Provider appProvider;
        public Provider settingsProvider;
        public Provider remoteConfigProvider;
        public Provider sessionProvider;
        public Provider networkProvider;
        public Provider clientProvider;
        public Provider jsonProvider;
        public Provider componentProvider;

        public PerfComponentImpl(FirebasePerformanceModule module) {
            // initialize runs inside the constructor, so every provider field is set before
            // getComponent can be called.
            initialize(module);
        }

        @Override
        public FirebasePerformance getComponent() {
            // Provider is used raw here, so the cast is what gives the caller its
            // FirebasePerformance type.
            return (FirebasePerformance) componentProvider.get();
        }

        // Only the final component provider is cached; the module providers are used directly.
        public final void initialize(FirebasePerformanceModule module) {
            this.appProvider = AppProviderFactory.create(module);
            this.settingsProvider = SettingsProviderFactory.create(module);
            this.remoteConfigProvider = RemoteConfigProviderFactory.create(module);
            this.sessionProvider = SessionProviderFactory.create(module);
            this.networkProvider = NetworkProviderFactory.create(module);
            this.clientProvider = ClientProviderFactory.create(module);
            // The assignment stores jsonProvider and also yields the same object, cast to
            // JsonProviderFactory, the type the component factory takes as its last argument.
            JsonProviderFactory jsonProviderFactory = (JsonProviderFactory) (this.jsonProvider = JsonProviderFactory.create(module));
            // The providers are raw types, so nothing at compile time checks this argument order;
            // swapping two would hand a dependency to the wrong parameter.
            this.componentProvider = DoubleCheck.provider(ComponentFactory.create(
                    appProvider,
                    settingsProvider,
                    remoteConfigProvider,
                    sessionProvider,
                    networkProvider,
                    clientProvider,
                    jsonProviderFactory));
        }
    }
}
