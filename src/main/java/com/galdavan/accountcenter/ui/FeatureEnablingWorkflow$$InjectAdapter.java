/*
 * Injects the plugin, event bus and config mapper into FeatureEnablingWorkflow objects, subclass
 * instances included. It offers no provider, so Dagger only fills the fields of instances created
 * elsewhere, which fits an abstract class. attach must run before injectMembers.
 */
package com.galdavan.accountcenter.ui;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.Set;

/**
 * A binding for {@link FeatureEnablingWorkflow}s that injects their members.
 */
public final class FeatureEnablingWorkflow$$InjectAdapter extends Binding<FeatureEnablingWorkflow> 
  implements MembersInjector<FeatureEnablingWorkflow> {

  /** The bindings to be injected */
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;
  private Binding<ConfigMapper> configMapper;
  
  /**
   * Members-only binding for FeatureEnablingWorkflow.
   */
  public FeatureEnablingWorkflow$$InjectAdapter() {
    // The null provide key makes this a members-only binding, reachable only through the members/
    // key.
    super(null, "members/com.galdavan.accountcenter.ui.FeatureEnablingWorkflow", false, FeatureEnablingWorkflow.class);
  }

  /**
   * Links with Dagger
   */
  @Override
  @SuppressWarnings("unchecked")  // Not generified
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", FeatureEnablingWorkflow.class, FeatureEnablingWorkflow$$InjectAdapter.class.getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", FeatureEnablingWorkflow.class, FeatureEnablingWorkflow$$InjectAdapter.class.getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", FeatureEnablingWorkflow.class, FeatureEnablingWorkflow$$InjectAdapter.class.getClassLoader());
  }

  /**
   * Collects the bindings this binding depends on
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
	// All three are members dependencies, since injection here is by field only.
	injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(configMapper);
  }

  /**
   * Injects members into the given instance
   */
  @Override
  public void injectMembers(FeatureEnablingWorkflow object) {
    // Only the three fields declared in FeatureEnablingWorkflow are set, and this adapter requests
    // no superclass binding.
    object.plugin = plugin.get();
    object.bus = bus.get();
    object.configMapper = configMapper.get();
  }

}
