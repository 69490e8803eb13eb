/*
 * Dagger binding that builds ErrorDigester instances and fills their plugin and configMapper
 * fields. The linker calls attach first to resolve the two bindings by their type keys.
 * getDependencies then reports them as members-injection dependencies, so they are linked before
 * use. get runs the public no-arg constructor and then injectMembers, which assigns each field
 * from its binding.
 */
package com.galdavan.accountcenter.network.errorhandler;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.Set;

public final class ErrorDigester$$InjectAdapter extends Binding<ErrorDigester> implements Provider<ErrorDigester>, MembersInjector<ErrorDigester> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<ConfigMapper> configMapper;

  public ErrorDigester$$InjectAdapter() {
    super("com.galdavan.accountcenter.network.errorhandler.ErrorDigester", "members/com.galdavan.accountcenter.network.errorhandler.ErrorDigester", false, com.galdavan.accountcenter.network.errorhandler.ErrorDigester.class);
  }

  /**
   * Must run before get or injectMembers; until then both binding fields are null.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", com.galdavan.accountcenter.network.errorhandler.ErrorDigester.class, getClass().getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", com.galdavan.accountcenter.network.errorhandler.ErrorDigester.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(configMapper);
  }

  @Override
  public com.galdavan.accountcenter.network.errorhandler.ErrorDigester get() {
    com.galdavan.accountcenter.network.errorhandler.ErrorDigester result = new com.galdavan.accountcenter.network.errorhandler.ErrorDigester();
    injectMembers(result);
    return result;
  }

  /**
   * Writes straight into the fields, which works because they are public or protected and the
   * adapter is in the same package.
   */
  @Override
  public void injectMembers(com.galdavan.accountcenter.network.errorhandler.ErrorDigester object) {
    object.plugin = plugin.get();
    object.configMapper = configMapper.get();
  }

}
