/*
 * Dagger binding that builds NetworkErrorPresenter instances and injects their plugin and bus
 * fields. attach looks up the ADSNACPlugin and Bus bindings by type key, and getDependencies lists
 * both as members-injection dependencies for the linker. get creates the presenter with its no-arg
 * constructor and then calls injectMembers. injectMembers copies the current value of each binding
 * into the matching protected field, which it can reach because it is in the same package.
 */
package com.galdavan.accountcenter.network.errorhandler;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

public final class NetworkErrorPresenter$$InjectAdapter extends Binding<NetworkErrorPresenter> implements Provider<NetworkErrorPresenter>, MembersInjector<NetworkErrorPresenter> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;

  public NetworkErrorPresenter$$InjectAdapter() {
    super("com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter", "members/com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter", false, com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter.class);
  }

  /**
   * Until the linker calls this, plugin and bus are null and get would fail.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
  }

  @Override
  public com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter get() {
    com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter result = new com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter object) {
    object.plugin = plugin.get();
    object.bus = bus.get();
  }

}
