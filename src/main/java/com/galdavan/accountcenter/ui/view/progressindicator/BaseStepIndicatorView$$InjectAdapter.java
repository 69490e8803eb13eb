/*
 * Fills the view's injected fields. attach looks up the plugin, ConfigMapper and Bus bindings from
 * the linker by their type-name keys, and getDependencies reports those three as members-injection
 * dependencies. injectMembers then copies each binding's current instance into the view. attach
 * must have run before injectMembers, because until then the binding fields are null.
 */
package com.galdavan.accountcenter.ui.view.progressindicator;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.Set;

/**
 * A {@link MembersInjector} implementation which injects its dependencies.
 */
public final class BaseStepIndicatorView$$InjectAdapter extends Binding<BaseStepIndicatorView>
    implements MembersInjector<BaseStepIndicatorView> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<ConfigMapper> configMapper;
  private Binding<Bus> bus;

  public BaseStepIndicatorView$$InjectAdapter() {
    // Only a members key is passed, with no provide key, so this binding injects the fields of
    // existing instances instead of creating them; it is not a singleton.
    super(null, "members/com.galdavan.accountcenter.ui.view.progressindicator.BaseStepIndicatorView", false, BaseStepIndicatorView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", BaseStepIndicatorView.class, BaseStepIndicatorView$$InjectAdapter.class.getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", BaseStepIndicatorView.class, BaseStepIndicatorView$$InjectAdapter.class.getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", BaseStepIndicatorView.class, BaseStepIndicatorView$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(configMapper);
    injectMembersBindings.add(bus);
  }

  @Override
  public void injectMembers(BaseStepIndicatorView object) {
    // Assigns straight to the view's protected fields, which works because this class is in the
    // view's package.
    object.plugin = plugin.get();
    object.configMapper = configMapper.get();
    object.bus = bus.get();
  }
}
