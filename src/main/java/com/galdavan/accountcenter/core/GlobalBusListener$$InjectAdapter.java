package com.galdavan.accountcenter.core;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;

import java.util.Set;

public final class GlobalBusListener$$InjectAdapter extends Binding<GlobalBusListener> implements Provider<GlobalBusListener>, MembersInjector<GlobalBusListener> {
  private Binding<IAnalytics> analytics;
  private Binding<ADSNACPlugin> plugin;
  private Binding<ConfigMapper> configMapper;
  private Binding<Bus> bus;
  private Binding<PinAuthenticationManager> authenticationManager;
  private Binding<RequestFactory> requestFactory;

  public GlobalBusListener$$InjectAdapter() {
    // The third argument is false, so the binding is not a singleton and each get() builds a new
    // instance.
    super("com.galdavan.accountcenter.core.GlobalBusListener", "members/com.galdavan.accountcenter.core.GlobalBusListener", false, GlobalBusListener.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies. This method is called only once,
   * and is followed by either a sequence of calls to {@link #get}
   * if this is used to provide values or a call to {@link #injectMembers}
   * if this is used to inject members.
   * @param linker the linker to use to find and attach dependent bindings
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Field binding for 'analytics' at com.galdavan.accountcenter.core.GlobalBusListener.analytics
    analytics = (Binding<IAnalytics>)linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", GlobalBusListener.class, GlobalBusListener$$InjectAdapter.class.getClassLoader());
    // Field binding for 'plugin' at com.galdavan.accountcenter.core.GlobalBusListener.plugin
    plugin = (Binding<ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", GlobalBusListener.class, GlobalBusListener$$InjectAdapter.class.getClassLoader());
    // Field binding for 'configMapper' at com.galdavan.accountcenter.core.GlobalBusListener.configMapper
    configMapper = (Binding<ConfigMapper>)linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", GlobalBusListener.class, GlobalBusListener$$InjectAdapter.class.getClassLoader());
    // Field binding for 'bus' at com.galdavan.accountcenter.core.GlobalBusListener.bus
    bus = (Binding<Bus>)linker.requestBinding("ads.com.squareup.otto.Bus", GlobalBusListener.class, GlobalBusListener$$InjectAdapter.class.getClassLoader());
    // Field binding for 'authenticationManager' at com.galdavan.accountcenter.core.GlobalBusListener.authenticationManager
    authenticationManager = (Binding<PinAuthenticationManager>)linker.requestBinding("com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager", GlobalBusListener.class, GlobalBusListener$$InjectAdapter.class.getClassLoader());
    // Field binding for 'requestFactory' at com.galdavan.accountcenter.core.GlobalBusListener.requestFactory
    requestFactory = (Binding<RequestFactory>)linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", GlobalBusListener.class, GlobalBusListener$$InjectAdapter.class.getClassLoader());
  }

  /**
   * Returns the resolved value.
   */
  @Override
  public GlobalBusListener get() {
    // The GlobalBusListener constructor injects itself and registers on the bus. This call injects
    // the same fields a second time.
    GlobalBusListener result = new GlobalBusListener();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(GlobalBusListener object) {
    // Each Binding.get() is only valid after attach has linked the bindings.
    object.analytics = analytics.get();
    object.plugin = plugin.get();
    object.configMapper = configMapper.get();
    // The bus is assigned after the constructor has already registered on it, so the instance must
    // match the one the constructor's own injection received.
    object.bus = bus.get();
    object.authenticationManager = authenticationManager.get();
    object.requestFactory = requestFactory.get();
  }

  /**
   * Collects this binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All fields are member-injection dependencies. No constructor dependencies go into
    // getBindings, because the constructor takes no arguments.
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(configMapper);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(authenticationManager);
    injectMembersBindings.add(requestFactory);
  }

}
