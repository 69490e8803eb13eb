/*
 * Dagger members injector for AuthTokenRetrieverCallback. attach looks up the bindings for the
 * plugin and ConfigMapper, getDependencies reports them as field dependencies, and injectMembers
 * copies their current values into a callback's fields. attach must run before injectMembers,
 * since both binding fields are null until then.
 */
package com.galdavan.accountcenter.ui.link;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.Set;

/**
 * Binding between com.galdavan.accountcenter.ui.link.CompleteLinkAccountsWorkflow$AuthTokenRetrieverCallback
 * and itself as a MembersInjector.
 */

public final class CompleteLinkAccountsWorkflow$AuthTokenRetrieverCallback$$InjectAdapter extends Binding<CompleteLinkAccountsWorkflow.AuthTokenRetrieverCallback> implements MembersInjector<CompleteLinkAccountsWorkflow.AuthTokenRetrieverCallback> {

	private Binding<ADSNACPlugin> plugin;
	private Binding<ConfigMapper> configMapper;

	public CompleteLinkAccountsWorkflow$AuthTokenRetrieverCallback$$InjectAdapter() {
		// The null provide key means this binding can only fill an existing callback and never
		// creates one; false marks it as not a singleton.
		super(null, "members/com.galdavan.accountcenter.ui.link.CompleteLinkAccountsWorkflow$AuthTokenRetrieverCallback", false, CompleteLinkAccountsWorkflow.AuthTokenRetrieverCallback.class);
	}

	@Override
	public void attach(Linker linker) {
		// Each lookup uses the dependency's type name, names the callback class as the one
		// requiring it, and loads through this adapter's class loader.
		plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", CompleteLinkAccountsWorkflow.AuthTokenRetrieverCallback.class, getClass().getClassLoader());
		configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", CompleteLinkAccountsWorkflow.AuthTokenRetrieverCallback.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(plugin);
		injectMembersBindings.add(configMapper);
	}

	@Override
	public void injectMembers(CompleteLinkAccountsWorkflow.AuthTokenRetrieverCallback object) {
		object.plugin = plugin.get();
		object.configMapper = configMapper.get();
	}

}
