package com.galdavan.accountcenter.ui;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.network.services.ConfigurationService;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding<ConfigurationReloadView>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the container object's fields ({@link #injectMembers})
 * <li>Describing this object's dependencies ({@link #attach})
 * </ul>
 */
public final class ConfigurationReloadView$$InjectAdapter extends Binding<ConfigurationReloadView> implements MembersInjector<ConfigurationReloadView> {
    private Binding<ADSNACPlugin> plugin;
    private Binding<ConfigurationService> configurationService;

    public ConfigurationReloadView$$InjectAdapter() {
        // The null provide key means the graph cannot construct this view; only injectMembers on
        // an existing instance is offered, matching the view being created by layout inflation.
        super(null, "members/com.galdavan.accountcenter.ui.ConfigurationReloadView", false, ConfigurationReloadView.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Keys must match the full class names bound in the graph; a mismatch fails at link time,
        // not at compile time.
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ConfigurationReloadView.class, ConfigurationReloadView$$InjectAdapter.class.getClassLoader());
        configurationService = (Binding<ConfigurationService>) linker.requestBinding("com.galdavan.accountcenter.network.services.ConfigurationService", ConfigurationReloadView.class, ConfigurationReloadView$$InjectAdapter.class.getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both dependencies are field-injected, so the get set stays empty.
        injectMembersBindings.add(plugin);
        injectMembersBindings.add(configurationService);
    }

    @Override
    public void injectMembers(ConfigurationReloadView object) {
        // Writes package-private fields, so this adapter must stay in the same package as
        // ConfigurationReloadView.
        object.plugin = plugin.get();
        object.configurationService = configurationService.get();
    }
}
