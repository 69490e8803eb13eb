/*
 * Dependency-injection adapter that fills the four @Inject fields of RewardsPointsView. attach
 * first looks up a binding for each field's type by its fully qualified class name.
 * getDependencies then reports those bindings as members-injection dependencies, and injectMembers
 * copies each binding's current value into the matching field, so attach has to run before
 * injectMembers.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;

import java.util.Set;

public final class RewardsPointsView$$InjectAdapter extends Binding<RewardsPointsView> implements MembersInjector<RewardsPointsView> {
    private Binding<Bus> bus;
    private Binding<ADSNACPlugin> plugin;
    private Binding<ConfigMapper> configMapper;
    private Binding<RewardsCertificatesManager> rewardsCertificatesManager;

    public RewardsPointsView$$InjectAdapter() {
        // Only a members key is given and no provide key, so this binding injects the fields of an
        // existing view rather than constructing one; false marks it as not a singleton.
        super(null, "members/com.galdavan.accountcenter.ui.view.tiledsecurehome.RewardsPointsView", false, RewardsPointsView.class);
    }

    @Override public void attach(Linker linker) {
        // Keys are class-name strings, so renaming or moving one of these types requires changing
        // its key here to match.
        bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", RewardsPointsView.class, RewardsPointsView$$InjectAdapter.class.getClassLoader());
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", RewardsPointsView.class, RewardsPointsView$$InjectAdapter.class.getClassLoader());
        configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", RewardsPointsView.class, RewardsPointsView$$InjectAdapter.class.getClassLoader());
        rewardsCertificatesManager = (Binding<RewardsCertificatesManager>) linker.requestBinding("com.galdavan.accountcenter.rewards.RewardsCertificatesManager", RewardsPointsView.class, RewardsPointsView$$InjectAdapter.class.getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
        injectMembersBindings.add(plugin);
        injectMembersBindings.add(configMapper);
        injectMembersBindings.add(rewardsCertificatesManager);
    }

    @Override public void injectMembers(RewardsPointsView object) {
        // The target fields are protected, which lets this adapter in the same package assign them
        // directly.
        object.bus = bus.get();
        object.plugin = plugin.get();
        object.configMapper = configMapper.get();
        object.rewardsCertificatesManager = rewardsCertificatesManager.get();
    }
}
