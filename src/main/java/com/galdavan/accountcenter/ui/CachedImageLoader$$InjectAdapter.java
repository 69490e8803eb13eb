/*
 * Dagger binding for CachedImageLoader that both creates instances and fills their six injected
 * fields. The linker first calls attach, which looks up one binding for each field type by its
 * full class name. getDependencies then reports those bindings so the graph can be checked. get
 * and injectMembers copy a value from each binding into the matching protected field. The binding
 * fields stay null until attach has run, so attach must come before any call to get or
 * injectMembers.
 */
package com.galdavan.accountcenter.ui;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding<CachedImageLoader>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the constructor ({@link #get()})
 * <li>Injecting the container object's fields ({@link #injectMembers})
 * <li>Describing this object's dependencies ({@link #attach})
 * </ul>
 */
public final class CachedImageLoader$$InjectAdapter extends Binding<CachedImageLoader>
    implements Provider<CachedImageLoader>, MembersInjector<CachedImageLoader> {
  /**
   * Each field holds the resolved binding for the CachedImageLoader field of the same name and
   * type; each is read only after attach assigns it.
   */
  private Binding<GliderLoader> gliderLoader;
  private Binding<ImageLoader> imageLoader;
  private Binding<BaseConfigUrl> baseConfigUrl;
  private Binding<DigitalCardProperties> digitalCardProperties;
  private Binding<ADSNACPlugin> plugin;
  private Binding<ConfigMapper> configMapper;

  public CachedImageLoader$$InjectAdapter() {
    // Registers both the provide key and the members key under the class's full name; the false
    // flag leaves the binding unmarked as a singleton.
    super("com.galdavan.accountcenter.ui.CachedImageLoader", "members/com.galdavan.accountcenter.ui.CachedImageLoader", false, CachedImageLoader.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each request names CachedImageLoader as the class that needs the dependency, and loads it
    // with this adapter's class loader.
    gliderLoader = (Binding<GliderLoader>)linker.requestBinding("com.galdavan.accountcenter.ui.GliderLoader", CachedImageLoader.class, CachedImageLoader$$InjectAdapter.class.getClassLoader());
    imageLoader = (Binding<ImageLoader>)linker.requestBinding("com.galdavan.accountcenter.ui.ImageLoader", CachedImageLoader.class, CachedImageLoader$$InjectAdapter.class.getClassLoader());
    baseConfigUrl = (Binding<BaseConfigUrl>)linker.requestBinding("com.galdavan.accountcenter.configuration.settings.BaseConfigUrl", CachedImageLoader.class, CachedImageLoader$$InjectAdapter.class.getClassLoader());
    digitalCardProperties = (Binding<DigitalCardProperties>)linker.requestBinding("com.galdavan.accountcenter.ui.DigitalCardProperties", CachedImageLoader.class, CachedImageLoader$$InjectAdapter.class.getClassLoader());
    plugin = (Binding<ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", CachedImageLoader.class, CachedImageLoader$$InjectAdapter.class.getClassLoader());
    configMapper = (Binding<ConfigMapper>)linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", CachedImageLoader.class, CachedImageLoader$$InjectAdapter.class.getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members set and none into getBindings, since CachedImageLoader is built
    // with its no-argument constructor and every dependency arrives through a field.
    injectMembersBindings.add(gliderLoader);
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(baseConfigUrl);
    injectMembersBindings.add(digitalCardProperties);
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(configMapper);
  }

  @Override public CachedImageLoader get() {
    // Builds with the no-argument constructor, then sets all six fields from the attached bindings
    // before the instance is returned.
    CachedImageLoader result = new CachedImageLoader();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CachedImageLoader object) {
    // Each get() asks the linked binding for its current value, so these calls fail if attach has
    // not run first.
    object.gliderLoader = gliderLoader.get();
    object.imageLoader = imageLoader.get();
    object.baseConfigUrl = baseConfigUrl.get();
    object.digitalCardProperties = digitalCardProperties.get();
    object.plugin = plugin.get();
    object.configMapper = configMapper.get();
  }

}
