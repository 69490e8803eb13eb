/*
 * Dagger binding for Initializer that lets the object graph both create an instance and fill its
 * injected fields. The linker calls attach first, which resolves one binding per dependency by its
 * fully qualified key. getDependencies reports those bindings so the graph can check and order
 * them. get() and injectMembers then read the current value of each binding. Nothing works before
 * attach, because every binding field is null until then.
 */
package com.galdavan.accountcenter;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.network.services.ConfigurationService;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.Environment;

import java.util.Set;

/**
 * A binding representing a constructor that is provided.  This constructor
 * is used to inject instances on the annotated constructor and its parameters,
 * and also to inject fields and methods on instances that it returns.
 */
public final class Initializer$$InjectAdapter extends Binding<Initializer>
      implements Provider<Initializer>, MembersInjector<Initializer> {
  /**
   * Field names mirror the Initializer fields they fill; localConfig is keyed by the Functional
   * type, not by its field name.
   */
  private Binding<Bus> bus;
  private Binding<ConfigurationService> configurationService;
  private Binding<Functional> localConfig;
  private Binding<Environment> environment;
  private Binding<Utility> utility;
  private Binding<ADSNACPlugin> plugin;
  private Binding<NetworkUtility> networkUtility;
  private Binding<ConfigurationManager> configurationManager;
  private Binding<ConfigMapper> configMapper;

  public Initializer$$InjectAdapter() {
    // The first key lets the graph provide Initializer itself and the members/ key lets it inject
    // an existing instance. false marks the binding as not a singleton, so each get() builds a new
    // object.
    super("com.galdavan.accountcenter.Initializer", "members/com.galdavan.accountcenter.Initializer", false, com.galdavan.accountcenter.Initializer.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Some module in the graph must supply every key requested here, and each unchecked cast
    // relies on the linker returning a binding of the named type.
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", Initializer.class, getClass().getClassLoader());
    configurationService = (Binding<ConfigurationService>) linker.requestBinding("com.galdavan.accountcenter.network.services.ConfigurationService", Initializer.class, getClass().getClassLoader());
    localConfig = (Binding<Functional>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.Functional", Initializer.class, getClass().getClassLoader());
    environment = (Binding<Environment>) linker.requestBinding("com.galdavan.client.api.Environment", Initializer.class, getClass().getClassLoader());
    utility = (Binding<Utility>) linker.requestBinding("com.galdavan.accountcenter.utility.Utility", Initializer.class, getClass().getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", Initializer.class, getClass().getClassLoader());
    networkUtility = (Binding<NetworkUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.NetworkUtility", Initializer.class, getClass().getClassLoader());
    configurationManager = (Binding<ConfigurationManager>) linker.requestBinding("com.galdavan.accountcenter.configuration.ConfigurationManager", Initializer.class, getClass().getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", Initializer.class, getClass().getClassLoader());
  }

  /**
   * Collects the bindings this binding depends on.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine go into the members set and none into getBindings, because Initializer is built
    // with its no-argument constructor and receives nothing through it.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(configurationService);
    injectMembersBindings.add(localConfig);
    injectMembersBindings.add(environment);
    injectMembersBindings.add(utility);
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(networkUtility);
    injectMembersBindings.add(configurationManager);
    injectMembersBindings.add(configMapper);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public com.galdavan.accountcenter.Initializer get() {
    // The no-argument constructor already calls Injector.inject, registers on the bus and requests
    // configuration, so those side effects happen before injectMembers assigns the fields a second
    // time.
    com.galdavan.accountcenter.Initializer result = new com.galdavan.accountcenter.Initializer();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any members/fields on {@code object}.
   */
  @Override public void injectMembers(com.galdavan.accountcenter.Initializer object) {
    // Each value is whatever the dependency's own binding yields, so the scoping of types such as
    // Bus or ConfigMapper decides whether instances are shared.
    object.bus = bus.get();
    object.configurationService = configurationService.get();
    object.localConfig = localConfig.get();
    object.environment = environment.get();
    object.utility = utility.get();
    object.plugin = plugin.get();
    object.networkUtility = networkUtility.get();
    object.configurationManager = configurationManager.get();
    object.configMapper = configMapper.get();
  }
}
