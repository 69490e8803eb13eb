/*
 * Dagger binding for TransactionsManager that resolves plugin and bus in attach, reports both as
 * member dependencies, and in get constructs a manager and fills its fields. Calling get or
 * injectMembers before attach would hit null binding fields.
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
public final class TransactionsManager$$InjectAdapter extends Binding<TransactionsManager>
        implements Provider<TransactionsManager>, MembersInjector<TransactionsManager> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;

  public TransactionsManager$$InjectAdapter() {
    // false marks the binding as not a singleton; get builds a new manager each time.
    super("com.galdavan.accountcenter.accountactivity.TransactionsManager", "members/com.galdavan.accountcenter.accountactivity.TransactionsManager", false, TransactionsManager.class);
  }

  @Override
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", TransactionsManager.class, getClass().getClassLoader());
    bus = (Binding<Bus>)linker.requestBinding("ads.com.squareup.otto.Bus", TransactionsManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // No constructor dependencies exist, so only the members set is filled.
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
  }

  @Override
  public TransactionsManager get() {
    TransactionsManager result = new TransactionsManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TransactionsManager object) {
    // These assignments rely on the manager's package-private fields in this package.
    object.plugin = plugin.get();
    object.bus = bus.get();
  }
}
