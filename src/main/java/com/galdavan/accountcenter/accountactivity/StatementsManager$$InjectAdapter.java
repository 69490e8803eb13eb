/*
 * Dagger binding that builds StatementsManager and fills its plugin and bus fields. attach
 * resolves both bindings, get constructs a manager and then runs injectMembers, and attach must
 * come first or the binding fields are null.
 */
package com.galdavan.accountcenter.accountactivity;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

/**
 * A binding from the generated Dagger module to the class members.
 */
public final class StatementsManager$$InjectAdapter extends Binding<StatementsManager>
        implements Provider<StatementsManager>, MembersInjector<StatementsManager> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;

  public StatementsManager$$InjectAdapter() {
    // false means not a singleton, so each get call returns a new manager.
    super("com.galdavan.accountcenter.accountactivity.StatementsManager", "members/com.galdavan.accountcenter.accountactivity.StatementsManager", false, StatementsManager.class);
  }

  @Override
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", StatementsManager.class, getClass().getClassLoader());
    bus = (Binding<Bus>)linker.requestBinding("ads.com.squareup.otto.Bus", StatementsManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are field dependencies, so getBindings stays empty.
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
  }

  @Override
  public StatementsManager get() {
    StatementsManager result = new StatementsManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StatementsManager object) {
    // Direct assignment works because the fields are package-private in this same package.
    object.plugin = plugin.get();
    object.bus = bus.get();
  }
}
