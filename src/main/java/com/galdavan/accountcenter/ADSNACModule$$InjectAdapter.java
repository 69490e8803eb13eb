package com.galdavan.accountcenter;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.Set;

/**
 * Members injector for ADSNACModule; only configMapper is injected.
 */
public final class ADSNACModule$$InjectAdapter extends Binding<ADSNACModule> implements MembersInjector<ADSNACModule> {
  private Binding<ConfigMapper> configMapper;

  public ADSNACModule$$InjectAdapter() {
    super(null, "members/com.galdavan.accountcenter.ADSNACModule", false, ADSNACModule.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Binding is found by its fully qualified key string, so renaming ConfigMapper breaks this at
    // runtime.
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", ADSNACModule.class, ADSNACModule$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a members dependency so that the linker resolves it before injectMembers.
    injectMembersBindings.add(configMapper);
  }

  @Override
  public void injectMembers(ADSNACModule object) {
    object.configMapper = configMapper.get();
  }
}
