/*
 * Dagger binding that both constructs and field-injects RewardsActivityAdapter. attach looks up
 * the plugin, ConfigMapper and RewardsTransactionManager bindings through the linker, and
 * getDependencies lists all three as members dependencies. get builds a new adapter and then fills
 * its three fields through injectMembers. attach must run before get or injectMembers, since both
 * read the bindings it sets.
 */
package com.galdavan.accountcenter.ui.rewards;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.rewards.RewardsTransactionManager;

import java.util.Set;

public final class RewardsActivityAdapter$$InjectAdapter extends Binding<RewardsActivityAdapter> implements Provider<RewardsActivityAdapter>,
    MembersInjector<RewardsActivityAdapter> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<ConfigMapper> configMapper;
  private Binding<RewardsTransactionManager> rewardsTransactionManager;

  public RewardsActivityAdapter$$InjectAdapter() {
    // The first key is the class name here, unlike a members-only binding, so this binding can
    // also be requested to provide the adapter.
    super("com.galdavan.accountcenter.ui.rewards.RewardsActivityAdapter", "members/com.galdavan.accountcenter.ui.rewards.RewardsActivityAdapter", false, RewardsActivityAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", RewardsActivityAdapter.class, RewardsActivityAdapter$$InjectAdapter.class.getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", RewardsActivityAdapter.class, RewardsActivityAdapter$$InjectAdapter.class.getClassLoader());
    rewardsTransactionManager = (Binding<RewardsTransactionManager>) linker.requestBinding("com.galdavan.accountcenter.rewards.RewardsTransactionManager", RewardsActivityAdapter.class, RewardsActivityAdapter$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the adapter's constructor takes no arguments; all three are
    // field dependencies.
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(configMapper);
    injectMembersBindings.add(rewardsTransactionManager);
  }

  @Override
  public RewardsActivityAdapter get() {
    // The adapter's constructor itself calls Injector.inject, so its fields are assigned there and
    // then assigned again by injectMembers below.
    RewardsActivityAdapter result = new RewardsActivityAdapter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RewardsActivityAdapter object) {
    object.plugin = plugin.get();
    object.configMapper = configMapper.get();
    object.rewardsTransactionManager = rewardsTransactionManager.get();
  }

}
