/*
 * Builds SecureHomeFragmentProvider instances and fills their configMapper field from a binding
 * that the linker supplies in attach. attach must run before get or injectMembers, because the
 * field binding is null until then.
 */
package com.galdavan.accountcenter.ui.securehome;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.Set;

/**
 * A binding representing a class's dependency on instances of other classes.
 */
public final class SecureHomeFragmentProvider$$InjectAdapter extends Binding<SecureHomeFragmentProvider>
    implements Provider<SecureHomeFragmentProvider>, MembersInjector<SecureHomeFragmentProvider> {

  private Binding<ConfigMapper> configMapper;

  public SecureHomeFragmentProvider$$InjectAdapter() {
    // The false flag marks the binding as non-singleton, so each get call builds a new provider.
    super("com.galdavan.accountcenter.ui.securehome.SecureHomeFragmentProvider", "members/com.galdavan.accountcenter.ui.securehome.SecureHomeFragmentProvider", false, SecureHomeFragmentProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", SecureHomeFragmentProvider.class, SecureHomeFragmentProvider$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // ConfigMapper is needed only for member injection, and nothing is added to getBindings,
    // because construction takes no arguments.
    injectMembersBindings.add(configMapper);
  }

  @Override
  public SecureHomeFragmentProvider get() {
    SecureHomeFragmentProvider result = new SecureHomeFragmentProvider();
    // Fields are assigned after the constructor has run.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SecureHomeFragmentProvider object) {
    object.configMapper = configMapper.get();
  }

}
