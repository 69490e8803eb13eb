/*
 * Dagger binding that builds CreditLimitIncreaseManager through its injected constructor. attach
 * requests bindings for the bus, plugin, analytics and config mapper. getDependencies lists all
 * four as dependencies of get because they are constructor arguments; the members set stays empty
 * since the manager has no injected fields. get pulls one instance from each binding and passes
 * them in the constructor's parameter order.
 */
package com.galdavan.accountcenter.ui.creditlimitincrease;

import ads.com.squareup.otto.Bus;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.Set;

/**
 * Unlike the field-injection adapters, this class implements only Provider, so it creates
 * instances but cannot inject into an existing one.
 */
public final class CreditLimitIncreaseManager$$InjectAdapter extends Binding<CreditLimitIncreaseManager> implements Provider<CreditLimitIncreaseManager> {
  private Binding<Bus> bus;

  private Binding<ADSNACPlugin> plugin;

  private Binding<IAnalytics> mAnalytics;

  private Binding<ConfigMapper> configMapper;

  public CreditLimitIncreaseManager$$InjectAdapter() {
    super("com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager", "members/com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager", false, CreditLimitIncreaseManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", CreditLimitIncreaseManager.class, CreditLimitIncreaseManager$$InjectAdapter.class.getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", CreditLimitIncreaseManager.class, CreditLimitIncreaseManager$$InjectAdapter.class.getClassLoader());
    mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", CreditLimitIncreaseManager.class, CreditLimitIncreaseManager$$InjectAdapter.class.getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", CreditLimitIncreaseManager.class, CreditLimitIncreaseManager$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(plugin);
    getBindings.add(mAnalytics);
    getBindings.add(configMapper);
  }

  @Override
  public CreditLimitIncreaseManager get() {
    // The argument order bus, plugin, analytics, config mapper must match the constructor
    // signature; each call makes a new manager, and that constructor registers it with the bus.
    CreditLimitIncreaseManager result = new CreditLimitIncreaseManager(bus.get(), plugin.get(), mAnalytics.get(), configMapper.get());
    return result;
  }
}
