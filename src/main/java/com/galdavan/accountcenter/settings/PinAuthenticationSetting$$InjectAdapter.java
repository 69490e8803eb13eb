/*
 * Dagger binding that both creates and injects PinAuthenticationSetting. attach looks up four
 * bindings by type name, and getDependencies reports all of them as member dependencies. get
 * builds an instance with the no-argument constructor and then calls injectMembers, which copies
 * each binding's current value into the matching field. attach has to run before get or
 * injectMembers, since the binding fields stay null until then.
 */
package com.galdavan.accountcenter.settings;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;

import java.util.Set;

public final class PinAuthenticationSetting$$InjectAdapter extends Binding<PinAuthenticationSetting> implements Provider<PinAuthenticationSetting>, MembersInjector<PinAuthenticationSetting> {
  private Binding<PinAuthenticationManager> pinAuthenticationManager;
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;
  private Binding<IAnalytics> mAnalytics;

  public PinAuthenticationSetting$$InjectAdapter() {
    // The first key lets the class be provided by type, while the "members/" key serves field
    // injection only; the false flag marks it as not a singleton, so each get builds a new
    // instance.
    super("com.galdavan.accountcenter.settings.PinAuthenticationSetting", "members/com.galdavan.accountcenter.settings.PinAuthenticationSetting", false, PinAuthenticationSetting.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each lookup names the class that needs the binding and uses this adapter's class loader.
    pinAuthenticationManager = (Binding<PinAuthenticationManager>) linker.requestBinding("com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager", PinAuthenticationSetting.class, PinAuthenticationSetting$$InjectAdapter.class.getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", PinAuthenticationSetting.class, PinAuthenticationSetting$$InjectAdapter.class.getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", PinAuthenticationSetting.class, PinAuthenticationSetting$$InjectAdapter.class.getClassLoader());
    mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", PinAuthenticationSetting.class, PinAuthenticationSetting$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is added to getBindings because construction takes no arguments.
    injectMembersBindings.add(pinAuthenticationManager);
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(mAnalytics);
  }

  @Override
  public PinAuthenticationSetting get() {
    PinAuthenticationSetting result = new PinAuthenticationSetting();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PinAuthenticationSetting object) {
    // The target fields are package-private, so this adapter must sit in the same package to
    // assign them.
    object.pinAuthenticationManager = pinAuthenticationManager.get();
    object.plugin = plugin.get();
    object.bus = bus.get();
    object.mAnalytics = mAnalytics.get();
  }

}
