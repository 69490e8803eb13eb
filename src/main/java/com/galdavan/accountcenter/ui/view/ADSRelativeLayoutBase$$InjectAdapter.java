package com.galdavan.accountcenter.ui.view;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} for {@link com.galdavan.accountcenter.ui.view.ADSRelativeLayoutBase}.
 * <p>
 * This class is reserved for initialization and traversal operations performed by the Dagger library.
 * It can change at any time.
 *
 * @see com.galdavan.accountcenter.Injector
 */
public final class ADSRelativeLayoutBase$$InjectAdapter extends Binding<ADSRelativeLayoutBase> implements MembersInjector<ADSRelativeLayoutBase> {
  private Binding<Bus> bus;
  private Binding<ADSNACPlugin> plugin;
  private Binding<ConfigMapper> configMapper;
  private Binding<ViewConfigurator> viewConfigurator;
  private Binding<ConfigurableViewRegistry> configurableViewRegistry;

  public ADSRelativeLayoutBase$$InjectAdapter() {
    // The null provide key and the members/ key make this binding members-only; false marks it as
    // not a singleton.
    super(null, "members/com.galdavan.accountcenter.ui.view.ADSRelativeLayoutBase", false, ADSRelativeLayoutBase.class);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method associates {@code bindings} the Object types that need to be injected and associates them with
   * the provisioning information needed from the {@link Linker}.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Bindings are keyed by fully qualified class name, including the repackaged Otto Bus, so
    // moving any of these classes needs the matching string changed here.
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", ADSRelativeLayoutBase.class, ADSRelativeLayoutBase$$InjectAdapter.class.getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ADSRelativeLayoutBase.class, ADSRelativeLayoutBase$$InjectAdapter.class.getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", ADSRelativeLayoutBase.class, ADSRelativeLayoutBase$$InjectAdapter.class.getClassLoader());
    viewConfigurator = (Binding<ViewConfigurator>) linker.requestBinding("com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator", ADSRelativeLayoutBase.class, ADSRelativeLayoutBase$$InjectAdapter.class.getClassLoader());
    configurableViewRegistry = (Binding<ConfigurableViewRegistry>) linker.requestBinding("com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry", ADSRelativeLayoutBase.class, ADSRelativeLayoutBase$$InjectAdapter.class.getClassLoader());
  }

  /**
   * {@inheritDoc}
   *
   * <p>Returns all injectable dependencies in the object graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectedMembersBindings) {
    // All five bindings are declared so the linker resolves each one before injectMembers runs.
    injectedMembersBindings.add(bus);
    injectedMembersBindings.add(plugin);
    injectedMembersBindings.add(configMapper);
    injectedMembersBindings.add(viewConfigurator);
    injectedMembersBindings.add(configurableViewRegistry);
  }

  /**
   * {@inheritDoc}
   *
   * <p>Injects dependencies into the fields and methods of {@code object}.
   */
  @Override
  public void injectMembers(ADSRelativeLayoutBase object) {
    // Requires attach to have run; calling this before then fails on the null binding fields.
    object.bus = bus.get();
    object.plugin = plugin.get();
    object.configMapper = configMapper.get();
    // viewConfigurator and configurableViewRegistry must be set here before the view is attached,
    // because onAttachedToWindow uses both.
    object.viewConfigurator = viewConfigurator.get();
    object.configurableViewRegistry = configurableViewRegistry.get();
  }

}
