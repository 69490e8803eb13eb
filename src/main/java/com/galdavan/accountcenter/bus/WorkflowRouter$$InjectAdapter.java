/*
 * Dagger-style binding that supplies WorkflowRouter instances and fills their injected fields.
 * attach resolves the Bus and ADSNACPlugin bindings by string key. get then creates a router and
 * passes it to injectMembers, which copies both dependencies into the package-visible fields.
 */
package com.galdavan.accountcenter.bus;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

public final class WorkflowRouter$$InjectAdapter extends Binding<WorkflowRouter> implements Provider<WorkflowRouter>, MembersInjector<WorkflowRouter> {
  private Binding<Bus> bus;
  private Binding<ADSNACPlugin> plugin;

  public WorkflowRouter$$InjectAdapter() {
    // The provide key and the "members/" key identify this binding; WorkflowRouter.class is the
    // type that requires it.
    super("com.galdavan.accountcenter.bus.WorkflowRouter", "members/com.galdavan.accountcenter.bus.WorkflowRouter", false, WorkflowRouter.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key strings must match the fully qualified dependency types. attach must run before get
    // or injectMembers, otherwise bus and plugin are still null.
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", WorkflowRouter.class, WorkflowRouter$$InjectAdapter.class.getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", WorkflowRouter.class, WorkflowRouter$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies are listed only as member bindings, because the router's constructor takes
    // no parameters and all injection is into fields.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(plugin);
  }

  @Override
  public WorkflowRouter get() {
    // A new router is built on each call. Its constructor already calls Injector.inject and
    // bus.register before injectMembers assigns the fields here.
    WorkflowRouter result = new WorkflowRouter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WorkflowRouter object) {
    object.bus = bus.get();
    object.plugin = plugin.get();
  }
}
