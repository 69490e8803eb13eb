/*
 * Dagger binding that builds UserConfigurationManager and fills its four injected fields. attach
 * looks up one binding per field, getDependencies reports them, and get creates a manager and then
 * runs injectMembers. attach must run first, because the binding fields stay null until it does.
 */
package com.galdavan.accountcenter;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.ui.RefreshTokenManager;

import java.util.Set;

/**
 * A binding from the generated Dagger module to the class members.
 */
public final class UserConfigurationManager$$InjectAdapter extends Binding<UserConfigurationManager>
        implements Provider<UserConfigurationManager>, MembersInjector<UserConfigurationManager> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;
  private Binding<ConfigMapper> configMapper;
  private Binding<RefreshTokenManager> refreshTokenManager;

  public UserConfigurationManager$$InjectAdapter() {
    // The first key is the class name and the second is its members/ form. false marks the binding
    // as not a singleton, which matches get building a new manager on every call.
    super("com.galdavan.accountcenter.UserConfigurationManager", "members/com.galdavan.accountcenter.UserConfigurationManager", false, UserConfigurationManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each lookup is keyed by the field type's fully qualified name and names
    // UserConfigurationManager as the class that requires it.
    plugin = (Binding<ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", UserConfigurationManager.class, getClass().getClassLoader());
    bus = (Binding<Bus>)linker.requestBinding("ads.com.squareup.otto.Bus", UserConfigurationManager.class, getClass().getClassLoader());
    configMapper = (Binding<ConfigMapper>)linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", UserConfigurationManager.class, getClass().getClassLoader());
    refreshTokenManager = (Binding<RefreshTokenManager>)linker.requestBinding("com.galdavan.accountcenter.ui.RefreshTokenManager", UserConfigurationManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set and getBindings stays empty, because the constructor takes
    // no injected arguments.
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(configMapper);
    injectMembersBindings.add(refreshTokenManager);
  }

  @Override
  public UserConfigurationManager get() {
    // The constructor already calls Injector.inject and registers with the bus before
    // injectMembers assigns the fields here.
    UserConfigurationManager result = new UserConfigurationManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserConfigurationManager object) {
    object.plugin = plugin.get();
    object.bus = bus.get();
    object.configMapper = configMapper.get();
    object.refreshTokenManager = refreshTokenManager.get();
  }
}
