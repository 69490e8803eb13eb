/*
 * Supplies ADSFirebaseLogger instances to the Dagger object graph. The logger takes two
 * dependencies through its constructor, the plugin and the HTTP utility, and two through fields,
 * the app update manager and the config mapper. attach resolves all four by key. getDependencies
 * splits them into constructor needs and member needs, and get builds the logger and then injects
 * its fields. attach must run first, because every binding field is null until then.
 */
package com.galdavan.accountcenter.configuration.log;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.ui.appupdate.AppUpdateManager;
import com.galdavan.accountcenter.utility.HttpServiceUtility;

import java.util.Set;

public final class ADSFirebaseLogger$$InjectAdapter extends Binding<ADSFirebaseLogger> implements Provider<ADSFirebaseLogger>, MembersInjector<ADSFirebaseLogger> {
  /**
   * The parameter_ bindings feed constructor arguments, while the field_ bindings are assigned
   * into fields after construction.
   */
  private Binding<ADSNACPlugin> parameter_plugin;
  private Binding<HttpServiceUtility> parameter_httpServiceUtility;
  private Binding<AppUpdateManager> field_appUpdateManager;
  private Binding<ConfigMapper> field_configMapper;

  public ADSFirebaseLogger$$InjectAdapter() {
    super("com.galdavan.accountcenter.configuration.log.ADSFirebaseLogger", "members/com.galdavan.accountcenter.configuration.log.ADSFirebaseLogger", false, ADSFirebaseLogger.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    parameter_plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ADSFirebaseLogger.class, ADSFirebaseLogger$$InjectAdapter.class.getClassLoader());
    parameter_httpServiceUtility = (Binding<HttpServiceUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.HttpServiceUtility", ADSFirebaseLogger.class, ADSFirebaseLogger$$InjectAdapter.class.getClassLoader());
    field_appUpdateManager = (Binding<AppUpdateManager>) linker.requestBinding("com.galdavan.accountcenter.ui.appupdate.AppUpdateManager", ADSFirebaseLogger.class, ADSFirebaseLogger$$InjectAdapter.class.getClassLoader());
    field_configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", ADSFirebaseLogger.class, ADSFirebaseLogger$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go in getBindings and field dependencies in injectMembersBindings.
    // Moving one to the wrong set would change which phase the graph links it for.
    getBindings.add(parameter_plugin);
    getBindings.add(parameter_httpServiceUtility);
    injectMembersBindings.add(field_appUpdateManager);
    injectMembersBindings.add(field_configMapper);
  }

  @Override
  public ADSFirebaseLogger get() {
    // The constructor runs before injectMembers, so appUpdateManager and configMapper are still
    // unset while it executes.
    ADSFirebaseLogger result = new ADSFirebaseLogger(parameter_plugin.get(), parameter_httpServiceUtility.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ADSFirebaseLogger object) {
    // Writes package-visible fields directly, which works only because this adapter shares the
    // logger's package.
    object.appUpdateManager = field_appUpdateManager.get();
    object.configMapper = field_configMapper.get();
  }
}
