/*
 * Dagger binding that creates PluginManagers and fills its seven manager fields. attach asks the
 * linker for the binding of each manager by its fully qualified class name, and getDependencies
 * hands those bindings to the graph. get() and injectMembers then pull instances from them. attach
 * must run before either of those, because the binding fields start out null.
 */
package com.galdavan.accountcenter;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.accountactivity.StatementsManager;
import com.galdavan.accountcenter.accountactivity.TransactionsManager;
import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.rewards.RewardsTransactionManager;
import com.galdavan.accountcenter.services.barcode.BarcodeManager;

import java.util.Set;

/**
 * A binding representing a constructor that is provided.  This constructor
 * is used to inject instances on the annotated constructor and its parameters,
 * and also to inject fields and methods on instances that it returns.
 */
public final class PluginManagers$$InjectAdapter extends Binding<PluginManagers>
      implements Provider<PluginManagers>, MembersInjector<PluginManagers> {
  /**
   * Each binding field carries the name of the PluginManagers field it fills, so renaming one side
   * means renaming the other.
   */
  private Binding<RewardsTransactionManager> rewardsTransactionManger;
  private Binding<ConfigurationManager> configurationManager;
  private Binding<UserConfigurationManager> userConfigurationManager;
  private Binding<RewardsCertificatesManager> rewardsCertificatesManager;
  private Binding<BarcodeManager> barcodeManager;
  private Binding<TransactionsManager> transactionsManager;
  private Binding<StatementsManager> statementsManager;

  public PluginManagers$$InjectAdapter() {
    // The arguments are a provide key, a members/ key and false for singleton: the graph can build
    // a new PluginManagers or inject an existing one, and every get() yields a fresh object.
    super("com.galdavan.accountcenter.PluginManagers", "members/com.galdavan.accountcenter.PluginManagers", false, com.galdavan.accountcenter.PluginManagers.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // A manager added to PluginManagers needs a matching request here, an entry in getDependencies
    // and in injectMembers, and a module that can provide its type.
    rewardsTransactionManger = (Binding<RewardsTransactionManager>) linker.requestBinding("com.galdavan.accountcenter.rewards.RewardsTransactionManager", PluginManagers.class, getClass().getClassLoader());
    configurationManager = (Binding<ConfigurationManager>) linker.requestBinding("com.galdavan.accountcenter.configuration.ConfigurationManager", PluginManagers.class, getClass().getClassLoader());
    userConfigurationManager = (Binding<UserConfigurationManager>) linker.requestBinding("com.galdavan.accountcenter.UserConfigurationManager", PluginManagers.class, getClass().getClassLoader());
    rewardsCertificatesManager = (Binding<RewardsCertificatesManager>) linker.requestBinding("com.galdavan.accountcenter.rewards.RewardsCertificatesManager", PluginManagers.class, getClass().getClassLoader());
    barcodeManager = (Binding<BarcodeManager>) linker.requestBinding("com.galdavan.accountcenter.services.barcode.BarcodeManager", PluginManagers.class, getClass().getClassLoader());
    transactionsManager = (Binding<TransactionsManager>) linker.requestBinding("com.galdavan.accountcenter.accountactivity.TransactionsManager", PluginManagers.class, getClass().getClassLoader());
    statementsManager = (Binding<StatementsManager>) linker.requestBinding("com.galdavan.accountcenter.accountactivity.StatementsManager", PluginManagers.class, getClass().getClassLoader());
  }

  /**
   * Collects the bindings this binding depends on.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled, because PluginManagers takes no constructor arguments.
    injectMembersBindings.add(rewardsTransactionManger);
    injectMembersBindings.add(configurationManager);
    injectMembersBindings.add(userConfigurationManager);
    injectMembersBindings.add(rewardsCertificatesManager);
    injectMembersBindings.add(barcodeManager);
    injectMembersBindings.add(transactionsManager);
    injectMembersBindings.add(statementsManager);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public com.galdavan.accountcenter.PluginManagers get() {
    // The PluginManagers constructor already calls Injector.inject on itself, so when the global
    // graph is set the fields are assigned there and then again just below.
    com.galdavan.accountcenter.PluginManagers result = new com.galdavan.accountcenter.PluginManagers();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any members/fields on {@code object}.
   */
  @Override public void injectMembers(com.galdavan.accountcenter.PluginManagers object) {
    // Whether a manager is shared with other objects depends on how that manager's own binding is
    // scoped, not on this adapter.
    object.rewardsTransactionManger = rewardsTransactionManger.get();
    object.configurationManager = configurationManager.get();
    object.userConfigurationManager = userConfigurationManager.get();
    object.rewardsCertificatesManager = rewardsCertificatesManager.get();
    object.barcodeManager = barcodeManager.get();
    object.transactionsManager = transactionsManager.get();
    object.statementsManager = statementsManager.get();
  }
}
