/*
 * Lets Dagger create and fill DigitalCardProperties objects. attach looks up bindings for the
 * plugin, base config URL, event bus and config mapper, and getDependencies reports them as
 * members dependencies. get builds an instance and assigns the four fields through injectMembers.
 * attach must run first, since the binding fields stay null until then.
 */
package com.galdavan.accountcenter.ui;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;

import java.util.Set;

/**
 * A binding for {@link DigitalCardProperties}s that injects their members.
 */
public final class DigitalCardProperties$$InjectAdapter extends Binding<DigitalCardProperties> 
  implements Provider<DigitalCardProperties>, MembersInjector<DigitalCardProperties> {

  /** The bindings to be injected */
  private Binding<ADSNACPlugin> plugin;
  private Binding<BaseConfigUrl> baseConfigUrl;
  private Binding<Bus> bus;
  private Binding<ConfigMapper> configMapper;
  
  /**
   * Binding for DigitalCardProperties.
   */
  public DigitalCardProperties$$InjectAdapter() {
    // Registered under both the type key and the members/ key, and not as a singleton, so each get
    // builds a separate instance.
    super("com.galdavan.accountcenter.ui.DigitalCardProperties", "members/com.galdavan.accountcenter.ui.DigitalCardProperties", false, DigitalCardProperties.class);
  }

  /**
   * Links with Dagger
   */
  @Override
  @SuppressWarnings("unchecked")  // Not generified
  public void attach(Linker linker) {
    // Keys are fully qualified type names and must match the keys under which these types are
    // bound elsewhere.
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", DigitalCardProperties.class, DigitalCardProperties$$InjectAdapter.class.getClassLoader());
    baseConfigUrl = (Binding<BaseConfigUrl>) linker.requestBinding("com.galdavan.accountcenter.configuration.settings.BaseConfigUrl", DigitalCardProperties.class, DigitalCardProperties$$InjectAdapter.class.getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", DigitalCardProperties.class, DigitalCardProperties$$InjectAdapter.class.getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", DigitalCardProperties.class, DigitalCardProperties$$InjectAdapter.class.getClassLoader());
  }

  /**
   * Collects the bindings this binding depends on
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
	// Only members dependencies are added, because every dependency is a field and no constructor
	// arguments are injected.
	injectMembersBindings.add(plugin);
	injectMembersBindings.add(baseConfigUrl);
	injectMembersBindings.add(bus);
    injectMembersBindings.add(configMapper);
  }

  /**
   * Dagger providing
   */
  @Override
  public DigitalCardProperties get() {
    // The no-argument constructor itself calls Injector.inject on the new object before
    // injectMembers assigns the four fields here.
    DigitalCardProperties result = new DigitalCardProperties();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members into the given instance
   */
  @Override
  public void injectMembers(DigitalCardProperties object) {
    object.plugin = plugin.get();
    object.baseConfigUrl = baseConfigUrl.get();
    object.bus = bus.get();
    object.configMapper = configMapper.get();
  }

}
