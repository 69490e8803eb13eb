/*
 * Fills the three injected fields of an ADSWebViewBase from bindings looked up by fully qualified
 * type name. The linker calls attach to resolve each binding, getDependencies reports them so they
 * are linked before use, and injectMembers copies their current values into the view. attach must
 * run before injectMembers, because the binding fields stay null until then.
 */
package com.galdavan.accountcenter.ui.view;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@link ADSWebViewBase}.
 */
public final class ADSWebViewBase$$InjectAdapter extends Binding<ADSWebViewBase>
        implements MembersInjector<ADSWebViewBase> {
  private Binding<ViewConfigurator> viewConfigurator;
  private Binding<ConfigurableViewRegistry> configurableViewRegistry;
  private Binding<ADSNACPlugin> plugin;

  public ADSWebViewBase$$InjectAdapter() {
    // The null provider key and the members/ key prefix mark this binding as one that fills fields
    // of an existing instance rather than one that creates instances.
    super(null, "members/com.galdavan.accountcenter.ui.view.ADSWebViewBase", false, ADSWebViewBase.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    viewConfigurator = (Binding<ViewConfigurator>) linker.requestBinding("com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator", ADSWebViewBase.class, ADSWebViewBase$$InjectAdapter.class.getClassLoader());
    configurableViewRegistry = (Binding<ConfigurableViewRegistry>) linker.requestBinding("com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry", ADSWebViewBase.class, ADSWebViewBase$$InjectAdapter.class.getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ADSWebViewBase.class, ADSWebViewBase$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(viewConfigurator);
    injectMembersBindings.add(configurableViewRegistry);
    injectMembersBindings.add(plugin);
  }

  /**
   * Each get asks its binding for a value at the moment of injection; the targets are protected
   * fields, which this class can assign because it is in the same package.
   */
  @Override
  public void injectMembers(ADSWebViewBase object) {
    object.viewConfigurator = viewConfigurator.get();
    object.configurableViewRegistry = configurableViewRegistry.get();
    object.plugin = plugin.get();
  }
}
