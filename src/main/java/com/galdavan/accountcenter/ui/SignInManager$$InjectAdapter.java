/*
 * Dagger binding that creates SignInManager objects and fills their six injected fields. The
 * linker calls attach first, which looks up one binding per field by its fully qualified key.
 * getDependencies then reports those six as members-injection dependencies so the graph can link
 * them before use. get builds a SignInManager with its no-argument constructor and passes it to
 * injectMembers, which sets each field from its binding's get, so attach must have run before
 * either call.
 */
package com.galdavan.accountcenter.ui;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.RequestFactory;

import java.util.Set;

/**
 * A binding for {@link SignInManager}
 */
public final class SignInManager$$InjectAdapter extends Binding<SignInManager> implements Provider<SignInManager>, MembersInjector<SignInManager> {
    private Binding<ADSNACPlugin> plugin;
    private Binding<ConfigMapper> configMapper;
    private Binding<Bus> bus;
    private Binding<IAnalytics> analytics;
    private Binding<RequestFactory> factory;
    private Binding<RefreshTokenManager> refreshTokenManager;

    public SignInManager$$InjectAdapter() {
        // The first key lets the graph find this type as a provided value and the second as a
        // members-injection target; false marks it non-singleton, so each get call yields a new
        // instance.
        super("com.galdavan.accountcenter.ui.SignInManager", "members/com.galdavan.accountcenter.ui.SignInManager", false, SignInManager.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", SignInManager.class, getClass().getClassLoader());
        configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", SignInManager.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", SignInManager.class, getClass().getClassLoader());
        analytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", SignInManager.class, getClass().getClassLoader());
        factory = (Binding<RequestFactory>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", SignInManager.class, getClass().getClassLoader());
        refreshTokenManager = (Binding<RefreshTokenManager>) linker.requestBinding("com.galdavan.accountcenter.ui.RefreshTokenManager", SignInManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All six go into the members-injection set and none into getBindings, because the
        // constructor takes no arguments and every dependency arrives through a field.
        injectMembersBindings.add(plugin);
        injectMembersBindings.add(configMapper);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(analytics);
        injectMembersBindings.add(factory);
        injectMembersBindings.add(refreshTokenManager);
    }

    @Override
    public SignInManager get() {
        SignInManager result = new SignInManager();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(com.galdavan.accountcenter.ui.SignInManager object) {
        object.plugin = plugin.get();
        object.configMapper = configMapper.get();
        object.bus = bus.get();
        object.analytics = analytics.get();
        object.factory = factory.get();
        object.refreshTokenManager = refreshTokenManager.get();
    }
}
