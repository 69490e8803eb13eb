/*
 * Dagger binding that creates TierLevelMessageBuilder instances and fills their plugin and
 * configMapper fields. attach looks up both dependency bindings by their type keys.
 * getDependencies reports them as member-injection needs rather than constructor needs. get builds
 * an instance with the no-argument constructor and then calls injectMembers. attach must have run
 * before get or injectMembers, since both read the bindings it stores.
 */
package com.galdavan.accountcenter.ui.common;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.Set;

public final class TierLevelMessageBuilder$$InjectAdapter extends Binding<TierLevelMessageBuilder> implements Provider<TierLevelMessageBuilder>, MembersInjector<TierLevelMessageBuilder> {
  private Binding<ADSNACPlugin> plugin;

  private Binding<ConfigMapper> configMapper;

  public TierLevelMessageBuilder$$InjectAdapter() {
    // The first key serves provisioning and the "members/" key serves field injection; false marks
    // the binding as not a singleton, so each get call returns a new object.
    super("com.galdavan.accountcenter.ui.common.TierLevelMessageBuilder", "members/com.galdavan.accountcenter.ui.common.TierLevelMessageBuilder", false, TierLevelMessageBuilder.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", TierLevelMessageBuilder.class, TierLevelMessageBuilder$$InjectAdapter.class.getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", TierLevelMessageBuilder.class, TierLevelMessageBuilder$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(configMapper);
  }

  @Override
  public TierLevelMessageBuilder get() {
    TierLevelMessageBuilder result = new TierLevelMessageBuilder();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TierLevelMessageBuilder object) {
    object.plugin = plugin.get();
    object.configMapper = configMapper.get();
  }
}
