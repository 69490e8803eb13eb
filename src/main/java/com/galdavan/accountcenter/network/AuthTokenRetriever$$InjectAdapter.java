/*
 * Supplies AuthTokenRetriever instances to the injection graph and fills their five injected
 * fields. The linker first calls attach to resolve a binding for each field type by its class-name
 * key. getDependencies then reports those bindings. get and injectMembers copy each binding's
 * current value into the matching field, so attach must run before either.
 */
package com.galdavan.accountcenter.network;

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

public final class AuthTokenRetriever$$InjectAdapter extends Binding<AuthTokenRetriever> implements Provider<AuthTokenRetriever>, MembersInjector<AuthTokenRetriever> {
  private Binding<IAnalytics> analytics;
  private Binding<Bus> bus;
  private Binding<ADSNACPlugin> plugin;
  private Binding<ConfigMapper> configMapper;
  private Binding<RequestFactory> requestFactory;

  public AuthTokenRetriever$$InjectAdapter() {
    // NOT_SINGLETON means each call to get builds a new AuthTokenRetriever rather than reusing
    // one.
    super("com.galdavan.accountcenter.network.AuthTokenRetriever", "members/com.galdavan.accountcenter.network.AuthTokenRetriever", NOT_SINGLETON, AuthTokenRetriever.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each binding is requested by its fully qualified name, with AuthTokenRetriever passed as the
    // requester.
    analytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", AuthTokenRetriever.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", AuthTokenRetriever.class, getClass().getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", AuthTokenRetriever.class, getClass().getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", AuthTokenRetriever.class, getClass().getClassLoader());
    requestFactory = (Binding<RequestFactory>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", AuthTokenRetriever.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into the members set and none into getBindings, because the object is
    // built with a no-argument constructor and only its fields are injected.
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(configMapper);
    injectMembersBindings.add(requestFactory);
  }

  @Override
  public AuthTokenRetriever get() {
    AuthTokenRetriever result = new AuthTokenRetriever();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AuthTokenRetriever object) {
    // Each field is assigned from its binding's get, so a field stays null only if its binding
    // returns null.
    object.analytics = analytics.get();
    object.bus = bus.get();
    object.plugin = plugin.get();
    object.configMapper = configMapper.get();
    object.requestFactory = requestFactory.get();
  }

}
