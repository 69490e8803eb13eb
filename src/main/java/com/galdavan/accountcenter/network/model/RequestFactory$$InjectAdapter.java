/*
 * Dagger binding that supplies RequestFactory: attach asks the linker for the ADSNACPlugin and
 * RequestRegistry bindings, getDependencies reports those two to the graph, and get builds a
 * factory from their current values.
 */
package com.galdavan.accountcenter.network.model;

import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

/**
 * Injection Adapter which make the creation of object an easier job to handle.
 * Which will help you to add dependencies to create as series of dependency inject classes.
 */

public final class RequestFactory$$InjectAdapter extends Binding<RequestFactory> implements Provider<RequestFactory> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<RequestRegistry> requestRegistry;

  @Override
  public RequestFactory get() {
    // Needs attach to have run first, since both bindings start null; each call builds a new
    // RequestFactory.
    return new RequestFactory(plugin.get(), requestRegistry.get());
  }

  public RequestFactory$$InjectAdapter() {
    // Keyed by the class name and a members key; false marks it as not a singleton binding.
    super("com.galdavan.accountcenter.network.model.RequestFactory", "members/com.galdavan.accountcenter.network.model.RequestFactory", false, RequestFactory.class);
  }

  @Override
  public void attach(Linker linker) {
    // Dependencies are looked up by fully qualified class name, resolved with this adapter's class
    // loader.
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", RequestFactory.class, RequestFactory$$InjectAdapter.class.getClassLoader());
    requestRegistry = (Binding<RequestRegistry>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestRegistry", RequestFactory.class, RequestFactory$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Declaring both lets the graph link and validate them before get is called.
    getBindings.add(plugin);
    getBindings.add(requestRegistry);
  }
}
