/*
 * Dagger binding for WebViewLoader that supplies its plugin, bus and configMapper fields. attach
 * resolves the three bindings by type key, and getDependencies lists them as member-injection
 * needs. get constructs a loader and passes it to injectMembers, which copies one instance from
 * each binding into the matching field. The bindings are null until attach runs, so get and
 * injectMembers depend on the linker having attached this adapter first.
 */
package com.galdavan.accountcenter.ui.common;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.Set;

public final class WebViewLoader$$InjectAdapter extends Binding<WebViewLoader> implements Provider<WebViewLoader>, MembersInjector<WebViewLoader> {
  private Binding<ADSNACPlugin> plugin;

  private Binding<Bus> bus;

  private Binding<ConfigMapper> configMapper;

  public WebViewLoader$$InjectAdapter() {
    // false declares the binding non-singleton, so each get call produces a separate loader with
    // its own callback state.
    super("com.galdavan.accountcenter.ui.common.WebViewLoader", "members/com.galdavan.accountcenter.ui.common.WebViewLoader", false, WebViewLoader.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", WebViewLoader.class, WebViewLoader$$InjectAdapter.class.getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", WebViewLoader.class, WebViewLoader$$InjectAdapter.class.getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", WebViewLoader.class, WebViewLoader$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(configMapper);
  }

  @Override
  public WebViewLoader get() {
    WebViewLoader result = new WebViewLoader();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WebViewLoader object) {
    object.plugin = plugin.get();
    object.bus = bus.get();
    object.configMapper = configMapper.get();
  }
}
