/*
 * Dagger binding that fills the three service fields of a PluginServices that already exists; the
 * graph cannot build one through it, since PluginServices is created by hand with a Bus. attach
 * resolves each service by its class-name key, and getDependencies reports them as members
 * dependencies.
 */
package com.galdavan.accountcenter;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.services.CrashLogService;
import com.galdavan.accountcenter.network.services.oauth.OAuthTokenService;

import java.util.Set;

/**
 * Members-only binding: injects fields without providing instances,
 * since there is no injectable constructor.
 */
public final class PluginServices$$InjectAdapter extends Binding<PluginServices>
      implements MembersInjector<PluginServices> {
  private Binding<OAuthTokenService> oAuthTokenService;
  private Binding<CrashLogService> crashLogService;
  private Binding<ConfigMapper> configMapper;

  public PluginServices$$InjectAdapter() {
    // The null provide key makes this binding members-only; the members/ key is the one used when
    // Injector.inject receives a PluginServices.
    super(null, "members/com.galdavan.accountcenter.PluginServices", false, com.galdavan.accountcenter.PluginServices.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    oAuthTokenService = (Binding<OAuthTokenService>) linker.requestBinding("com.galdavan.accountcenter.network.services.oauth.OAuthTokenService", PluginServices.class, getClass().getClassLoader());
    crashLogService = (Binding<CrashLogService>) linker.requestBinding("com.galdavan.accountcenter.network.services.CrashLogService", PluginServices.class, getClass().getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", PluginServices.class, getClass().getClassLoader());
  }

  /**
   * Collects the bindings this binding depends on.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(oAuthTokenService);
    injectMembersBindings.add(crashLogService);
    injectMembersBindings.add(configMapper);
  }

  /**
   * Runs each time onConfigSuccess calls Injector.inject, so the three fields are reassigned on
   * every configuration success.
   */
  @Override public void injectMembers(com.galdavan.accountcenter.PluginServices object) {
    object.oAuthTokenService = oAuthTokenService.get();
    object.crashLogService = crashLogService.get();
    object.configMapper = configMapper.get();
  }
}
