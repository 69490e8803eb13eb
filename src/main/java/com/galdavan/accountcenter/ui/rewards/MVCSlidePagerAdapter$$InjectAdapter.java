/*
 * Dagger members-injection binding for MVCSlidePagerAdapter. attach resolves the Bus binding
 * through the linker, getDependencies reports it as a members dependency, and injectMembers copies
 * the resolved Bus into the adapter's bus field. The first constructor argument is null and the
 * class is not a Provider, so it fills existing adapters but never constructs one.
 */
package com.galdavan.accountcenter.ui.rewards;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import java.util.Set;

public final class MVCSlidePagerAdapter$$InjectAdapter extends Binding<MVCSlidePagerAdapter>
    implements MembersInjector<MVCSlidePagerAdapter> {
  private Binding<Bus> bus;

  public MVCSlidePagerAdapter$$InjectAdapter() {
    super(null, "members/com.galdavan.accountcenter.ui.rewards.MVCSlidePagerAdapter", false, MVCSlidePagerAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", MVCSlidePagerAdapter.class, MVCSlidePagerAdapter$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

  @Override
  public void injectMembers(MVCSlidePagerAdapter object) {
    // attach must have run before this, or the bus binding is still null.
    object.bus = bus.get();
  }

}
