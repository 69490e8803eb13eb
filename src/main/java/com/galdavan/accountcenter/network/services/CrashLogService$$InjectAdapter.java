/*
 * Dagger binding that builds CrashLogService by constructor injection. attach looks up bindings
 * for the API, bus, plugin and event logger by their class-name keys. get then takes an instance
 * from each binding and passes them to the constructor in that order. All four are reported as
 * get-time dependencies, and no members are injected afterwards.
 */
package com.galdavan.accountcenter.network.services;

import ads.com.squareup.otto.Bus;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.ADSEventLogger;

import java.util.Set;

/**
 * A {@code Binding<CrashLogService>} implementation which satisfies
 * JSR-330 injection requirements and can be applied to constructor parameters.
 */
public final class CrashLogService$$InjectAdapter extends Binding<CrashLogService>
    implements Provider<CrashLogService> {
  /**
   * These stay null until attach runs, so get must not be called before linking.
   */
  private Binding<CrashLogAPI> api;
  private Binding<Bus> bus;
  private Binding<ADSNACPlugin> plugin;
  private Binding<ADSEventLogger> adsEventLogger;

  public CrashLogService$$InjectAdapter() {
    super("com.galdavan.accountcenter.network.services.CrashLogService", "members/com.galdavan.accountcenter.network.services.CrashLogService", false, CrashLogService.class);
  }

  /**
   * Used to link the bindings when this binding is created directly from the injector.
   */
  @Override public void attach(Linker linker) {
    api = (Binding<CrashLogAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.CrashLogAPI", CrashLogService.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", CrashLogService.class, getClass().getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", CrashLogService.class, getClass().getClassLoader());
    adsEventLogger = (Binding<ADSEventLogger>) linker.requestBinding("com.galdavan.accountcenter.analytics.ADSEventLogger", CrashLogService.class, getClass().getClassLoader());
  }

  /**
   * Used to provide a constructed {@code CrashLogService}.
   */
  @Override public CrashLogService get() {
    // The argument order must match the constructor parameters: API, bus, plugin, event logger.
    return new CrashLogService(api.get(), bus.get(), plugin.get(), adsEventLogger.get());
  }

  /**
   * Only getBindings is filled, because every dependency is needed to construct the object and
   * none is set on fields later.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(api);
    getBindings.add(bus);
    getBindings.add(plugin);
    getBindings.add(adsEventLogger);
  }
}
