package com.galdavan.accountcenter.network.services;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import java.util.Set;

/**
 * A {@code Binding<ConfigurationService>} implementation which satisfies
 * JSR-330 injection requirements and can be applied to injectable members.
 */
public final class ConfigurationService$$InjectAdapter extends Binding<ConfigurationService>
    implements Provider<ConfigurationService>, MembersInjector<ConfigurationService> {
  private Binding<Bus> bus;
  private Binding<ConfigurationAPI> api;

  public ConfigurationService$$InjectAdapter() {
    super("com.galdavan.accountcenter.network.services.ConfigurationService", "members/com.galdavan.accountcenter.network.services.ConfigurationService", false, ConfigurationService.class);
  }

  /**
   * Used to link the bindings when this binding is created directly from the injector.
   */
  @Override public void attach(Linker linker) {
    // Bindings are looked up by fully qualified name, so renaming or moving a type has to be
    // reflected here.
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", ConfigurationService.class, getClass().getClassLoader());
    api = (Binding<ConfigurationAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.ConfigurationAPI", ConfigurationService.class, getClass().getClassLoader());
  }

  /**
   * Used to provide a constructed {@code ConfigurationService}.
   */
  @Override public ConfigurationService get() {
    // The constructor calls Injector.inject and registers on the bus before the members below are
    // assigned.
    ConfigurationService result = new ConfigurationService();
    injectMembers(result);
    return result;
  }

  /**
   * Used to assign requested dependencies back to the dependent object.
   */
  @Override public void injectMembers(ConfigurationService object) {
    object.bus = bus.get();
    object.api = api.get();
  }

  /**
   * Only member bindings are reported, because the service is built with a no-argument
   * constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(api);
  }
}
