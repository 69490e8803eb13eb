/*
 * Members-only Dagger binding for ADSTouchCaptureLayer. attach resolves the Bus binding,
 * getDependencies reports it as an injection dependency, and injectMembers writes the bus into the
 * layer's public field. attach must run first because the binding field stays null until then.
 */
package com.galdavan.accountcenter.ui;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that injects {@link ADSTouchCaptureLayer}.
 */
@SuppressWarnings ({"unchecked", "unused", "deprecation"})
public final class ADSTouchCaptureLayer$$InjectAdapter extends Binding<ADSTouchCaptureLayer> implements MembersInjector<ADSTouchCaptureLayer> {

  private Binding<Bus> bus;

  @Override
  public void injectMembers(ADSTouchCaptureLayer adsTouchCaptureLayer) {
    adsTouchCaptureLayer.bus = bus.get();
  }

  public ADSTouchCaptureLayer$$InjectAdapter() {
    // A null provide key means this binding never builds the layer. It only injects views that
    // were made elsewhere, for example by inflation.
    super(null, "members/com.galdavan.accountcenter.ui.ADSTouchCaptureLayer", false, ADSTouchCaptureLayer.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", ADSTouchCaptureLayer.class, ADSTouchCaptureLayer$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

}
