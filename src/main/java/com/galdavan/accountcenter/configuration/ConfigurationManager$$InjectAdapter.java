/*
 * Supplies ConfigurationManager instances to the Dagger object graph. attach looks up the bus and
 * plugin bindings by key, and getDependencies reports both as member-injection dependencies. get
 * builds the manager with its no-argument constructor and then assigns both fields through
 * injectMembers. attach must run before get or injectMembers, because both binding fields stay
 * null until it does.
 */
package com.galdavan.accountcenter.configuration;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

public final class ConfigurationManager$$InjectAdapter extends Binding<ConfigurationManager> implements Provider<ConfigurationManager>, MembersInjector<ConfigurationManager> {
  private Binding<Bus> bus;
  private Binding<ADSNACPlugin> plugin;

  public ConfigurationManager$$InjectAdapter() {
    super("com.galdavan.accountcenter.configuration.ConfigurationManager", "members/com.galdavan.accountcenter.configuration.ConfigurationManager", false, ConfigurationManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The class loader of this adapter is passed so the linker can resolve each key string into a
    // binding.
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", ConfigurationManager.class, ConfigurationManager$$InjectAdapter.class.getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ConfigurationManager.class, ConfigurationManager$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set and none into getBindings, because the constructor takes no
    // arguments.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(plugin);
  }

  @Override
  public ConfigurationManager get() {
    ConfigurationManager result = new ConfigurationManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConfigurationManager object) {
    // Assigns straight into the protected fields, which this adapter can reach because it sits in
    // the same package.
    object.bus = bus.get();
    object.plugin = plugin.get();
  }
}
