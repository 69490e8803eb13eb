/*
 * Dagger binding that can both build and field-inject an ADSNACFragment. attach must run first: it
 * asks the Linker for the bindings of the seven injected types by their fully qualified names and
 * keeps them in the fields below, which stay null until then. getDependencies reports all seven as
 * members-injection dependencies. injectMembers copies each binding's current value into the
 * matching fragment field, and get builds a new fragment with the no-argument constructor and
 * injects it in the same way.
 */
package com.galdavan.accountcenter.ui;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.core.GlobalBusListener;
import com.galdavan.accountcenter.network.model.RequestFactory;

import java.util.Set;

/**
 * Dagger binding that provides and injects {@link ADSNACFragment}.
 */
@SuppressWarnings ({"unchecked", "unused", "deprecation"})
public final class ADSNACFragment$$InjectAdapter extends Binding<ADSNACFragment> implements Provider<ADSNACFragment>, MembersInjector<ADSNACFragment> {

  // Each binding field matches one @Inject field of ADSNACFragment and is filled only by attach.
  private Binding<RequestFactory> requestFactory;

  private Binding<GlobalBusListener> globalBusListener;

  private Binding<IAnalytics> mAnalytics;

  private Binding<FragmentController> fragmentController;

  private Binding<ADSNACPlugin> plugin;

  private Binding<Bus> bus;

  private Binding<ConfigMapper> configMapper;

  // Builds the fragment through its public no-argument constructor, so every field is injected
  // only afterwards through injectMembers.
  @Override
  public ADSNACFragment get() {
    ADSNACFragment adsnacFragment = new ADSNACFragment();
    injectMembers(adsnacFragment);
    return adsnacFragment;
  }

  // Assigns the fields directly, which needs them to be visible from this package; they are
  // protected in the fragment.
  @Override
  public void injectMembers(ADSNACFragment fragment) {
    fragment.requestFactory = requestFactory.get();
    fragment.globalBusListener = globalBusListener.get();
    fragment.mAnalytics = mAnalytics.get();
    fragment.fragmentController = fragmentController.get();
    fragment.plugin = plugin.get();
    fragment.bus = bus.get();
    fragment.configMapper = configMapper.get();
  }

  // The arguments are the provide key, the members-injection key, false for not a singleton, and
  // the class being bound, so each get call returns a new fragment.
  public ADSNACFragment$$InjectAdapter() {
    super("com.galdavan.accountcenter.ui.ADSNACFragment", "members/com.galdavan.accountcenter.ui.ADSNACFragment", false, ADSNACFragment.class);
  }

  // Each key is the plain class name, with no qualifier, and ADSNACFragment is passed as the type
  // that needs the binding.
  @Override
  public void attach(Linker linker) {
    requestFactory = (Binding<RequestFactory>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", ADSNACFragment.class, ADSNACFragment$$InjectAdapter.class.getClassLoader());
    globalBusListener = (Binding<GlobalBusListener>) linker.requestBinding("com.galdavan.accountcenter.core.GlobalBusListener", ADSNACFragment.class, ADSNACFragment$$InjectAdapter.class.getClassLoader());
    mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", ADSNACFragment.class, ADSNACFragment$$InjectAdapter.class.getClassLoader());
    fragmentController = (Binding<FragmentController>) linker.requestBinding("com.galdavan.accountcenter.ui.FragmentController", ADSNACFragment.class, ADSNACFragment$$InjectAdapter.class.getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ADSNACFragment.class, ADSNACFragment$$InjectAdapter.class.getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", ADSNACFragment.class, ADSNACFragment$$InjectAdapter.class.getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", ADSNACFragment.class, ADSNACFragment$$InjectAdapter.class.getClassLoader());
  }

  // getBindings gets nothing because the constructor takes no parameters. Only the field bindings
  // become dependencies.
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(requestFactory);
    injectMembersBindings.add(globalBusListener);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(fragmentController);
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(configMapper);
  }

}
