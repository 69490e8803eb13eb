/*
 * Supplies TappableAnimationView with its five injected fields through the Dagger 1 binding API.
 * attach asks the Linker for a binding for each field's type, keyed by the type's full class name.
 * injectMembers then copies each binding's current value into the matching field, and
 * getDependencies reports the same five bindings as members-injection dependencies. attach must
 * run before injectMembers, because the binding fields are null until then.
 */
package com.galdavan.accountcenter.ui.view;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.ui.animation.TapAnimator;

import java.util.Set;

/**
 * A binding for {@code @Inject} annotated fields and constructors.
 */
public final class TappableAnimationView$$InjectAdapter extends Binding<TappableAnimationView> implements MembersInjector<TappableAnimationView> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<ConfigMapper> configMapper;
  private Binding<Bus> bus;
  private Binding<TapAnimator> tapAnimator;
  private Binding<IAnalytics> mAnalytics;

  public TappableAnimationView$$InjectAdapter() {
    // A null provide key and a members key mean this binding only fills fields of an existing
    // instance and never constructs one; NOT_SINGLETON stops reuse between instances.
    super(null, "members/com.galdavan.accountcenter.ui.view.TappableAnimationView", NOT_SINGLETON, TappableAnimationView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Passing TappableAnimationView.class as the requester lets the linker say which class needed
    // a binding that cannot be resolved.
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", TappableAnimationView.class, getClass().getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", TappableAnimationView.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", TappableAnimationView.class, getClass().getClassLoader());
    tapAnimator = (Binding<TapAnimator>) linker.requestBinding("com.galdavan.accountcenter.ui.animation.TapAnimator", TappableAnimationView.class, getClass().getClassLoader());
    mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", TappableAnimationView.class, getClass().getClassLoader());
  }

  /**
   * Upon injection, this method will recursively inject dependent members.
   */
  @Override
  public void injectMembers(TappableAnimationView object) {
    // These assignments reach the package-private tapAnimator field because this class is in the
    // same package.
    object.plugin = plugin.get();
    object.configMapper = configMapper.get();
    object.bus = bus.get();
    object.tapAnimator = tapAnimator.get();
    object.mAnalytics = mAnalytics.get();
  }

  /**
   * Provides the Injector with the set of Bindings which must be injected.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(configMapper);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(tapAnimator);
    injectMembersBindings.add(mAnalytics);
  }
}
