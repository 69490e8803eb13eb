package com.galdavan.accountcenter.ui.accountactivity;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

/**
 * A binding from the members map to the object graph.
 */
public final class StatementListAdapter$$InjectAdapter extends Binding<StatementListAdapter>
                                                       implements MembersInjector<StatementListAdapter> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;

  /**
   * Creates a new binding to {@code members members/com.galdavan.accountcenter.ui.accountactivity.StatementListAdapter}
   * field dependencies.
   */
  public StatementListAdapter$$InjectAdapter() {
    super(null, "members/com.galdavan.accountcenter.ui.accountactivity.StatementListAdapter", false, StatementListAdapter.class);
  }

  /**
   * Requests the bindings for the injected fields.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keys must be the fully qualified type names of the injected fields.
    plugin = (Binding<ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", StatementListAdapter.class, StatementListAdapter$$InjectAdapter.class.getClassLoader());
    bus = (Binding<Bus>)linker.requestBinding("ads.com.squareup.otto.Bus", StatementListAdapter.class, StatementListAdapter$$InjectAdapter.class.getClassLoader());
  }

  /**
   * Returns the binding's member injectors.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Registered as members bindings so they are linked before injectMembers runs.
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
  }

  /**
   * Injects any member fields annotated with @Inject on {@code object}.
   */
  @Override
  public void injectMembers(StatementListAdapter object) {
    // Fields are set directly, so they must stay non-private.
    object.plugin = plugin.get();
    object.bus = bus.get();
  }
}
