package com.galdavan.accountcenter.ui.view;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} for {@link com.galdavan.accountcenter.ui.view.ADSMultiSelectorSpinnerAdapter}.
 * <p>
 * This class is reserved for initialization and traversal operations performed by the Dagger library.
 * It can change at any time.
 *
 * @see com.galdavan.accountcenter.Injector
 */
public final class ADSMultiSelectorSpinnerAdapter$$InjectAdapter extends Binding<ADSMultiSelectorSpinnerAdapter> implements MembersInjector<ADSMultiSelectorSpinnerAdapter> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<ConfigMapper> configMapper;

  public ADSMultiSelectorSpinnerAdapter$$InjectAdapter() {
    // The null provide key and the members/ key mark this binding as members-only, and false means
    // it is not a singleton.
    super(null, "members/com.galdavan.accountcenter.ui.view.ADSMultiSelectorSpinnerAdapter", false, ADSMultiSelectorSpinnerAdapter.class);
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
    // Bindings are looked up by fully qualified class name, so renaming or moving ADSNACPlugin or
    // ConfigMapper needs matching keys here.
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ADSMultiSelectorSpinnerAdapter.class, ADSMultiSelectorSpinnerAdapter$$InjectAdapter.class.getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", ADSMultiSelectorSpinnerAdapter.class, ADSMultiSelectorSpinnerAdapter$$InjectAdapter.class.getClassLoader());
  }

  /**
   * {@inheritDoc}
   *
   * <p>Returns all injectable dependencies in the object graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectedMembersBindings) {
    // Both bindings go in the injected-members set so the graph links them before injectMembers
    // calls get on them.
    injectedMembersBindings.add(plugin);
    injectedMembersBindings.add(configMapper);
  }

  /**
   * {@inheritDoc}
   *
   * <p>Injects dependencies into the fields and methods of {@code object}.
   */
  @Override
  public void injectMembers(ADSMultiSelectorSpinnerAdapter object) {
    // Only valid after attach has run; before that the binding fields are null.
    object.plugin = plugin.get();
    object.configMapper = configMapper.get();
  }

}
