/*
 * Wires the four @Inject fields of StatementContentCallback to the dependency graph. attach asks
 * the Linker for one binding per field, keyed by the field type's binary class name.
 * getDependencies reports them so the graph can link and check them, and injectMembers then copies
 * each binding's instance into the matching field. attach must have run before injectMembers,
 * because the binding fields are null until then.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.Set;

/**
 * A binding from the members map to the object graph.
 */
public final class StatementContentCallback$$InjectAdapter extends Binding<StatementContentCallback>
                                                           implements MembersInjector<StatementContentCallback> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<ConfigMapper> configMapper;
  private Binding<StatementPdfHelper.Factory> statementPdfHelperProvider;
  private Binding<IAnalytics> mAnalytics;

  /**
   * Creates a new binding to {@code members members/com.galdavan.accountcenter.ui.accountactivity.StatementContentCallback}
   * field dependencies.
   */
  public StatementContentCallback$$InjectAdapter() {
    // Passing no provide key and only a members key means this binding injects the fields of
    // existing instances and cannot create a StatementContentCallback; false marks it as not a
    // singleton.
    super(null, "members/com.galdavan.accountcenter.ui.accountactivity.StatementContentCallback", false, StatementContentCallback.class);
  }

  /**
   * Requests the bindings for the injected fields.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", StatementContentCallback.class, StatementContentCallback$$InjectAdapter.class.getClassLoader());
    configMapper = (Binding<ConfigMapper>)linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", StatementContentCallback.class, StatementContentCallback$$InjectAdapter.class.getClassLoader());
    // A nested type is keyed by its binary name with a dollar sign, so this key must change if
    // Factory moves or is renamed.
    statementPdfHelperProvider = (Binding<StatementPdfHelper.Factory>)linker.requestBinding("com.galdavan.accountcenter.ui.accountactivity.StatementPdfHelper$Factory", StatementContentCallback.class, StatementContentCallback$$InjectAdapter.class.getClassLoader());
    mAnalytics = (Binding<IAnalytics>)linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", StatementContentCallback.class, StatementContentCallback$$InjectAdapter.class.getClassLoader());
  }

  /**
   * Returns the binding's member injectors.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go in the members-injection set and none go in getBindings, since no constructor
    // arguments are needed.
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(configMapper);
    injectMembersBindings.add(statementPdfHelperProvider);
    injectMembersBindings.add(mAnalytics);
  }

  /**
   * Injects any member fields annotated with @Inject on {@code object}.
   */
  @Override
  public void injectMembers(StatementContentCallback object) {
    object.plugin = plugin.get();
    object.configMapper = configMapper.get();
    object.statementPdfHelperProvider = statementPdfHelperProvider.get();
    object.mAnalytics = mAnalytics.get();
  }
}
