package com.galdavan.accountcenter.ui.view.payments;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.Set;

/**
 * A {@code MembersInjector} implementation for {@link PaymentBaseView}.
 *
 * @generated
 */
public final class PaymentBaseView$$InjectAdapter extends Binding<PaymentBaseView> implements MembersInjector<PaymentBaseView> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<ConfigMapper> configMapper;
  private Binding<Bus> bus;
  private Binding<IAnalytics> mAnalytics;

  /**
   * Creates a new {@link MembersInjector} for instances of {@link PaymentBaseView}.
   */
  public PaymentBaseView$$InjectAdapter() {
    super(null, "members/com.galdavan.accountcenter.ui.view.payments.PaymentBaseView", false, PaymentBaseView.class);
  }

  /**
   * {@inheritDoc}
   *
   * This method acquires the {@link Binding}s of the injected fields.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", PaymentBaseView.class, getClass().getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", PaymentBaseView.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", PaymentBaseView.class, getClass().getClassLoader());
    mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", PaymentBaseView.class, getClass().getClassLoader());
  }

  /**
   * {@inheritDoc}
   *
   * This method adds the field bindings to the members-injection dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(configMapper);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(mAnalytics);
  }

  /**
   * {@inheritDoc}
   *
   * This method injects dependencies into the fields of {@code object}.
   */
  @Override
  public void injectMembers(PaymentBaseView object) {
    object.plugin = plugin.get();
    object.configMapper = configMapper.get();
    object.bus = bus.get();
    object.mAnalytics = mAnalytics.get();
  }
}
