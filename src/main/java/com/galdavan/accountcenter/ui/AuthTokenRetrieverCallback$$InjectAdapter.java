/*
 * Members-only Dagger binding for AuthTokenRetrieverCallback. attach asks the Linker for the
 * ADSNACPlugin, ConfigMapper and RequestFactory bindings by their class names. getDependencies
 * lists those three as members-injection dependencies, and injectMembers copies their current
 * values into the callback's protected fields. The callback is created with a SignInManager
 * argument that Dagger cannot supply, so this binding only fills fields. The binding fields stay
 * null until attach has run, so attach must come before any call to injectMembers.
 */
package com.galdavan.accountcenter.ui;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.RequestFactory;

import java.util.Set;

/**
 * Dagger binding that injects {@link AuthTokenRetrieverCallback}.
 */
@SuppressWarnings ({"unchecked", "unused", "deprecation"})
public final class AuthTokenRetrieverCallback$$InjectAdapter extends Binding<AuthTokenRetrieverCallback> implements MembersInjector<AuthTokenRetrieverCallback> {

  private Binding<ADSNACPlugin> plugin;

  private Binding<ConfigMapper> configMapper;

  private Binding<RequestFactory> requestFactory;

  // The fields are assigned in the same order attach resolves them. Each value comes from that
  // binding's get call.
  @Override
  public void injectMembers(AuthTokenRetrieverCallback authTokenRetrieverCallback) {
    authTokenRetrieverCallback.plugin = plugin.get();
    authTokenRetrieverCallback.configMapper = configMapper.get();
    authTokenRetrieverCallback.requestFactory = requestFactory.get();
  }

  public AuthTokenRetrieverCallback$$InjectAdapter() {
    // A null provide key marks the binding as injection-only, and false means it is not a
    // singleton.
    super(null, "members/com.galdavan.accountcenter.ui.AuthTokenRetrieverCallback", false, AuthTokenRetrieverCallback.class);
  }

  @Override
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", AuthTokenRetrieverCallback.class, AuthTokenRetrieverCallback$$InjectAdapter.class.getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", AuthTokenRetrieverCallback.class, AuthTokenRetrieverCallback$$InjectAdapter.class.getClassLoader());
    requestFactory = (Binding<RequestFactory>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", AuthTokenRetrieverCallback.class, AuthTokenRetrieverCallback$$InjectAdapter.class.getClassLoader());
  }

  // getBindings is left empty because there is no constructor to satisfy.
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(configMapper);
    injectMembersBindings.add(requestFactory);
  }

}
