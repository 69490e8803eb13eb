/*
 * Supplies SessionExtenderHelper instances and fills their five injected fields from the
 * dependency graph. The linker first calls attach, which looks up one binding per dependency by
 * its type key. get and injectMembers then read those bindings, so they only work after attach has
 * run. getDependencies reports all five as members-injection dependencies, because the helper is
 * built with its no-argument constructor and filled afterward.
 */
package com.galdavan.accountcenter.services;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.core.GlobalBusListener;
import com.galdavan.accountcenter.network.model.RequestFactory;

import java.util.Set;

/**
 * A {@code Binding<SessionExtenderHelper>} implementation which satisfies
 * dependencies of instances of {@code SessionExtenderHelper}.
 */
public final class SessionExtenderHelper$$InjectAdapter extends Binding<SessionExtenderHelper> implements Provider<SessionExtenderHelper>, MembersInjector<SessionExtenderHelper> {
  /**
   * These bindings stay null until the linker calls attach, one per injected field of
   * SessionExtenderHelper.
   */
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;
  private Binding<RequestFactory> requestFactory;
  private Binding<GlobalBusListener> globalBusListener;
  private Binding<ConfigMapper> configMapper;

  public SessionExtenderHelper$$InjectAdapter() {
    // The first key provides the helper and the second injects its members; false means the
    // binding is not a singleton, so each get builds a new helper.
    super("com.galdavan.accountcenter.services.SessionExtenderHelper", "members/com.galdavan.accountcenter.services.SessionExtenderHelper", false, SessionExtenderHelper.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name, and SessionExtenderHelper.class is passed as the
    // type that requires it.
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", SessionExtenderHelper.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", SessionExtenderHelper.class, getClass().getClassLoader());
    requestFactory = (Binding<RequestFactory>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", SessionExtenderHelper.class, getClass().getClassLoader());
    globalBusListener = (Binding<GlobalBusListener>) linker.requestBinding("com.galdavan.accountcenter.core.GlobalBusListener", SessionExtenderHelper.class, getClass().getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", SessionExtenderHelper.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The getBindings set is left empty since construction takes no arguments.
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(requestFactory);
    injectMembersBindings.add(globalBusListener);
    injectMembersBindings.add(configMapper);
  }

  @Override
  public SessionExtenderHelper get() {
    // The constructor already calls Injector.inject on itself, so injectMembers here assigns the
    // same fields a second time.
    SessionExtenderHelper result = new SessionExtenderHelper();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SessionExtenderHelper object) {
    // Each value is assigned straight to a protected field, which this adapter can reach because
    // it shares the helper's package.
    object.plugin = plugin.get();
    object.bus = bus.get();
    object.requestFactory = requestFactory.get();
    object.globalBusListener = globalBusListener.get();
    object.configMapper = configMapper.get();
  }

}
